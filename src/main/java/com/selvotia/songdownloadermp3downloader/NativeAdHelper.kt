/*
 * Fills the intro screen's ad slot in IntroItemFragment.mainFrame with either a house ad for
 * another app from GetKeyData's moreapp_list or a loaded AdMob native ad. showNativeAdIfEnabled
 * chooses between them from DataHolder settings. loadNativeAd sends one request at a time, guarded
 * by DataHolder's loaded and loading flags, and passes the loaded ad to NativeAdLoadedHandler and
 * failures to NativeAdLoadListener. populateNativeAd binds a NativeAd's assets into the
 * google_native layout. Both display paths size the media area to a sixth of
 * IntroActivity.screenHeight, fall back to 300 px, and replace whatever mainFrame held.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData

/**
 * The object holds no state of its own; everything it reads and writes lives in static fields of
 * DataHolder, IntroItemFragment and IntroActivity.
 */
object NativeAdHelper {

    /**
     * Shows the next promoted app from the more-apps list in place of a native ad.
     */
    fun showMoreAppAd(context: Activity) {
        // Hide space text if available
        val spaceText = IntroItemFragment.spaceText
        // The safe calls here skip the hiding and attaching when the fragment's views are null,
        // but the layout is still inflated and filled.
        spaceText?.visibility = View.GONE

        val inflater: LayoutInflater = context.layoutInflater
        val view = inflater.inflate(R.layout.google_native_main_clone_intro, null)
        val appName = view.findViewById<TextView>(R.id.appinstall_headline1)
        val mainFrame = IntroItemFragment.mainFrame
        mainFrame?.removeAllViews()
        mainFrame?.addView(view)
        val appIcon = view.findViewById<ImageView>(R.id.appinstall_app_icon)

        // The index is advanced before use and wraps when it reaches the list size, so calls
        // rotate through the list; with 3 apps and an index of 2 it becomes 3, then 0.
        DataHolder.nativeAdIndex++
        val keyData = GetKeyData.INSTANCE
        if (keyData.moreapp_list.size == DataHolder.nativeAdIndex) {
            DataHolder.nativeAdIndex = 0
        }

        Glide.with(context.getApplicationContext())
            .load((keyData.moreapp_list.get(DataHolder.nativeAdIndex)).appIcon).into(appIcon)
        appName.setText((keyData.moreapp_list.get(DataHolder.nativeAdIndex)).appName)
        val bodyView = view.findViewById<TextView>(R.id.appinstall_body)
        bodyView.setText((keyData.moreapp_list.get(DataHolder.nativeAdIndex)).appDescription)
        val cta = view.findViewById<TextView>(R.id.appinstall_call_to_action)
        cta.text = "Install"

        val imView = view.findViewById<ImageView>(R.id.ad_media)
        val mediaParams = imView.layoutParams
        // With screenHeight 1920 the media area is 320 px; while screenHeight is still below 6,
        // for example 0 before populateNativeAd has set it, it falls back to 300 px.
        if ((IntroActivity.screenHeight) / 6 > 0)
            mediaParams.height = (IntroActivity.screenHeight) / 6
        else
            mediaParams.height = 300
        mediaParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        imView.layoutParams = mediaParams

        Glide.with(context.getApplicationContext())
            .load((keyData.moreapp_list.get(DataHolder.nativeAdIndex)).appBanner).into(imView)

        // Each listener receives the index as it is now, so later rotations do not change which
        // app these views open.
        val finalAdIndex: Int = DataHolder.nativeAdIndex
        cta.setOnClickListener(
            MoreAppClickListener(
                context,
                finalAdIndex,
                3
            )
        )
        val adClickArea = view.findViewById<LinearLayout>(R.id.view_ad)
        adClickArea.setOnClickListener(
            MoreAppClickListener(
                context,
                finalAdIndex,
                4
            )
        )
        imView.setOnClickListener(
            MoreAppClickListener(
                context,
                finalAdIndex,
                5
            )
        )

        // Log analytics
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "intro_2_native_click")
    }

    /**
     * Returns the fragment's static spaceView as it is, without a null check.
     */
    fun getSecondSpace(): Space {
        return IntroItemFragment.spaceView
    }

    fun populateNativeAd(activity: Activity?, nativeAd: NativeAd) {
        val displayMetrics = DisplayMetrics()
        // activity must not be null here; the screen height measured here is also what
        // showMoreAppAd later uses to size its media area.
        activity!!.windowManager.getDefaultDisplay().getMetrics(displayMetrics)
        IntroActivity.screenHeight = displayMetrics.heightPixels

        var space = IntroItemFragment.spaceText
        // Unlike showMoreAppAd, this path needs spaceText to be non-null and throws otherwise.
        space!!.setVisibility(View.GONE)

        val inflater: LayoutInflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.google_native, null)
        val adView = view.findViewById<NativeAdView>(R.id.native_ads)

        // The SDK tracks clicks and impressions only on asset views registered with the
        // NativeAdView, so each view is registered before it is filled.
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon))

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1))
        adView.setBodyView(adView.findViewById(R.id.appinstall_body))

        val imView = adView.findViewById<MediaView>(R.id.ad_media)
        val mediaParams = imView.getLayoutParams()
        if ((IntroActivity.screenHeight) / 6 > 0)
            mediaParams.height = (IntroActivity.screenHeight) / 6
        else
            mediaParams.height = 300
        mediaParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        imView.setLayoutParams(mediaParams)

        // Registering the MediaView lets the SDK render the ad's main image or video into it.
        adView.setMediaView(imView)

        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action))

        // A missing icon uses GONE and frees its space, while a missing body or call to action
        // below uses INVISIBLE and keeps the layout's spacing.
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)!!.setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView!!.visibility =
                View.VISIBLE
        }
        (adView.headlineView as TextView?)!!.setText(nativeAd.headline)

        // Hide the optional assets the ad does not provide.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility =
                View.INVISIBLE
        } else {
            adView.bodyView!!.visibility =
                View.VISIBLE
            (adView.bodyView as TextView?)!!.setText(nativeAd.body)
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility =
                View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility =
                View.VISIBLE
            (adView.callToActionView as TextView?)!!.setText(nativeAd.callToAction)
        }

        // setNativeAd comes after every asset view is registered and filled, so the SDK binds to
        // the final views.
        adView.setNativeAd(nativeAd)

        val mainFrame = IntroItemFragment.mainFrame
        // mainFrame must not be null here, unlike the safe calls in showMoreAppAd.
        mainFrame!!.removeAllViews()
        mainFrame.addView(view)
    }

    @JvmStatic fun loadNativeAd(context: Activity, adsid: String) {
        // The loading flag is set at once, so a second call made before the callbacks fire does
        // nothing.
        if (!DataHolder.isNativeAdLoaded && !DataHolder.isNativeAdLoading) {
            DataHolder.isNativeAdLoading = true
            val builder = AdLoader.Builder(context, adsid)
            val extras = Bundle()

            // The extras bundle sent through AdMobAdapter caps the content rating of the ads
            // served, using the value in DataHolder.
            extras.putString("max_ad_content_rating", DataHolder.maxAdContentRating)
            val request = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()

            builder.forNativeAd(NativeAdLoadedHandler(context, 1))
                .withAdListener(NativeAdLoadListener(context, 1))
                .build()
                .loadAd(request)
        }
    }

    /**
     * Show native ad if it's enabled.
     */
    fun showNativeAdIfEnabled(activity: Activity) {
        // Only isNotEmpty is checked, so whether ads show depends only on whether nativeAdEnabled
        // has content.
        if (StringUtils.isNotEmpty(DataHolder.nativeAdEnabled)) {
            if (DataHolder.moreAppStatus == "yes") {
                val keyData = GetKeyData.INSTANCE
                // moreAppStatus must equal "yes" exactly, and a null or empty moreapp_list falls
                // back to requesting a native ad.
                if (keyData.moreapp_list != null && keyData.moreapp_list.size > 0) {
                    showMoreAppAd(activity)
                } else {
                    loadNativeAd(activity, DataHolder.nativeAdId)
                }
            } else {
                loadNativeAd(activity, DataHolder.nativeAdId)
            }
        }
    }
}
