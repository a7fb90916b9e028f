/*
 * Builds a screen with three tabs (photo, video, saver) around a fragment container, plus a back
 * button and a second button. onCreate must run first because it fills the lateinit binding that
 * resetTabs and loadMoreAppAd read. It resolves each required child view into that binding,
 * colours the system bars, and picks an ad path from AppSettings flags. It then puts
 * StatusImagesFragment in the container and sends clicks to WhatsappClickListener with indexes 0
 * to 4. The three companion handlers are static, so every instance shares them, and each onCreate
 * replaces them.
 */
package com.selvotia.songdownloadermp3downloader.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.selvotia.songdownloadermp3downloader.App
import com.selvotia.songdownloadermp3downloader.DelayedAction
import com.selvotia.songdownloadermp3downloader.NativeAdListener2
import com.selvotia.songdownloadermp3downloader.PlaybackCallback
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData
import com.selvotia.songdownloadermp3downloader.WhatsappClickListener
import com.selvotia.songdownloadermp3downloader.MoreAppClickListener
import com.selvotia.songdownloadermp3downloader.moregetdata.Moreapp_data
import com.selvotia.songdownloadermp3downloader.ActivityOnlineMusicBinding
import com.selvotia.songdownloadermp3downloader.BaseActivity
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import androidx.fragment.app.FragmentManager
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.StatusImagesFragment
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.AdListenerImpl2
import com.selvotia.songdownloadermp3downloader.NullChecks

class WhatsappActivity : BaseActivity() {
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var whatsappBinding: ActivityOnlineMusicBinding
    /**
     * Set to the StatusImagesFragment that onCreate puts in the container; nothing else in this
     * class changes it.
     */
    var currentFragment:Fragment? = null
    var activityFragmentManager: FragmentManager? = null
    companion object{

        /**
         * These start as plain main-looper handlers with no callback and stay that way until
         * onCreate swaps in PlaybackCallback-backed ones.
         */
        var firstHandler: Handler = Handler(Looper.getMainLooper())
        var secondHandler: Handler = Handler(Looper.getMainLooper())
        var thirdHandler: Handler = Handler(Looper.getMainLooper())

     }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The locale is set before the layout below is inflated, so that inflation happens under
        // the chosen language.
        val LanguageToLoad = LocaleHelper.getLanguage(this, "en")
        LocaleHelper.setLocale(this, LanguageToLoad)

        // Inflated with no parent, so layout params from a container are not applied here; the
        // root becomes the content view further down.
        val view = layoutInflater.inflate(R.layout.activity_whatsapp, null, false)

        // Finds a required child view, failing with the view binding message when it is absent
        fun requireView(id: Int): View = NullChecks.findChildViewById(id, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each cast throws ClassCastException if the layout gives that id a different view type,
        // and requireView throws first if the id is missing.
        val addFragment = requireView(R.id.addFragment) as FrameLayout
        val backButton = requireView(R.id.backBtn) as ImageView
        val photoTab = requireView(R.id.layPhoto) as LinearLayout
        val videoTab = requireView(R.id.layVideo) as LinearLayout
        val adsLayout = requireView(R.id.layoutAds) as RelativeLayout
        val saverTab = requireView(R.id.laysaver) as LinearLayout
        val adsTextLayout = requireView(R.id.ll_adstext) as LinearLayout
        val root = view as LinearLayout
        val smallNative = requireView(R.id.smallNative) as FrameLayout
        // The title view is checked for presence only and is not kept in the binding.
        requireView(R.id.title) as TextView
        val top = requireView(R.id.top) as RelativeLayout
        val txtPhoto = requireView(R.id.txtPhoto) as TextView
        val txtSaver = requireView(R.id.txtsaver) as TextView
        val txtVideo = requireView(R.id.txtvideo) as TextView
        val wpButton = requireView(R.id.wpBtn) as ImageView

        // Arguments are positional, so this order must match the binding constructor's parameter
        // order.
        whatsappBinding = ActivityOnlineMusicBinding(
            root, addFragment, backButton, photoTab, videoTab, adsLayout, saverTab,
            adsTextLayout, smallNative, top, txtPhoto, txtSaver, txtVideo, wpButton
        )
        setContentView(root)

        val window: Window = window

        // On API 26 and up the second assignment overwrites the first, setting both light-bar
        // flags; on 23 to 25 only the status bar gets dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        // Change status bar color
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val window: Window = this.window
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
            window.navigationBarColor = PermissionHelper.getColor(this, R.color.white)
        } else {
            val window: Window = this.window
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
        }
        // Both flags must equal the exact string "yes"; any other value, including null, takes the
        // other branch. With native ads set to "yes", the screen shows an in-house app promo.
        // Otherwise it requests a network native ad.
        if (AppSettings.adsEnabled == "yes") {
            whatsappBinding.adsLayout.visibility = View.VISIBLE
            if (AppSettings.nativeAdsEnabled == "yes") {
                // With a null or empty list, the ad area stays visible but the holder is left
                // empty.
                if (GetKeyData.moreapp_list != null && GetKeyData.moreapp_list.size > 0) {
                    loadMoreAppAd(this, whatsappBinding.smallNative as FrameLayout)
                }
            } else {
                // The !! throws NullPointerException when no ad unit id is configured and both
                // flags route here.
                val builder = AdLoader.Builder(this, AppSettings.adUnitId!!)
                val extras = Bundle()
                // The content-rating value travels to the ad network through AdMobAdapter's
                // network extras bundle.
                extras.putString(
                    "max_ad_content_rating",
                    AppSettings.maxAdContentRating
                )
                val adRequest: AdRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
                builder
                    .forNativeAd( NativeAdListener2(this,this,27) )
                    .withAdListener(AdListenerImpl2(this,this,6) )
                    .build()
                    .loadAd(adRequest)
            }
        } else whatsappBinding.adsLayout.visibility = View.GONE

        activityFragmentManager = supportFragmentManager
        App.analytics.logEvent("wp_onCreate", Bundle())
        // The shared handlers now dispatch through PlaybackCallback with codes 1, 2 and 3, and
        // they replace any handlers a previous instance set.
        firstHandler = Handler(PlaybackCallback(1))
        secondHandler = Handler(PlaybackCallback(2))
        thirdHandler = Handler(PlaybackCallback(3))

        currentFragment = StatusImagesFragment()

        // commit() schedules the transaction asynchronously, so the fragment is not attached when
        // onCreate returns. The tag "imgall" lets it be looked up later.
        val transaction = activityFragmentManager!!.beginTransaction()
        transaction.replace(R.id.addFragment, currentFragment as StatusImagesFragment, "imgall")
        transaction.commit()

        // Photo starts out highlighted to match the fragment shown first; resetTabs puts all three
        // tabs back to the unselected style.
        whatsappBinding.photoTab.setBackgroundResource(R.drawable.main_bg_round)
        whatsappBinding.txtPhoto.setTextColor(resources.getColor(R.color.white))
        // Each clickable view shares one listener type and differs only by its index, 0 to 4.
        whatsappBinding.photoTab.setOnClickListener(WhatsappClickListener(this,0))
        whatsappBinding.videoTab.setOnClickListener(WhatsappClickListener(this,1))
        whatsappBinding.saverTab.setOnClickListener(WhatsappClickListener(this,2))
        whatsappBinding.wpButton.setOnClickListener(WhatsappClickListener(this,3))
        whatsappBinding.backBtn.setOnClickListener(
                WhatsappClickListener(
                    this,
                    4
                )
            )

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this,15))
    }

    fun openUrl(context: Context, url: String?) {
        // Runs before the launch attempt on a fresh main-looper handler, so it is scheduled
        // whether or not an app opens the link.
        DelayedAction.schedule(1, Handler(Looper.getMainLooper()), 500)
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Thrown when no installed app can handle the ACTION_VIEW intent; the user sees a
            // short toast and no screen opens.
            anfe.printStackTrace()
            Toast.makeText(context, context.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets all three tabs and their labels to the unselected look; no tab is highlighted
     * afterwards.
     */
    fun resetTabs(){
        whatsappBinding.photoTab.setBackgroundResource(R.drawable.tab_bg_un)
        whatsappBinding.videoTab.setBackgroundResource(R.drawable.tab_bg_un)
        whatsappBinding.saverTab.setBackgroundResource(R.drawable.tab_bg_un)

        whatsappBinding.txtPhoto.setTextColor(resources.getColor(R.color.light_dark))
        whatsappBinding.txtSaver.setTextColor(resources.getColor(R.color.light_dark))
        (whatsappBinding.txtVideo as TextView).setTextColor(resources.getColor(R.color.light_dark))
    }

    /**
     * Requires GetKeyData.moreapp_list to be non-empty, which onCreate checks before calling. Each
     * call replaces the holder's content with a freshly inflated promo view.
     */
    fun loadMoreAppAd(activity: Activity, nativeAdHolder: FrameLayout) {
        whatsappBinding.adsTextLayout.visibility = View.GONE
        val adContent =
            activity.layoutInflater.inflate(R.layout.small_native_clone, null) as View
        val adIcon = adContent.findViewById<ImageView>(R.id.appinstall_app_icon)
        val adHeadLine = adContent.findViewById<TextView>(R.id.appinstall_headline1)
        val adBody = adContent.findViewById<TextView>(R.id.appinstall_body)
        val adCallButton = adContent.findViewById<TextView>(R.id.appinstall_call_to_action)
        val Adview: LinearLayout = adContent.findViewById(R.id.adview) as LinearLayout
        nativeAdHolder.removeAllViews()
        nativeAdHolder.addView(adContent)
        // The shared index is advanced before it is read and wraps when it reaches the list size.
        // With three items and a start of 0, successive calls show items 1, 2, 0, 1 and so on.
        AppSettings.NativeAdIndex++
        if (GetKeyData.moreapp_list.size == AppSettings.NativeAdIndex) {
            AppSettings.NativeAdIndex = 0
        }

        // Glide is given the application context, so the image load is not bound to this
        // activity's lifecycle.
        Glide.with(activity.applicationContext).load((GetKeyData.moreapp_list[AppSettings.NativeAdIndex] as Moreapp_data).appIcon)
            .into(adIcon)
        adHeadLine.text = (GetKeyData.moreapp_list[AppSettings.NativeAdIndex] as Moreapp_data).appName
        adBody.text = (GetKeyData.moreapp_list[AppSettings.NativeAdIndex] as Moreapp_data).appDescription
        // All three targets carry the same item index and differ only by the last code, 0, 1 or 2.
        adCallButton.setOnClickListener(MoreAppClickListener(this,activity,AppSettings.NativeAdIndex,0))
        Adview.setOnClickListener(MoreAppClickListener(this,activity,AppSettings.NativeAdIndex,1))
        adIcon.setOnClickListener(MoreAppClickListener(this,activity,AppSettings.NativeAdIndex,2))
        // This logs on every call that fills the holder, not on a user click.
        EventLogger.logEvent(App.analytics, "wp_more_Native_click")
    }
}
