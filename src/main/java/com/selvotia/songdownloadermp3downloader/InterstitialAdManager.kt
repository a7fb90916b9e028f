/*
 * Gates and triggers full-screen interstitial ads through mutable fields shared in one object. For
 * each request, showInterstitial either shows the loaded interstitialAd, counts the request toward
 * the spacing gap checked by canShowInterstitial, or starts a new load through loadInterstitial
 * when the network is up and isLoadAllowed is set. Loads and shows both stop once
 * interstitialsShown equals maxInterstitialShows. Each decision logs an analytics event, and the
 * caller's eventSuffix is folded into several event names.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager

object InterstitialAdManager {
    /**
     * This is the ad that showInterstitial shows. Nothing in this object assigns it, so it stays
     * null until it is set from outside.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    @JvmField var isAdShowing = false

    @JvmField var isLoadAllowed = false

    @JvmField var isFirstLoad = false
    @JvmField var maxInterstitialShows = 1
    @JvmField var showCount = 0
    @JvmField var interstitialsShown = 0

    /**
     * This is compared with a strict greater-than. With the value 1, showCount must reach 2, so on
     * the non-first path every second request is approved: a count of 1 is refused, and a count of
     * 2 is approved and reset to 0.
     */
    @JvmField var gapBetweenInterstitials = 1
    @JvmField var cooldownMillis = 25000
    @JvmField var firstShowDone: Boolean = false


    /**
     * Returns true and resets [showCount] once it has passed [gapBetweenInterstitials],
     * provided no ad is showing and ads are not switched off.
     */
    fun canShowInterstitial(): Boolean {
        // The third test also requires interstitialsShown to differ from maxInterstitialShows.
        if (!isAdShowing && (showCount > gapBetweenInterstitials) && (interstitialsShown != maxInterstitialShows)) {
            showCount = 0
            EventLogger.logEvent(
                AppContextHolder.getAnalytics(),
                "inter_true_ads_showornot"
            )

            return true
        } else {
            EventLogger.logEvent(
                AppContextHolder.getAnalytics(),
                "inter_false_showornot"
            )
            return false
        }
    }


    @JvmStatic fun loadInterstitial(activity: Activity?) {
        // This is set before the cap check, so the flag is raised even when the load returns
        // early.
        DataHolder.isLoadRequested = true
        EventLogger.logEvent(
            AppContextHolder.getAnalytics(),
            "inter_request_load"
        )
        if (interstitialsShown == maxInterstitialShows) {
            return
        }
        val extras = Bundle()
        extras.putString("max_ad_content_rating", DataHolder.maxAdContentRating)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                extras
            ).build()
        // This throws if activity is null, because of the non-null assertion.
        // InterstitialLoadCallback handles the result, not this method.
        InterstitialAd.load(
            activity!!,
            DataHolder.interstitialAdId,
            adRequest,
            InterstitialLoadCallback(activity)
        )
    }




    @JvmStatic fun showInterstitial(screenActivity: Activity, eventSuffix: String?) {
        if (interstitialsShown == maxInterstitialShows) {
            return
        }
        // This is the first-show path, taken while firstShowDone is false and no ad is showing. It
        // skips the gap counter, so if an ad is ready the request shows it at once.
        if (!firstShowDone && !isAdShowing) {
            AppContextHolder.getAnalytics().logEvent("req_inter_$eventSuffix", Bundle())
            EventLogger.logEvent(
                AppContextHolder.getAnalytics(),
                "req_inter_Total_req_"
            )
            if (interstitialAd != null) {
                interstitialAd!!.show(screenActivity)
                OpenAppManager.wasShowingAd = true
                AppContextHolder.getAnalytics().logEvent("inter_show_$eventSuffix", Bundle())
                EventLogger.logEvent(
                    AppContextHolder.getAnalytics(),
                    "inter_Total_show_"
                )
            } else {
                AppContextHolder.getAnalytics().logEvent("inter_ex_first_show_", Bundle())
                // With no ad ready, a load starts only when the device is online and loads are
                // allowed. Nothing is shown for this request.
                if (isNetworkConnected(screenActivity) && isLoadAllowed) {
                    AppContextHolder.getAnalytics().logEvent("inter_show_$eventSuffix", Bundle())
                    loadInterstitial(screenActivity)
                }
            }
        } else {
            showCount++
            if (interstitialAd != null) {
                if (canShowInterstitial()) {
                    EventLogger.logEvent(
                        AppContextHolder.getAnalytics(),
                        "inter_show_else_$eventSuffix"
                    )
                    interstitialAd!!.show(screenActivity)
                    OpenAppManager.wasShowingAd = true
                }
            } else {
                // With no ad loaded, this call only logs and, when it returns true, resets
                // showCount. The gap therefore restarts even though nothing was shown.
                if (canShowInterstitial()) {
                    EventLogger.logEvent(
                        AppContextHolder.getAnalytics(),
                        "intershow_$eventSuffix"
                    )
                }
                if (isNetworkConnected(screenActivity) && isLoadAllowed) {
                    AppContextHolder.getAnalytics().logEvent("inter_second_load_$eventSuffix", Bundle())
                    loadInterstitial(screenActivity)
                }
            }
        }
    }





    fun isNetworkConnected(screenActivity: Activity): Boolean {
        val connectivityManager =
            screenActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which yields false.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}
