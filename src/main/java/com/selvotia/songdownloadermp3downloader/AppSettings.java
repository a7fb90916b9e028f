/*
 * Keeps app-wide state in static fields that any screen reads or writes directly. These include
 * remote ad config strings, flags, the song and item lists that screens hand to each other, and a
 * cached native ad. An instance adds only the native ad's load and loaded check. The constructor
 * stores nothing, so every instance shares the same static nativeAd. load reads bigNativeAdUnitId
 * when it is called, so the config must be written first.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.selvotia.songdownloadermp3downloader.Data.SongData;
import java.io.File;
import java.util.ArrayList;

/** The app's settings: the remote ads-key config (written by GetKeyData) and the lists the screens hand on. */
public final class AppSettings {
    /**
     * Starts null, and this class never assigns it itself.
     */
    public static AppSettings instance;

    /** A purchase state with no purchase code in the app: it stays false. */
    public static boolean isPremium;

    public static String googleAppOpenId = "";
    public static String splashAppOpenAds = "";
    public static String splashAppOpenAdsExtra = "";
    public static String googleInterstitialId = "";
    public static String storageGoogleNativeBanner = "";
    /**
     * Starts at "G" and keeps that rating until another value is written.
     */
    public static String maxAdContentRating = "G";
    public static String collapseEnable = "";
    public static String onlineSplashAppOpen = "";
    public static String splashAppOpenShow = "";
    public static String updateNow = "";
    public static String playstoreLink = "";
    public static String showMoreAppNative = "";
    public static String onlyShowMoreAppNative = "";
    public static String onlyShowMoreLanguage = "";
    public static String moreAppLanguageAd = "";
    public static String moreAppUrl = "";
    public static String moreAppAcName = "";
    public static String ExitNativeAdShow = "";
    public static String ExitNativeAdId = "";
    public static String LanguageNativeBannerv2 = "";
    public static String LanguageNativeBignativev2 = "";
    public static String LanguageNativeBignativev2show = "";
    public static String OnlyShowMoreAppNativeBanner = "";
    public static String Language_native_adshow = "";
    public static String splashCloseTimer = "";
    public static String showMoreAppNativeBanner = "";
    public static String main_native_google_show = "";
    public static String intro_native_google_show = "";
    public static String main_inter_google_show = "";
    public static String small_native_google_show = "";
    public static String favorite_small_native = "";
    public static String search_small_native = "";
    public static String download_small_native = "";
    public static String wp_small_native = "";
    public static String item_music_small_native = "";
    public static String main_native_ad = "";
    public static String intro_1_native_ad = "";
    public static String intro_2_native_ad = "";
    public static String intro_3_native_ad = "";

    public static String showAds = "";
    public static String adsEnabled = "";
    public static String nativeAdsEnabled = "";
    public static String useMoreAppsBanner = "";
    public static String nativeAdUnitId = "";
    public static String showMoreApps = "";
    public static String nativeAdId = "";
    public static String bigNativeEnabled = "";
    public static String smallNativeEnabled = "";
    public static String nativeAdStyle = "";
    public static String introEnabled = "";
    public static String moreAppFlag = "";
    public static String bigNativeAdUnitId = "";
    public static String smallNativeAdUnitId = "";
    public static String introAdUnitId = "";
    public static String introScreenKey = "";
    public static String adUrl = "";
    public static String adId = "";
    public static String adContentRating = "G";
    public static String adUnitId = "";
    public static String moreAppAdsEnabled = "";
    public static String bannerAdUnitId = "";

    /**
     * ClickListener3 reads this: when it is true, Done on the language screen only closes that
     * screen instead of moving on.
     */
    public static boolean removeAddsOrNot;
    public static boolean adsDisabled;
    public static boolean adsLoaded;
    public static boolean adsLoading;
    public static Object configLoaded;
    public static NativeAd nativeAd;
    public static boolean nativeAdLoaded;
    public static int moreAppIndex;
    public static int nativeAdIndex;
    public static int NativeAdIndex;

    /**
     * Evaluated once, when the class loads, as a subfolder of the shared Music directory; nothing
     * here creates it.
     */
    public static File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Song Downloader");
    public static ArrayList<SongData> songList;
    public static ArrayList<SongInfo> deviceSongList;
    public static int selectedIndex;
    public static ArrayList<SongInfo> itemList;
    public static ArrayList<SongInfo> searchList;
    public static ArrayList<SongInfo> searchItems;
    public static SongInfo lastDeletedSong;
    public static ArrayList favoriteList;
    public static ArrayList<SongInfo> broadcastPlaylist;
    public static ArrayList<SongInfo> notificationPlaylist;
    public static int savedPosition;
    public static ArrayList<ItemInfo> selectedList;
    /**
     * Unlike the other lists, which start null and must be assigned before use, this one starts
     * empty, so callers can add to it at once.
     */
    public static ArrayList<ItemInfo> selectedMediaList = new ArrayList<>();
    public static Uri treeUri;

    public static boolean refreshPending;
    public static boolean refreshFlag;
    public static boolean rateClicked;
    public static boolean rateDialogShown;
    public static boolean dialogShown;
    public static boolean needsRefresh;
    public static boolean refreshSongs;
    public static boolean skipNextInterstitial;
    public static boolean skipOnCreateTracking;
    public static boolean externalLinkOpened;
    public static boolean downloadSucceeded;
    public static boolean mediaScanned;

    /**
     * The context is ignored and no state is kept per instance.
     */
    public AppSettings(Context context) {
    }

    /** Whether the language screen's native ad is already cached. */
    public boolean isLoaded(Context context) {
        // Reads the static cache, so once any load has succeeded this is true for every instance;
        // the context is unused.
        return nativeAd != null;
    }

    /** Requests the language screen's native ad and caches it in nativeAd. */
    public void load(Context context) {
        // Only a success callback is registered, so a failed request leaves nativeAd and
        // nativeAdLoaded as they were.
        new AdLoader.Builder(context, bigNativeAdUnitId)
                .forNativeAd(ad -> {
                    // Each success overwrites the cache, so isLoaded and readers of nativeAd see
                    // the most recently loaded ad.
                    nativeAd = ad;
                    nativeAdLoaded = true;
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Where saved statuses go. */
    public static File getSaveFolder() {
        // Built afresh on each call under the shared Pictures directory; the folder may not exist
        // yet, which isReady handles.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Song Downloader Status");
    }

    /** Makes sure the save folder exists; false when it cannot be made. */
    public static boolean isReady() {
        File folder = getSaveFolder();
        // An existing folder returns true without calling mkdirs. Otherwise mkdirs also creates
        // missing parents and returns false when it fails, for example when a plain file already
        // has that name.
        return folder.isDirectory() || folder.mkdirs();
    }
}
