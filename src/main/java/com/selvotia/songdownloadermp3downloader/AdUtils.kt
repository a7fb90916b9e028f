/*
 * Fills the intro screen's ad slot, IntroFragment.mainFrame, either with a cross-promotion card
 * built from GetKeyData.INSTANCE.moreapp_list or with a Google Mobile Ads NativeAd, and starts
 * native ad requests. loadNativeAd builds the request and hands its results to
 * NativeAdLoadedHandler and NativeAdLoadListener, while populateNativeAd lays out an ad object it
 * is given. Both fill paths hide IntroFragment.spaceText, size the media view to a sixth of
 * IntroActivity.screenHeight and replace whatever the frame held. populateNativeAd records the
 * screen height that showIntroAd later reads, and the rotating promo index and the loading flags
 * are kept in AppSettings across calls.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData

object AdUtils {

    /**
     * Shows a cross-promotion entry from the more-apps list in the intro native ad slot
     */
    @JvmStatic
    fun showIntroAd(context: Activity) {
        // The ?. call skips this step when spaceText is null, whereas populateNativeAd requires
        // spaceText to be set.
        IntroFragment.spaceText?.visibility = View.GONE

        val inflater = context.getLayoutInflater()
        // Inflated without a parent; addView below attaches it to mainFrame with that frame's
        // default layout params.
        val adView = inflater.inflate(R.layout.google_native_main_clone_intro, null)

        val appInstallAppIcon = adView.findViewById<ImageView>(R.id.appinstall_app_icon)
        val appInstallHeadline = adView.findViewById<TextView>(R.id.appinstall_headline1)
        val appInstallBody = adView.findViewById<TextView>(R.id.appinstall_body)
        val adClickLayout = adView.findViewById<LinearLayout>(R.id.view_ad)
        val appInstallCallToAction = adView.findViewById<TextView>(R.id.appinstall_call_to_action)

        // When mainFrame is null the card is still built and bound but never shown.
        if (IntroFragment.mainFrame != null) {
            IntroFragment.mainFrame!!.removeAllViews()
            IntroFragment.mainFrame!!.addView(adView)
        }

        // Advances the shared rotation index before use and wraps it to 0 when it reaches the list
        // size. With three entries, index 2 becomes 3 and then wraps to 0, so each call shows the
        // next entry. At least one entry must exist for the lookups below.
        AppSettings.nativeAdIndex++
        val getKeyData = GetKeyData.INSTANCE
        if (getKeyData.moreapp_list.size == AppSettings.nativeAdIndex) {
            AppSettings.nativeAdIndex = 0
        }
        val index = AppSettings.nativeAdIndex

        // Load app icon using Glide
        Glide.with(context.getApplicationContext())
            .load(getKeyData.moreapp_list[index].appIcon)
            .into(appInstallAppIcon)

        // The headline and body come from the same rotated entry as the icon. The button label is
        // fixed.
        appInstallHeadline.setText(getKeyData.moreapp_list[index].appName)
        appInstallBody.setText(getKeyData.moreapp_list[index].appDescription)
        appInstallCallToAction.setText("Install")

        val bannerImage = adView.findViewById<ImageView>(R.id.ad_media)
        val params = bannerImage.getLayoutParams()
        // Height is a sixth of the screen height stored by populateNativeAd. For example, 1920 px
        // gives 320. A height that was never measured, or one under 6 px, gives 0, and the fixed
        // 300 px fallback is used.
        val mediaHeight = IntroActivity.screenHeight / 6
        if (mediaHeight > 0) {
            params.height = mediaHeight
        } else {
            params.height = 300
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        bannerImage.setLayoutParams(params)

        // Load Image using Glide
        Glide.with(context.getApplicationContext())
            .load(getKeyData.moreapp_list[index].appBanner)
            .into(bannerImage)

        // All three views get the same entry index and a different third argument, 0, 1 or 2.
        appInstallCallToAction.setOnClickListener(MoreAppClickListener(context, index, 0))
        adClickLayout.setOnClickListener(MoreAppClickListener(context, index, 1))
        bannerImage.setOnClickListener(MoreAppClickListener(context, index, 2))

        // Report the ad event
        EventLogger.logEvent(AppContextHolder.getAnalytics(), "intro_1_native_click")
    }

    /**
     * Opens a URL in an external viewer
     */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        // The handler is bound to the main looper, so whatever DelayedAction schedules with it
        // runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        DelayedAction.schedule(10, handler, 500L)
        try {
            // ACTION_VIEW lets the system choose the app that handles the URI's scheme.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no installed app can handle the URI, the exception is caught and a short toast
            // is shown instead of a crash.
            e.printStackTrace()
            Toast.makeText(activity, activity.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Populates a native ad into the intro view
     */
    @JvmStatic
    fun populateNativeAd(activity: Activity, unifiedNativeAd: NativeAd) {
        val metrics = DisplayMetrics()
        // Stores the display height in pixels in the static IntroActivity.screenHeight, which this
        // method and showIntroAd use to size media.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics)
        IntroActivity.screenHeight = metrics.heightPixels

        // Unlike showIntroAd, this requires spaceText, and later mainFrame, to be non-null;
        // otherwise !! throws.
        IntroFragment.spaceText!!.visibility = View.GONE
        val inflater = activity.getLayoutInflater()
        val adView = inflater.inflate(R.layout.google_native, null)

        // The cast assumes R.id.native_ads in R.layout.google_native is a NativeAdView.
        val unifiedNativeAdView = adView.findViewById<View>(R.id.native_ads) as NativeAdView

        // Registering the asset views on the NativeAdView tells the SDK which views show which
        // assets, so taps on them count as ad clicks.
        unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById<ImageView>(R.id.appinstall_app_icon)
        unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById<TextView>(R.id.appinstall_headline1)
        unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById<TextView>(R.id.appinstall_body)

        val nativeMediaView = unifiedNativeAdView.findViewById<MediaView>(R.id.ad_media)
        val params = nativeMediaView.getLayoutParams()
        val mediaHeight = IntroActivity.screenHeight / 6
        if (mediaHeight > 0) {
            params.height = mediaHeight
        } else {
            params.height = 300
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        nativeMediaView.setLayoutParams(params)

        unifiedNativeAdView.mediaView = nativeMediaView
        unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById<TextView>(R.id.appinstall_call_to_action)

        // A missing icon collapses its view with GONE. A missing body or call to action uses
        // INVISIBLE instead, which keeps that view's space in the layout.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.iconView!!.visibility = View.GONE
        } else {
            (unifiedNativeAdView.iconView as ImageView).setImageDrawable(unifiedNativeAd.getIcon()!!.getDrawable())
            unifiedNativeAdView.iconView!!.visibility = View.VISIBLE
        }

        (unifiedNativeAdView.headlineView as TextView).setText(unifiedNativeAd.getHeadline())
        if (unifiedNativeAd.getBody() == null) {
            unifiedNativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.bodyView!!.visibility = View.VISIBLE
            (unifiedNativeAdView.bodyView as TextView).setText(unifiedNativeAd.getBody())
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            unifiedNativeAdView.callToActionView!!.visibility = View.VISIBLE
            (unifiedNativeAdView.callToActionView as TextView).setText(unifiedNativeAd.getCallToAction())
        }

        // Called after every asset view is assigned and filled, so the SDK sees the complete view
        // when it binds the ad.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd)

        // Replaces any earlier content, such as a promo card from showIntroAd, with the new ad
        // view.
        IntroFragment.mainFrame!!.removeAllViews()
        IntroFragment.mainFrame!!.addView(adView)
    }

    /**
     * Gets the image view pager reference
     */
    @JvmStatic
    fun getImageViewPager(): ViewPager = IntroActivity.viewPager

    /**
     * Requests a native ad unless one is already loaded or being loaded
     */
    @JvmStatic
    fun loadNativeAd(context: Activity, adsid: String) {
        // The two flags gate requests: adsLoading is set before the load starts, so repeat calls
        // made while an ad is loaded or loading do nothing.
        if (!AppSettings.adsLoaded && !AppSettings.adsLoading) {
            AppSettings.adsLoading = true
            val builder = AdLoader.Builder(context, adsid)
            val bundle = Bundle()
            // The AdMob max_ad_content_rating extra caps the content rating of returned ads at the
            // value in AppSettings.
            bundle.putString("max_ad_content_rating", AppSettings.maxAdContentRating)
            val request = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
            builder.forNativeAd(NativeAdLoadedHandler(context, 0))
                .withAdListener(NativeAdLoadListener(context, 0))
                .build()
                .loadAd(request)
        }
    }
}
