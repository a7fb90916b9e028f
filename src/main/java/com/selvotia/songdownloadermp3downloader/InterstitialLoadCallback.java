/*
 * Handles the outcome of an interstitial load through InterstitialAdManager's static fields. A
 * failure clears the stored ad and lets loading start again. A success stores the ad and attaches
 * a kind 0 FullScreenAdCallback owned by the same activity.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        NullChecks.checkParameter(loadAdError, "loaderoorads");
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isLoadAllowed = true;
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "inter_fail_load");
        // isFirstLoad is true after any failure; the check only skips a repeated write.
        if (!InterstitialAdManager.isFirstLoad) {
            InterstitialAdManager.isFirstLoad = true;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        NullChecks.checkParameter(ad, "interstitialAd");
        // isLoadAllowed stays false while an ad is held. The failure paths here and in
        // FullScreenAdCallback set it back to true.
        InterstitialAdManager.isLoadAllowed = false;
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "inter_loaded");
        InterstitialAdManager.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenAdCallback(this.activity, 0));
    }
}
