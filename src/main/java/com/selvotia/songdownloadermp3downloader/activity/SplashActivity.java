package com.selvotia.songdownloadermp3downloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.selvotia.songdownloadermp3downloader.BaseActivity;
import com.selvotia.songdownloadermp3downloader.LocaleHelper;
import com.selvotia.songdownloadermp3downloader.R;
import com.selvotia.songdownloadermp3downloader.ads.SplashOpenAds;
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData;

/** The launcher screen: asks for the ads-key config, gives the splash ad its chance, then goes on. */
public final class SplashActivity extends BaseActivity {
    /** Time the splash waits for its app-open ad before the launch goes on. */
    static final long SPLASH_MILLIS = 3000L;

    /**
     * Static, so it outlives the activity; onCreate clears it so each launch can go on exactly
     * once.
     */
    public static boolean initialized;
    /**
     * Static and rebuilt in every onCreate; a what = 1 message to it cancels the timed step below.
     */
    public static Handler mainHandler;

    /**
     * One Runnable kept in a field, because removeCallbacks only matches the same instance that
     * was posted; a fresh method reference would never match.
     */
    private final Runnable goOn = this::goOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"));
        setContentView(R.layout.activity_splash);
        // Statics survive a relaunch in the same process, so both flags are reset before anything
        // can read them.
        initialized = false;
        SplashOpenAds.splashShown = false;
        // what = 1: the splash ad is on screen, its callback goes on when it closes
        mainHandler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1) {
                mainHandler.removeCallbacks(goOn);
            }
            return true;
        });
        // The handler already exists here, so anything this load triggers can post what = 1 to it.
        GetKeyData.INSTANCE.LoadAdsData(this);
        // Posted after the load starts: the config and the splash ad get up to 3000 ms before the
        // launch goes on.
        mainHandler.postDelayed(goOn, SPLASH_MILLIS);
    }

    private void goOn() {
        // While the update dialog shows, the launch is held; nothing here posts goOn again, so the
        // splash stays behind the dialog.
        boolean updateRequired = GetKeyData.INSTANCE.getUpdateAppDialog() != null && GetKeyData.INSTANCE.getUpdateAppDialog().isShowing();
        if (initialized || updateRequired) {
            return;
        }
        // Set before startActivity so a second goOn returns at once.
        initialized = true;
        startActivity(new Intent(this, ContinueActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashOpenAds.isActivityPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashOpenAds.isActivityPaused = true;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending goOn so a destroyed splash never starts ContinueActivity.
        mainHandler.removeCallbacks(goOn);
        super.onDestroy();
    }
}
