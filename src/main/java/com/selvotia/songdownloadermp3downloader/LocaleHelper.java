package com.selvotia.songdownloadermp3downloader;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import java.io.IOException;
import java.util.Locale;

public final class LocaleHelper {
    /** Default-preferences key of the language the user chose. */
    public static final String LANGUAGE_KEY = "mudownLunnn";

    private LocaleHelper() {
    }

    public static String getLanguage(Context context, String defaultLanguage) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE_KEY, defaultLanguage);
    }

    /** Shows the app in the given language from now on. */
    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A duration in milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The song whose deletion the system was asked to confirm. */
    public static SongInfo takePendingSong() {
        return DataHolder.pendingSong;
    }

    /** The home screen asks for the notification permission once more (API 33+) while it is not granted. */
    public static boolean shouldRunStartupTask(Context context) {
        return Build.VERSION.SDK_INT >= 33
                && PermissionHelper.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setSplashAppOpenAds(String value) {
        AppSettings.splashAppOpenAds = value;
    }

    public static void setSplashAppOpenAdsExtra(String value) {
        AppSettings.splashAppOpenAdsExtra = value;
    }

    /** The art embedded in the audio file at path, or null when it has none or cannot be read. */
    public static Bitmap loadThumbnail(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] art = retriever.getEmbeddedPicture();
            return art == null ? null : BitmapFactory.decodeByteArray(art, 0, art.length);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
