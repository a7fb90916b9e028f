/*
 * Keeps state that screens share in static fields, with no methods. It holds the scanned music
 * lists, sort choices, a pending delete, native ad fields, and flags and URIs handed between
 * screens. Other classes read and write every field directly, so a value is whatever the last
 * writer left. For example, the saved-image viewer sets mediaDeleted after a direct file delete
 * below API 30.
 */
package com.selvotia.songdownloadermp3downloader;

import android.net.Uri;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.ArrayList;

/** State shared between the screens: the device's music as scanned, sort choices, ad flags and hand-overs. */
public final class DataHolder {
    /** A purchase state with no purchase code in the app: it stays false. */
    public static boolean isPremium;

    public static ArrayList<SongInfo> songList;
    public static ArrayList<SongInfo> allSongs;
    public static ArrayList<Object> songs;
    public static ArrayList<Object> albums;
    public static ArrayList<Object> artists;
    /**
     * Starts as an empty list, so it can be iterated or added to before any scan; songList,
     * allSongs, songs, albums and artists start null.
     */
    public static ArrayList<SongInfo> musicList = new ArrayList<>();
    public static boolean isLoading;
    public static boolean isScanning;
    public static int sortType;
    public static boolean ascending;
    public static boolean isFlagSet;

    public static int deleteRequestCode = 102;
    public static boolean pendingDelete;
    public static SongInfo pendingSong;
    public static boolean mediaDeleted;

    public static String adUnitId = "";
    public static String answer = "";
    public static String interstitialAdId = "";
    /**
     * These three rating fields each start at "G".
     */
    public static String maxAdContentRating = "G";
    public static String maxContentRating = "G";
    public static String maxAdRating = "G";
    public static String moreAppFlag = "";
    public static String moreAppStatus = "";
    public static String nativeAdEnabled = "";
    public static String nativeAdId = "";
    public static String nativeAdUnitId = "";
    public static String nativeAds = "";
    public static String showAds = "";
    public static NativeAd nativeAd;
    public static boolean isNativeLoaded;
    public static boolean isNativeAdLoaded;
    public static boolean isNativeAdLoading;
    public static boolean isLoadRequested;
    public static int moreAppIndex;
    public static int moreappIndex;
    public static int nativeAdIndex;

    public static boolean splashDismissed;
    public static boolean rateDialogShown;
    public static boolean skipRateCheck;
    public static boolean skipPermissionCheck;
    public static Uri whatsappUri;
    public static Uri musicFolderUri;
}
