/*
 * Shows a language picker screen with a two-column grid of twelve languages, plus an ad slot that
 * holds a Google native ad, a cross-promotion card built from GetKeyData.moreapp_list, or nothing,
 * depending on AppSettings flags. onCreate does all the setup in one pass: it checks every
 * required view, builds the binding, styles the system bars, sizes the spacer from the screen
 * height, chooses the ad path, fills the adapter, and may preload an intro ad. The ad helpers read
 * state that onCreate sets first: languagebinding and screenHeight. The two card loaders also
 * advance the shared rotating index AppSettings.moreAppIndex. Clicks, back presses and ad
 * callbacks are handled by listener objects that receive this activity.
 */
package com.selvotia.songdownloadermp3downloader.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selvotia.songdownloadermp3downloader.ActivityLanguageBinding
import com.selvotia.songdownloadermp3downloader.App
import com.selvotia.songdownloadermp3downloader.DelayedAction
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.AdUtils
import com.selvotia.songdownloadermp3downloader.ActivityBase
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.ClickListener3
import com.selvotia.songdownloadermp3downloader.EventLogger
import com.selvotia.songdownloadermp3downloader.LanguageClickListener
import com.selvotia.songdownloadermp3downloader.LanguageItem
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.MediaHierarchyListener
import com.selvotia.songdownloadermp3downloader.MultiTypeAdapter
import com.selvotia.songdownloadermp3downloader.MyScreenOnOffReceiver
import com.selvotia.songdownloadermp3downloader.MoreAppClickListener
import com.selvotia.songdownloadermp3downloader.NativeAdListener2
import com.selvotia.songdownloadermp3downloader.AdListenerImpl2
import com.selvotia.songdownloadermp3downloader.NullChecks
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.StringUtils
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData

import java.util.ArrayList

class LanguageActivity : ActivityBase() {
    /**
     * Assigned only in onCreate once every view lookup succeeds; the ad helpers read it, so
     * calling them before onCreate finishes throws UninitializedPropertyAccessException.
     */
    lateinit var languagebinding: ActivityLanguageBinding
    /**
     * Holds the language code LocaleHelper.getLanguage returns, with "en" as the fallback
     * argument; the adapter receives it as its current selection.
     */
    lateinit var selectedLanguageCode : String
    lateinit var displayMetrics : DisplayMetrics
    /**
     * Height in pixels of the default display, read in onCreate; until then it is 0, so every
     * max(screenHeight / 5, 300) sizing in this class gives 300.
     */
    var screenHeight = 0
    /**
     * The grid's data, built in onCreate; the order of the add calls is the order of the grid
     * cells.
     */
    lateinit var lanList : ArrayList<LanguageItem>
    companion object{
        // The adapter's click listener receives defaultPosition + 1, which is 1.
        const val defaultPosition = 0
    }

    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so any locale change it makes is in effect when the
        // layout's strings are resolved.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))
        var view : View = layoutInflater.inflate(R.layout.activity_language1, null, false)
        // i always holds the ID being looked up at that moment, so if a lookup returns null the
        // exception at the end of onCreate can name that resource.
        var i = R.id.backBtn
        val imageView = NullChecks.findChildViewById(R.id.backBtn, view) as ImageView?
        if (imageView != null) {
            i = R.id.big_native_frame
            val frameLayout = NullChecks.findChildViewById(R.id.big_native_frame, view) as FrameLayout?
            if (frameLayout != null) {
                i = R.id.bignative_rel
                val relativeLayout = NullChecks.findChildViewById(R.id.bignative_rel, view) as RelativeLayout?
                if (relativeLayout != null) {
                    i = R.id.framelayout_small_native
                    val frameLayout2 = NullChecks.findChildViewById(R.id.framelayout_small_native, view) as FrameLayout?
                    if (frameLayout2 != null) {
                        i = R.id.lan_recy
                        val recyclerView = NullChecks.findChildViewById(R.id.lan_recy, view) as RecyclerView?
                        if (recyclerView != null) {
                            // The inflated root is cast to LinearLayout and passed to the binding
                            // twice, as its root and in a second slot; the cast throws
                            // ClassCastException if the layout root has another type.
                            val linearLayout = view as LinearLayout
                            i = R.id.lay_done
                            val linearLayout2 = NullChecks.findChildViewById(R.id.lay_done, view) as LinearLayout?
                            if (linearLayout2 != null) {
                                i = R.id.layout_ads
                                val relativeLayout2 = NullChecks.findChildViewById(R.id.layout_ads, view) as RelativeLayout?
                                if (relativeLayout2 != null) {
                                    i = R.id.ll_adstext
                                    val linearLayout3 = NullChecks.findChildViewById(R.id.ll_adstext, view) as LinearLayout?
                                    if (linearLayout3 != null) {
                                        i = R.id.small_native_layout
                                        val relativeLayout3 = NullChecks.findChildViewById(R.id.small_native_layout, view) as RelativeLayout?
                                        if (relativeLayout3 != null) {
                                            i = R.id.space
                                            val space = NullChecks.findChildViewById(R.id.space, view) as Space?
                                            if (space != null) {
                                                i = R.id.tvSpace
                                                val textView = NullChecks.findChildViewById(R.id.tvSpace, view) as TextView?
                                                if (textView != null) {
                                                    i = R.id.txt_space_frm
                                                    val frameLayout3 = NullChecks.findChildViewById(R.id.txt_space_frm, view) as FrameLayout?
                                                    if (frameLayout3 != null) {

                                                        // Reached only when all eleven child lookups
                                                        // returned non-null; the argument order must match
                                                        // the ActivityLanguageBinding constructor.
                                                        languagebinding=ActivityLanguageBinding(linearLayout,imageView,frameLayout,
                                                            relativeLayout,
                                                            frameLayout2, recyclerView, linearLayout, linearLayout2,
                                                            relativeLayout2, linearLayout3, relativeLayout3, space, textView, frameLayout3, 1)

                                                        view= languagebinding.root
                                                        setContentView(view)

                                                        // On API 23 and above the status bar icons are made
                                                        // dark for the white background; on API 26 and above
                                                        // the second assignment replaces the first and adds
                                                        // dark navigation bar icons too.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                                            }
                                                        }
                                                        // The test is strict, so on API 23 itself only the
                                                        // status bar turns white; the navigation bar colour
                                                        // changes only from API 24 up.
                                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                                            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
                                                            window.navigationBarColor = PermissionHelper.getColor(this, R.color.white)
                                                        } else {
                                                            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
                                                        }
                                                        displayMetrics = DisplayMetrics()
                                                        // Reads the display size in pixels; screenHeight
                                                        // feeds every ad height calculation below and in the
                                                        // helper methods.
                                                        windowManager.defaultDisplay.getMetrics(displayMetrics)
                                                        screenHeight = displayMetrics.heightPixels

                                                        val layoutParams4: ViewGroup.LayoutParams = languagebinding.space.layoutParams
                                                        // The spacer starts at one fifth of the screen
                                                        // height, for example 2400 / 5 = 480 pixels; the
                                                        // big-ad branches below raise it to at least 300.
                                                        layoutParams4.height = screenHeight / 5
                                                        layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT
                                                        languagebinding.space.layoutParams = layoutParams4

                                                        App.analytics.logEvent("language_onCreate", Bundle())

                                                        val myScreenOnOffReceiver = MyScreenOnOffReceiver()
                                                        val filterOn = IntentFilter()
                                                        filterOn.addAction(Intent.ACTION_SCREEN_OFF) // Screen Off
                                                        filterOn.addAction(Intent.ACTION_SCREEN_ON)  // Screen On
                                                        // Listens for screen off and screen on broadcasts on
                                                        // this activity's context.
                                                        registerReceiver(myScreenOnOffReceiver, filterOn)

                                                        // Clears the app-open ad flags each time this screen
                                                        // is created; if OpenAppManager has no cached
                                                        // app-open ad, a new one is constructed with the App
                                                        // instance and the result is dropped, so only the
                                                        // constructor's own effects matter.
                                                        OpenAppManager.isAdDisabled = false
                                                        OpenAppManager.wasShowingAd = false
                                                        OpenAppManager.isShowingAd = false
                                                        if (OpenAppManager.appOpenAd == null) {
                                                            val myApp = App.instance
                                                            OpenAppManager(myApp)
                                                        }
                                                        selectedLanguageCode = LocaleHelper.getLanguage(this, "en")

                                                        // Two columns, so the twelve languages fill six
                                                        // rows.
                                                        languagebinding.lanRecy.layoutManager = GridLayoutManager(this, 2)

                                                        // Ad selection: with ads removed the whole ad area
                                                        // is hidden. Otherwise, when bigNativeEnabled is
                                                        // "yes", smallNativeEnabled picks between the
                                                        // cross-promotion card (if "yes") and a real native
                                                        // ad. In both cases nativeAdStyle "yes" picks the
                                                        // big layout and any other value the small one. If
                                                        // bigNativeEnabled is not "yes", layoutAds is shown
                                                        // but nothing is loaded into it.
                                                        if(AppSettings.removeAddsOrNot)
                                                        {
                                                            languagebinding.layoutAds.visibility = View.GONE
                                                        }
                                                        else
                                                        {
                                                            languagebinding.layoutAds.visibility = View.VISIBLE

                                                            if(AppSettings.bigNativeEnabled == "yes")
                                                            {
                                                                if(AppSettings.smallNativeEnabled == "yes")
                                                                {
                                                                    // Cross-promotion path: the card is built only when
                                                                    // moreapp_list has at least one entry; otherwise the
                                                                    // big slot is shown empty.
                                                                    if(AppSettings.nativeAdStyle == "yes") // use big
                                                                    {
                                                                        languagebinding.bignativeRel.visibility = View.VISIBLE

                                                                        val layoutParams4: ViewGroup.LayoutParams = languagebinding.space.layoutParams
                                                                        // Applies max(screenHeight / 5, 300): a 1200-pixel
                                                                        // screen gives 240, which is raised to 300; a
                                                                        // 2400-pixel screen keeps 480.
                                                                        if (screenHeight / 5 > 300){
                                                                            layoutParams4.height = screenHeight / 5
                                                                        }else{
                                                                            layoutParams4.height = 300
                                                                        }
                                                                        layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT
                                                                        languagebinding.space.layoutParams = layoutParams4

                                                                        if (GetKeyData.moreapp_list.size > 0)
                                                                        {
                                                                            val frameLayout = languagebinding.bigNativeFrame
                                                                            loadBigNativeClone(this, frameLayout)
                                                                        }


                                                                    }
                                                                    else // use small
                                                                    {
                                                                        languagebinding.smallNativeLayout.visibility = View.VISIBLE
                                                                        // As in the big case, the small card is built only
                                                                        // if moreapp_list is not empty.
                                                                        if (GetKeyData.moreapp_list.size > 0)
                                                                        {
                                                                            val frameLayout = languagebinding.framelayoutSmallNative
                                                                            loadSmallNativeClone(this, frameLayout)

                                                                        }

                                                                    }
                                                                }
                                                                else{
                                                                    if(AppSettings.nativeAdStyle == "yes") // use big
                                                                    {
                                                                        languagebinding.bignativeRel.visibility = View.VISIBLE

                                                                        val layoutParams4: ViewGroup.LayoutParams = languagebinding.space.layoutParams
                                                                        if (screenHeight / 5 > 300){
                                                                            layoutParams4.height = screenHeight / 5
                                                                        }else{
                                                                            layoutParams4.height = 300
                                                                        }
                                                                        layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT
                                                                        languagebinding.space.layoutParams = layoutParams4
                                                                        // A native ad already held in AppSettings.nativeAd
                                                                        // is shown at once; otherwise a new load starts with
                                                                        // the big unit ID, and NativeAdListener2 receives
                                                                        // the result.
                                                                        if(AppSettings.nativeAd!=null)
                                                                        {
                                                                            val frameLayout = languagebinding.bigNativeFrame
                                                                            populateNativeAd(this, frameLayout)
                                                                        }
                                                                        else
                                                                        {
                                                                            loadNativeAd(this, AppSettings.bigNativeAdUnitId)
                                                                        }
                                                                    }
                                                                    else // use small
                                                                    {
                                                                        languagebinding.smallNativeLayout.visibility = View.VISIBLE
                                                                        // Same reuse-or-load choice as the big case, but it
                                                                        // loads with the small ad unit ID.
                                                                        if(AppSettings.nativeAd!=null)
                                                                        {
                                                                            val frameLayout = languagebinding.framelayoutSmallNative
                                                                            populateNativeAd(this, frameLayout)
                                                                        }
                                                                        else
                                                                        {
                                                                            loadNativeAd(this, AppSettings.smallNativeAdUnitId)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // The adapter receives the code read at the start of
                                                        // setup, not any later value.
                                                        val lang: String = selectedLanguageCode

                                                        lanList = ArrayList<LanguageItem>()
                                                        // The fourth argument of each entry is the ISO 639-1
                                                        // language code; the second and third are the
                                                        // English name and the native name.
                                                        lanList.add(LanguageItem(R.drawable.ic_english_unselect, "English", "English", "en"))
                                                        lanList.add(LanguageItem(R.drawable.ic_hindi_unselect, "Hindi", "हिंदी", "hi"))
                                                        lanList.add(LanguageItem(R.drawable.ic_japanese_unselect, "Japanese", "日本", "ja"))
                                                        lanList.add(LanguageItem(R.drawable.ic_portuguese_unselect, "Portuguese", "Português", "pt"))
                                                        lanList.add(LanguageItem(R.drawable.ic_russian_unselect, "Russian", "Русский", "ru"))
                                                        lanList.add(LanguageItem(R.drawable.ic_spanish_unselect, "Spanish", "Española", "es"))
                                                        lanList.add(LanguageItem(R.drawable.ic_french_unselect, "French", "Français", "fr"))
                                                        lanList.add(LanguageItem(R.drawable.ic_german_unselect, "German", "Deutsch", "de"))
                                                        lanList.add(LanguageItem(R.drawable.ic_bengali_unselect, "Bengali", "বাংলা","bn"))
                                                        lanList.add(LanguageItem(R.drawable.ic_arabic_unselect, "Arabic", "عربي", "ar"))
                                                        lanList.add(LanguageItem(R.drawable.ic_urdu_unselect, "Urdu", "اردو", "ur"))
                                                        lanList.add(LanguageItem(R.drawable.ic_chinese_unselect, "Mandarin", "普通话", "zh"))

                                                        val adapter = MultiTypeAdapter(this,lang,lanList,LanguageClickListener(this,defaultPosition+1))

                                                        // The back button appears only when ads are removed;
                                                        // otherwise leaving the screen relies on Done or the
                                                        // system back gesture handled below.
                                                        if (AppSettings.removeAddsOrNot) languagebinding.backBtn.visibility=View.VISIBLE else languagebinding.backBtn.visibility=View.GONE
                                                        languagebinding.lanRecy.adapter = adapter
                                                        // The back and Done buttons share the ClickListener3
                                                        // class and differ only in its second argument, 0
                                                        // here and 1 below.
                                                        languagebinding.backBtn.setOnClickListener(ClickListener3(this,0))

                                                        val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this)
                                                        // The intro ad is preloaded only while the
                                                        // "introScreenShow" preference is still false, or
                                                        // absent, and AppSettings.introScreenKey passes
                                                        // StringUtils.isValid.
                                                        var introScreenShow = defaultPrefs.getBoolean("introScreenShow", false)
                                                        if(!introScreenShow && StringUtils.isValid(AppSettings.introScreenKey))
                                                        {
                                                            // When introEnabled is "yes", the intro native ad is
                                                            // preloaded only if there are no cross-promotion
                                                            // apps; when it is anything else, the ad is
                                                            // preloaded unconditionally.
                                                            if (AppSettings.introEnabled == "yes")
                                                            {
                                                                if (GetKeyData.moreapp_list == null || GetKeyData.moreapp_list.size <= 0)
                                                                {
                                                                    AdUtils.loadNativeAd(this, AppSettings.introAdUnitId)
                                                                }
                                                            }
                                                            else
                                                            {
                                                                AdUtils.loadNativeAd(this, AppSettings.introAdUnitId)
                                                            }
                                                        }
                                                        languagebinding.layDone.setOnClickListener(ClickListener3(this,1))

                                                        // Registered with this activity as lifecycle owner,
                                                        // so the dispatcher removes the callback when the
                                                        // activity is destroyed.
                                                        onBackPressedDispatcher.addCallback(this, BackPressCallback(this,5))
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; i then holds the ID of the first missing
        // view, and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }


    /**
     * Returns true only if every permission for the running API level is granted: the three
     * READ_MEDIA permissions on API 33 and above, and read plus write external storage below it. A
     * result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    fun hasStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            val image: Int = PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES")
            val video: Int = PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO")
            val audio: Int = PermissionHelper.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO")
            return image == 0 && video == 0 && audio == 0
        }

        val readPermissionCheck: Int = PermissionHelper.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
        val writePermissionCheck: Int = PermissionHelper.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
        return readPermissionCheck == 0 && writePermissionCheck == 0
    }


    /**
     * Starts an asynchronous native ad load and returns at once. The !! throws
     * NullPointerException if adUnitId is null. The max_ad_content_rating network extra is taken
     * from AppSettings and passed to the AdMob adapter. A loaded ad goes to NativeAdListener2 and
     * other load events go to AdListenerImpl2; both receive this activity and the given activity.
     */
    fun loadNativeAd(activity: Activity, adUnitId: String?) {
        val builder = AdLoader.Builder(activity, adUnitId!!)
        val extras = Bundle()
        extras.putString("max_ad_content_rating", AppSettings.maxAdContentRating)
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        builder.forNativeAd(NativeAdListener2(this,activity,24))
            .withAdListener(AdListenerImpl2(this,activity,3))
            .build().loadAd(adRequest)
    }

    /**
     * Expects AppSettings.nativeAd to be set, as the !! below throws otherwise; onCreate calls it
     * only after checking that, and NativeAdListener2 is given this activity for the loaded case.
     * It hides the placeholder text, fills a NativeAdView and puts it in frameLayout.
     */
    @SuppressLint("ResourceAsColor", "SetTextI18n")
    fun populateNativeAd(context: Activity, frameLayout: FrameLayout) {
        languagebinding.llAdstext.visibility = View.GONE
        languagebinding.txtSpaceFrm.visibility = View.GONE
        lateinit var adViewLocal: NativeAdView
        // The inflated layout follows nativeAdStyle, the same flag onCreate used to choose which
        // container to show, so the big layout lands in the big frame.
        if (AppSettings.nativeAdStyle == "yes") adViewLocal = context.layoutInflater.inflate(R.layout.google_native,null) as NativeAdView
        else adViewLocal = context.layoutInflater.inflate(R.layout.small_google_native,null) as NativeAdView

        val nativeAd: NativeAd = AppSettings.nativeAd!!

        // Each asset view is registered with the NativeAdView before setNativeAd, so the SDK knows
        // which views show which ad fields.
        adViewLocal.iconView = adViewLocal.findViewById(R.id.appinstall_app_icon)
        adViewLocal.headlineView = adViewLocal.findViewById(R.id.appinstall_headline1)
        adViewLocal.bodyView = adViewLocal.findViewById(R.id.appinstall_body)

        // Only the big layout has a MediaView; it gets the same max(screenHeight / 5, 300) height
        // as the spacer and is registered as the ad's media view.
        if (AppSettings.nativeAdStyle == "yes")
        {
            val mediaView = adViewLocal.findViewById<MediaView>(R.id.ad_media)

            val layoutParams4 = mediaView.layoutParams
            if (screenHeight / 5 > 300){
                layoutParams4.height = screenHeight / 5
            }else{
                layoutParams4.height = 300
            }
            layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT
            mediaView.layoutParams = layoutParams4

            mediaView.setOnHierarchyChangeListener(MediaHierarchyListener())
            adViewLocal.mediaView=mediaView
        }
        adViewLocal.callToActionView = adViewLocal.findViewById(R.id.appinstall_call_to_action)

        // A missing icon removes its view with GONE, while a missing body or call to action uses
        // INVISIBLE, which keeps the space they take up.
        if (nativeAd.icon == null) {
            adViewLocal.iconView!!.visibility = View.GONE
        } else {
            (adViewLocal.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adViewLocal.iconView!!.visibility = View.VISIBLE
        }

        (adViewLocal.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adViewLocal.bodyView!!.visibility = View.INVISIBLE
        } else {
            adViewLocal.bodyView!!.visibility = View.VISIBLE
            (adViewLocal.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adViewLocal.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adViewLocal.callToActionView!!.visibility = View.VISIBLE
            (adViewLocal.callToActionView as TextView).text = nativeAd.callToAction
        }

        // Binds the ad only after every asset view is filled; the frame is then emptied so that
        // repeat calls leave only one ad view in it.
        adViewLocal.setNativeAd(nativeAd)
        frameLayout.removeAllViews()
        frameLayout.addView(adViewLocal)
    }

    /**
     * Builds a cross-promotion card in the big layout from the next entry of
     * GetKeyData.moreapp_list and puts it in frameLayout. It expects the list to be non-empty;
     * onCreate checks that before calling.
     */
    fun loadBigNativeClone(activity: Activity, frameLayout: FrameLayout) {
        languagebinding.llAdstext.visibility = View.GONE
        languagebinding.txtSpaceFrm.visibility = View.GONE

        val inflater = activity.layoutInflater

        val view: View = inflater.inflate(R.layout.google_native_clone, null)
        val mIcon = view.findViewById<View>(R.id.appinstall_app_icon) as ImageView
        val mTitle = view.findViewById<View>(R.id.appinstall_headline1) as TextView
        val mLNBody = view.findViewById<View>(R.id.appinstall_body) as TextView
        val ad_media = view.findViewById<View>(R.id.ad_media) as ImageView
        val adView = view.findViewById<View>(R.id.view_ad) as LinearLayout
        val install = view.findViewById<View>(R.id.appinstall_call_to_action) as TextView

        frameLayout.removeAllViews()
        frameLayout.addView(view)
        // The shared index is advanced before use and wraps only when it equals the list size.
        // With three apps, an index of 0 shows entry 1, and an index of 2 becomes 3, which wraps
        // to entry 0. The small card loader advances the same index, so the two never show the
        // same entry twice in a row.
        AppSettings.moreAppIndex++
        val getKeyData=GetKeyData.INSTANCE
        if (getKeyData.moreapp_list.size== AppSettings.moreAppIndex) AppSettings.moreAppIndex =0
        var moreAppPosition=AppSettings.moreAppIndex
        // Glide is given the application context, so the image loads are not tied to this
        // activity's lifecycle.
        Glide.with(activity.applicationContext).load(getKeyData.moreapp_list[moreAppPosition].appIcon).into(mIcon)
        mTitle.text = getKeyData.moreapp_list[moreAppPosition].appName
        mLNBody.text = getKeyData.moreapp_list[moreAppPosition].appDescription
        // The button text is fixed to "Install" rather than taken from the list entry.
        install.text = "Install"

        // The banner image gets the same max(screenHeight / 5, 300) height used for the real media
        // view, so both kinds of ad take the same space.
        val layoutParams4 = ad_media.layoutParams
        if (screenHeight / 5 > 300){
            layoutParams4.height = screenHeight / 5
        }else{
            layoutParams4.height = 300
        }
        layoutParams4.width = ViewGroup.LayoutParams.MATCH_PARENT
        ad_media.layoutParams = layoutParams4

        Glide.with(activity.applicationContext).load(getKeyData.moreapp_list[moreAppPosition].appBanner).into(ad_media)
        // The button, the card body and the banner each open the same list entry;
        // MoreAppClickListener is told which view was tapped by its last argument, 0, 1 or 2.
        install.setOnClickListener(MoreAppClickListener(this,activity,moreAppPosition,0))
        adView.setOnClickListener(MoreAppClickListener(this,activity,moreAppPosition,1))
        ad_media.setOnClickListener(MoreAppClickListener(this,activity,moreAppPosition,2))

        // Logs the event each time a card is built, not when it is tapped.
        EventLogger.logEvent(App.analytics, "lan_Native_click")
    }

    /**
     * Opens browserIntentURI with an ACTION_VIEW intent. If no installed app can handle it, the
     * ActivityNotFoundException is caught and a short toast is shown instead of crashing.
     */
    fun openUrl(context: Context, browserIntentURI: String?) {
        // A DelayedAction is scheduled on a main-thread handler to run 500 ms later, before the
        // intent is started; it is scheduled whether or not the launch succeeds.
        DelayedAction.schedule(19, Handler(Looper.getMainLooper()), 500L)
        try {
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(browserIntentURI)))
        } catch (unused: ActivityNotFoundException) {
            unused.printStackTrace()
            Toast.makeText(context, context.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Small-layout version of loadBigNativeClone. It has no banner image and uses listener
     * arguments 3 to 5. It also advances and wraps the shared AppSettings.moreAppIndex, and it
     * also expects a non-empty moreapp_list.
     */
    fun loadSmallNativeClone(activity: Activity, frameLayout: FrameLayout) {
        languagebinding.llAdstext.visibility = View.GONE
        languagebinding.txtSpaceFrm.visibility = View.GONE

        val inflater = activity.layoutInflater
        val view: View = inflater.inflate(R.layout.small_native_clone, null)
        val mIcon: ImageView = view.findViewById(R.id.appinstall_app_icon)
        val mTitle: TextView = view.findViewById(R.id.appinstall_headline1)
        val mLNBody: TextView = view.findViewById(R.id.appinstall_body)
        val install: TextView = view.findViewById(R.id.appinstall_call_to_action)
        val adView: LinearLayout = view.findViewById(R.id.adview)

        frameLayout.removeAllViews()
        frameLayout.addView(view)
        AppSettings.moreAppIndex++
        val getKeyData=GetKeyData.INSTANCE
        // Same wrap rule as the big card: the index resets to 0 only when it reaches the list size
        // exactly.
        if (getKeyData.moreapp_list.size  == AppSettings.moreAppIndex) {
            AppSettings.moreAppIndex = 0
        }
        var moreAppPosition=AppSettings.moreAppIndex

        Glide.with(activity.applicationContext).load(getKeyData.moreapp_list[moreAppPosition].appIcon).into(mIcon)
        mTitle.text = getKeyData.moreapp_list[moreAppPosition].appName
        mLNBody.text = getKeyData.moreapp_list[moreAppPosition].appDescription

        // The button, the card body and the icon all open the same entry.
        install.setOnClickListener(MoreAppClickListener(this,activity,moreAppPosition,3))
        adView.setOnClickListener(MoreAppClickListener(this,activity,moreAppPosition,4))
        mIcon.setOnClickListener(MoreAppClickListener(this,activity,moreAppPosition,5))

        // Logged each time the small card is built, under a different event name from the big
        // card's.
        EventLogger.logEvent(App.analytics, "lan_more_Native_click")
    }

}
