/*
 * Runs the music search screen: it lists the songs held in AppSettings.searchItems, puts one ad
 * into the ad slot, wires the search field, back and close buttons, and logs analytics events. The
 * ad is either an in-house "more apps" card, rotated through GetKeyData.moreapp_list using the
 * shared AppSettings.nativeAdIndex, or a network native ad loaded through AdLoader. onCreate
 * builds all of this once. onActivityResult later changes the same shared song list after a delete
 * request returns, then either refreshes the adapter or switches to the empty layout.
 */
package com.selvotia.songdownloadermp3downloader.activity

import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.DispatchRunnable
import com.selvotia.songdownloadermp3downloader.EventLogger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.selvotia.songdownloadermp3downloader.App
import com.selvotia.songdownloadermp3downloader.R
import com.selvotia.songdownloadermp3downloader.SearchBinding
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData
import com.selvotia.songdownloadermp3downloader.BaseActivity
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.DataHolder
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.CacheRefreshTask
import com.selvotia.songdownloadermp3downloader.DelayedAdFlagSetter
import com.selvotia.songdownloadermp3downloader.EditorActionListener
import com.selvotia.songdownloadermp3downloader.AdListenerImpl2
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.MultiTypeAdapter
import com.selvotia.songdownloadermp3downloader.MoreAppClickListener
import com.selvotia.songdownloadermp3downloader.NativeAdListener2
import com.selvotia.songdownloadermp3downloader.NavClickListener
import com.selvotia.songdownloadermp3downloader.PermissionHelper
import com.selvotia.songdownloadermp3downloader.SearchTextWatcher
import com.selvotia.songdownloadermp3downloader.SongClickListener

class SearchMusicActivity : BaseActivity() {
    lateinit var searchBinding : SearchBinding
    companion object{
        /**
         * AppSettings.nativeAdIndex is reset to this value when it reaches the size of the
         * more-apps list, so the card rotation starts again from the first entry.
         */
        const val defaultIndex: Int = 0
    }

    /**
     * Stays null when onCreate finds no search items, so onActivityResult reaches it only through
     * a safe call.
     */
    @JvmField var searchAdapter: MultiTypeAdapter? = null
    var audioUri: Uri? = null
    var selectedItems: List<Uri>? = null
    val externalAudioUri: Uri? = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI


    /**
     * The delayed DelayedAdFlagSetter post is queued before the launch attempt, so it runs 500 ms
     * later whether or not an app handles the link. If no app handles it, the
     * ActivityNotFoundException is caught and a toast is shown.
     */
    fun openUrl(context: Context, url: String) {
        Handler(Looper.getMainLooper()).postDelayed(DelayedAdFlagSetter(16), 500)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.no_app_for_link), Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before the layout is inflated so that the inflated views pick up
        // strings in the saved language, with "en" as the fallback.
        val language = LocaleHelper.getLanguage(this@SearchMusicActivity, "en")
        LocaleHelper.setLocale(this@SearchMusicActivity, language)
        searchBinding = SearchBinding.inflate(layoutInflater)
        setContentView(searchBinding.root)

        val window = window

        // On API 23 and up the status bar is given light (dark-icon) styling. On API 26 and up the
        // whole flag value is replaced with both light flags, because assigning systemUiVisibility
        // overwrites the earlier value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        // The navigation bar is only recoloured when the API level is above 23; on 23 and lower
        // only the status bar is set white.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
            window.navigationBarColor = PermissionHelper.getColor(this, R.color.white)
        } else {
            window.statusBarColor = PermissionHelper.getColor(this, R.color.white)
        }

        // A span count of 1 makes the grid behave as a plain vertical list. Nested scrolling is
        // turned off for the list.
        val chunksM = GridLayoutManager(this, 1) // 1 column
        searchBinding.allImageRcy.setLayoutManager(chunksM)
        searchBinding.allImageRcy.setNestedScrollingEnabled(false)

        // Ads are on only when the setting is exactly "yes". In more-apps mode the card is shown
        // only if the list has at least one entry. Otherwise a network native ad is requested, and
        // the `!!` on nativeAdUnitId throws if that id is null.
        if (AppSettings.adsEnabled.equals("yes")) {
            searchBinding.layoutAds.visibility = View.VISIBLE
            if (AppSettings.moreAppAdsEnabled.equals("yes")) {
                if (GetKeyData.moreapp_list != null && GetKeyData.moreapp_list.size > 0) {
                    showNativeAd(this@SearchMusicActivity,searchBinding.smallNative)
                }
            } else {
                val adUnitId = AppSettings.nativeAdUnitId!!
                val builder = AdLoader.Builder(this@SearchMusicActivity, adUnitId)
                val extras = Bundle()
                // The content-rating extra is sent to the AdMob adapter as a network extras bundle
                // on this request.
                extras.putString("max_ad_content_rating", AppSettings.adContentRating)
                val request = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()

                builder.forNativeAd(
                    NativeAdListener2(
                        this@SearchMusicActivity,
                        this@SearchMusicActivity,
                        25
                    )
                )
                    .withAdListener(AdListenerImpl2(this@SearchMusicActivity, this@SearchMusicActivity, 5))
                    .build()
                    .loadAd(request)
            }
        } else searchBinding.layoutAds.visibility = View.GONE

        searchBinding.layClose.setOnClickListener(NavClickListener(this, 0))
        val searchItems = AppSettings.searchItems
        if (searchItems != null && searchItems.size > 0) {
            searchBinding.layoutAds.setVisibility(if (AppSettings.adsEnabled.equals("yes")) View.VISIBLE else View.GONE)
            searchBinding.allImageRcy.setVisibility(View.VISIBLE)
            searchBinding.layEmpty.setVisibility(View.GONE)
            searchAdapter = MultiTypeAdapter(
                this,
                AppSettings.searchItems,
                null,
                SongClickListener(this)
            )
            // Stable ids are enabled before setAdapter because RecyclerView rejects this change
            // once an adapter has observers.
            searchAdapter!!.setHasStableIds(true)
            searchBinding.allImageRcy.setAdapter(searchAdapter)
        } else {
            searchBinding.layoutAds.setVisibility(View.GONE)
            searchBinding.allImageRcy.setVisibility(View.GONE)
            searchBinding.layEmpty.setVisibility(View.VISIBLE)
        }

        searchBinding.layBack.setOnClickListener(NavClickListener(this, 1))

        // DispatchRunnable is posted once, one second after creation, on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, 20),1000)

        searchBinding.searchView.setOnEditorActionListener(
            EditorActionListener(
                this,
                1
            )
        )
       // The editor-action listener and the text watcher are both built with this activity and the
       // same int argument, 1.
       searchBinding.searchView.addTextChangedListener(SearchTextWatcher(this, 1))

        val app = App.instance
        val firebaseAnalytics = AppContextHolder.getAnalytics()
        val params = Bundle()
        // Logged with an empty bundle each time the activity is created, including recreation.
        firebaseAnalytics.logEvent("musicsearch_onCreate", params)

        // Registering with this as the lifecycle owner removes the callback automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this,BackPressCallback(this,11))

    }

    /**
     * The index is advanced before it is read. With a 3-item list and index 2, it becomes 3,
     * equals the size, and resets to 0, so entry 0 is shown. removeAllViews keeps repeated calls
     * from stacking cards in the slot.
     */
    fun showNativeAd(context: Activity, smallNative: FrameLayout) {
        searchBinding.llAdstext.setVisibility(View.GONE)
        val inflater = context.layoutInflater
        // The layout is inflated with no parent, so it is attached by hand through addView below.
        val adLayout = inflater.inflate(R.layout.small_native_clone, null)

        val i_n_icon = adLayout.findViewById<ImageView>(R.id.appinstall_app_icon)
        val i_n_headline = adLayout.findViewById<TextView>(R.id.appinstall_headline1)
        val i_n_body = adLayout.findViewById<TextView>(R.id.appinstall_body)
        val i_n_call_to_action = adLayout.findViewById<TextView>(R.id.appinstall_call_to_action)
        val adViewLinear = adLayout.findViewById<LinearLayout>(R.id.adview)

        smallNative.removeAllViews()
        smallNative.addView(adLayout)
        // nativeAdIndex is shared through AppSettings, so each call continues the rotation from
        // wherever the last screen left it.
        AppSettings.nativeAdIndex++
        val list = GetKeyData.INSTANCE
        if (list.moreapp_list.size == AppSettings.nativeAdIndex) {
            AppSettings.nativeAdIndex = defaultIndex
        }
        Glide.with(context.getApplicationContext())
            .load(list.moreapp_list.get(AppSettings.nativeAdIndex).appIcon)
            .into(i_n_icon)

        i_n_headline.setText(
            list.moreapp_list.get(AppSettings.nativeAdIndex)
                .appName
        )
        i_n_body.setText(
            list.moreapp_list.get(AppSettings.nativeAdIndex)
                .appDescription
        )

        // The call-to-action, the card body and the icon each get a MoreAppClickListener carrying
        // the index captured now plus a different int (0, 1, 2) to tell the views apart.
        i_n_call_to_action.setOnClickListener(
            MoreAppClickListener(
                this@SearchMusicActivity,
                context,
                AppSettings.nativeAdIndex,
                0
            )
        )

        adViewLinear.setOnClickListener(
            MoreAppClickListener(
                this@SearchMusicActivity,
                context,
                AppSettings.nativeAdIndex,
                1
            )
        )

        i_n_icon.setOnClickListener(
            MoreAppClickListener(
                this@SearchMusicActivity,
                context,
                AppSettings.nativeAdIndex,
                2
            )
        )

        // This event is logged when the card is built, not from the click listeners.
        val app = App.instance
        val firebaseAnalytics = AppContextHolder.getAnalytics()
        EventLogger.logEvent(
            firebaseAnalytics,
            "search_more_Native_click"
        )
    }

    /**
     * When no view is passed, a new View supplies the token instead, and the null receiver is
     * avoided. The flag 0 means no extra hide options.
     */
    fun hideKeyboard(view: View?,activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = view
        view = view ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * OpenAppManager.isAdDisabled is cleared for every returning result, not only for delete
     * requests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        OpenAppManager.isAdDisabled = false
        // Only a delete request that comes back RESULT_OK changes anything. A cancelled or failed
        // delete leaves the list as it was.
        if (requestCode == DataHolder.deleteRequestCode) {
            if (resultCode == RESULT_OK) {
                // Delete operation was successful
                Toast.makeText(
                    this@SearchMusicActivity,
                    getString(R.string.delete_toast),
                    Toast.LENGTH_SHORT
                ).show()

                // The `!!` throws if searchItems is null. Removal is by equality, so a song no
                // longer in the list leaves it unchanged.
                AppSettings.searchItems!!.remove(LocaleHelper.takePendingSong()) // delete from list

                // After CacheRefreshTask is handed to PermissionHelper.runTask, the UI is updated
                // from the list in memory.
                PermissionHelper.runTask(CacheRefreshTask)
                val remainingItems = AppSettings.searchItems
                // A non-empty list only needs the adapter notified. Once the last song is gone,
                // the screen switches to the same empty layout that onCreate uses.
                if (remainingItems != null && remainingItems.size > 0) {
                    searchAdapter?.notifyDataSetChanged()
                } else {
                    searchBinding.layoutAds.setVisibility(View.GONE)
                    searchBinding.allImageRcy.setVisibility(View.GONE)
                    searchBinding.layEmpty.setVisibility(View.VISIBLE)
                }

            }
        }
    }

}
