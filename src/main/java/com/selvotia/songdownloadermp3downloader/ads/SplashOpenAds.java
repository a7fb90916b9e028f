/*
 * Starts one app-open ad load when constructed, unless a load is running or an ad is already
 * cached in the static splashAd. The instance itself holds no state.
 */
package com.selvotia.songdownloadermp3downloader.ads;

import android.app.Activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selvotia.songdownloadermp3downloader.App;
import com.selvotia.songdownloadermp3downloader.AppSettings;
import com.selvotia.songdownloadermp3downloader.FullScreenAdCallback;

/** Loads the splash app-open ad and shows it over the splash screen while it is still in front. */
public final class SplashOpenAds {
    public static AppOpenAd splashAd;
    public static boolean isSplashLoading;
    public static boolean isSplashShown;
    public static boolean splashShown;
    public static boolean isActivityPaused;

    public SplashOpenAds(App app, Activity activity) {
        if (isSplashLoading || splashAd != null) {
            return;
        }
        isSplashLoading = true;
        AppOpenAd.load(app, AppSettings.splashAppOpenAds, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isSplashLoading = false;
                splashAd = ad;
                // Loading is asynchronous, so the splash may be paused, finishing or already shown
                // by the time the ad arrives. In those cases the ad is only cached.
                if (!isActivityPaused && !splashShown && !activity.isFinishing()) {
                    ad.setFullScreenContentCallback(new FullScreenAdCallback(activity, 1));
                    ad.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Clearing the flag on failure lets a later construction try again.
                isSplashLoading = false;
            }
        });
    }
}
