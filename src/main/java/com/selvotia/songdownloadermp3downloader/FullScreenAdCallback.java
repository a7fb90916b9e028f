/*
 * Handles full-screen ad events for three ad kinds, chosen by kind: 0 for an interstitial, 1 for a
 * splash open ad, and any other value for an app-open ad. Each event changes static flags on
 * OpenAppManager, InterstitialAdManager, SplashOpenAds, DataHolder and SplashActivity, and logs an
 * analytics event. Other code reads those shared fields to learn whether an ad is on screen. When
 * a splash ad is dismissed or fails to show, the app moves on to ContinueActivity. When an
 * app-open ad is dismissed, the next one is loaded.
 */
package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.selvotia.songdownloadermp3downloader.activity.ContinueActivity;
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;
import com.selvotia.songdownloadermp3downloader.ads.SplashOpenAds;

import java.util.regex.Pattern;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int kind;
    /**
     * This is cast to Activity for kinds 0 and 1 and to OpenAppManager otherwise, so its type must
     * match the kind passed in.
     */
    public final Object owner;

    public FullScreenAdCallback(Object obj, int tag) {
        this.kind = tag;
        this.owner = obj;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        switch (kind) {
            case 0:
                super.onAdClicked();
                OpenAppManager.isAdDisabled = true;
                // Passes code 6 and a 500 ms delay to DelayedAction on a main-thread Handler. The
                // kind 0 dismissal sets isAdDisabled back to false.
                DelayedAction.schedule(6, new Handler(Looper.getMainLooper()), 500L);
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Object obj = this.owner;
        switch (kind) {
            case 0:
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                OpenAppManager.isShowingAd = false;
                // Sets InterstitialAdManager.isAdShowing and starts an AdCooldownTimer that spans
                // cooldownMillis with a 1000 ms interval.
                InterstitialAdManager.isAdShowing = true;
                long j = InterstitialAdManager.cooldownMillis;
                new AdCooldownTimer(j, 1000).start();
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "inter_dismissed");
                return;
            case 1:
                SplashOpenAds.splashAd = null;
                DataHolder.splashDismissed = true;
                SplashOpenAds.isSplashShown = true;
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "dissmiss_splashopen");
                String str = DataHolder.answer;
                // matches() needs the whole answer to equal "yes" exactly: "yes" passes, but "Yes"
                // and "yes " do not.
                Pattern compile = Pattern.compile("yes");
                NullChecks.checkExpression(compile, "compile(pattern)");
                NullChecks.checkParameter(str, "input");
                if (compile.matcher(str).matches()) {
                    InterstitialAdManager.isAdShowing = true;
                    long j2 = InterstitialAdManager.cooldownMillis;
                    new AdCooldownTimer(j2, 1000).start();
                }
                // Setting initialized here stops the show-failure branch below from starting
                // ContinueActivity a second time.
                SplashActivity.initialized = true;

                Activity activity = (Activity) obj;
                activity.startActivity(new Intent(activity, ContinueActivity.class));

                new Handler(Looper.getMainLooper()).postDelayed(new ContinueLauncher(activity, 1), 500L);
                return;
            default:
                // Dropping the used ad and clearing both flags before loadAd lets the owner fetch
                // a fresh ad for DataHolder.adUnitId.
                OpenAppManager.appOpenAd = null;
                OpenAppManager.wasShowingAd = false;
                OpenAppManager.isAdDisabled = false;
                ((OpenAppManager) obj).loadAd(DataHolder.adUnitId);
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "open_ad_dismiss");
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                NullChecks.checkParameter(adError, "eroorads1");
                // Clearing the ad and setting isLoadAllowed lets a new interstitial load start.
                // InterstitialLoadCallback sets the flag to false again once an ad arrives.
                InterstitialAdManager.interstitialAd = null;
                InterstitialAdManager.isLoadAllowed = true;
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "iInter_failedtoshow");
                return;
            case 1:
                NullChecks.checkParameter(adError, "adError");
                SplashOpenAds.splashAd = null;
                SplashOpenAds.isSplashShown = false;
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "fail_show_splashopen");
                // Moves on only while the splash activity is not paused and no earlier path has
                // set initialized. Otherwise the failure is only logged and the splash fields are
                // cleared.
                if (!SplashOpenAds.isActivityPaused && !SplashActivity.initialized) {
                    SplashActivity.initialized = true;
                    Activity activity = (Activity) owner;
                    activity.startActivity(new Intent(activity, ContinueActivity.class));

                    new Handler(Looper.getMainLooper()).postDelayed(new ContinueLauncher(activity, 2), 500L);
                    return;
                }
                return;
            default:
                NullChecks.checkParameter(adError, "adError");
                Bundle bundle = new Bundle();
                // Logs straight through the analytics object with an empty Bundle instead of going
                // through EventLogger.
                AppContextHolder.getAnalytics().logEvent("failed_to_open_show", bundle);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "inter_ad_show");
                OpenAppManager.isAdDisabled = true;
                OpenAppManager.isShowingAd = true;
                InterstitialAdManager.firstShowDone = true;
                InterstitialAdManager.interstitialsShown++;
                OpenAppManager.wasShowingAd = true;
                // Loading the next interstitial as soon as this one shows keeps one ready; the
                // owner is used as the Activity.
                InterstitialAdManager.loadInterstitial((Activity) this.owner);
                return;
            case 1:
                SplashOpenAds.isSplashShown = true;
                Message message = new Message();
                // Posts a Message with what = 1 to SplashActivity.mainHandler, which handles it on
                // that handler's thread.
                message.what = 1;
                SplashActivity.mainHandler.sendMessage(message);
                DataHolder.splashDismissed = true;
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "full_show_splashopen");
                return;
            default:
                OpenAppManager.wasShowingAd = true;
                OpenAppManager.isAdDisabled = true;
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "show_open_full");
                return;
        }
    }
}
