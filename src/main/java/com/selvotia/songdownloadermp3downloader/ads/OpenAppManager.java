/*
 * Keeps one registered lifecycle listener, remembers the front activity and counts started
 * activities. When that count goes from 0 to 1, it shows the cached app-open ad. Only one load
 * runs at a time, and while the static appOpenAd is set, loadAd does nothing. The static flags and
 * SplashActivity suppress showing.
 */
package com.selvotia.songdownloadermp3downloader.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selvotia.songdownloadermp3downloader.App;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.FullScreenAdCallback;
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity;

/** Shows the app-open ad when the app comes back to the foreground, unless a screen has switched it off. */
public final class OpenAppManager implements Application.ActivityLifecycleCallbacks {
    public static OpenAppManager instance;
    public static AppOpenAd appOpenAd;
    public static boolean isAdDisabled;
    public static boolean isShowingAd;
    public static boolean wasShowingAd;
    public static boolean skipAppOpenAd;
    public static boolean flag;

    public Activity currentActivity;
    private final App app;
    private boolean isLoading;
    private int startedActivities;

    public OpenAppManager(App app) {
        this.app = app;
        // A new instance unregisters the earlier one, so two managers never both count starts and
        // show ads.
        if (instance != null) {
            app.unregisterActivityLifecycleCallbacks(instance);
        }
        instance = this;
        app.registerActivityLifecycleCallbacks(this);
        loadAd(AppSettings.googleAppOpenId);
    }

    public void loadAd(String adUnitId) {
        // Because appOpenAd is static, an ad cached by an earlier instance also stops a new load.
        if (isLoading || appOpenAd != null) {
            return;
        }
        isLoading = true;
        AppOpenAd.load(app, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoading = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoading = false;
            }
        });
    }

    private void showAdIfAvailable() {
        if (isShowingAd || isAdDisabled || wasShowingAd || skipAppOpenAd || currentActivity instanceof SplashActivity) {
            return;
        }
        if (appOpenAd == null) {
            // With no ad ready, this foreground return shows nothing. The load started here serves
            // a later return.
            loadAd(AppSettings.googleAppOpenId);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 2));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The check uses the count before the increment. Opening a new screen starts it before the
        // old one stops, so the count goes 1 to 2 and no ad shows. Returning from the home screen
        // goes 0 to 1, which shows the ad.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
