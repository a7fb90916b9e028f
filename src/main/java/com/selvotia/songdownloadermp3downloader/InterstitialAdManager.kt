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
    var interstitialAd: InterstitialAd? = null

    var isAdShowing = false

    var isLoadAllowed = false

    var isFirstLoad = false
    var defaultStatus = 1
    var showCount = 0
    var currentStatus = 0

    var showThreshold = 1
    var loadTimeout = 25000
    var isPurchased: Boolean = false


    /**
     * Returns true and resets [showCount] once it has passed [showThreshold],
     * provided no ad is showing and ads are not switched off.
     */
    fun canShowInterstitial(): Boolean {
        if (!isAdShowing && (showCount > showThreshold) && (currentStatus != defaultStatus)) {
            showCount = 0
            Logger.logEvent(
                AppContextHolder.getAnalytics(),
                "inter_true_ads_showornot"
            )

            return true
        } else {
            Logger.logEvent(
                AppContextHolder.getAnalytics(),
                "inter_false_showornot"
            )
            return false
        }
    }


    fun loadInterstitial(activity: Activity?) {
        DataHolder.isLoadRequested = true
        Logger.logEvent(
            AppContextHolder.getAnalytics(),
            "inter_request_load"
        )
        if (currentStatus == defaultStatus) {
            return
        }
        val extras = Bundle()
        extras.putString("max_ad_content_rating", DataHolder.maxAdContentRating)
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                extras
            ).build()
        InterstitialAd.load(
            activity!!,
            DataHolder.interstitialAdId,
            adRequest,
            InterstitialLoadCallback(activity)
        )
    }




    fun showInterstitial(thiss: Activity, eventF: String?) {
        if (currentStatus == defaultStatus) {
            return
        }
        if (!isPurchased && !isAdShowing) {
            AppContextHolder.getAnalytics().OooO00o(Bundle(), "req_inter_$eventF")
            Logger.logEvent(
                AppContextHolder.getAnalytics(),
                "req_inter_Total_req_"
            )
            if (interstitialAd != null) {
                interstitialAd!!.show(thiss)
                OpenAppManager.wasShowingAd = true
                AppContextHolder.getAnalytics().OooO00o(Bundle(), "inter_show_$eventF")
                Logger.logEvent(
                    AppContextHolder.getAnalytics(),
                    "inter_Total_show_"
                )
            } else {
                AppContextHolder.getAnalytics().OooO00o(Bundle(), "inter_ex_first_show_")
                if (isNetworkConnected(thiss) && isLoadAllowed) {
                    AppContextHolder.getAnalytics().OooO00o(Bundle(), "inter_show_$eventF")
                    loadInterstitial(thiss)
                }
            }
        } else {
            showCount++
            if (interstitialAd != null) {
                if (canShowInterstitial()) {
                    Logger.logEvent(
                        AppContextHolder.getAnalytics(),
                        "inter_show_else_$eventF"
                    )
                    interstitialAd!!.show(thiss)
                    OpenAppManager.wasShowingAd = true
                }
            } else {
                if (canShowInterstitial()) {
                    Logger.logEvent(
                        AppContextHolder.getAnalytics(),
                        "intershow_$eventF"
                    )
                }
                if (isNetworkConnected(thiss) && isLoadAllowed) {
                    AppContextHolder.getAnalytics().OooO00o(Bundle(), "inter_second_load_$eventF")
                    loadInterstitial(thiss)
                }
            }
        }
    }





    fun isNetworkConnected(thiss: Activity): Boolean {
        val connectivityManager =
            thiss.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
}
