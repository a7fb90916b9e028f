/*
 * Runs one of several UI actions on a target object, chosen by the integer type code given at
 * construction, and run() casts the target to the class that code expects. Most branches make a
 * single call on an activity, fragment or ad manager, such as refreshing a list, opening the
 * folder picker, focusing the search box or showing a loaded app-open ad. Code 27 decides how the
 * intro fragment's ad area is filled, and any code not listed falls to the image viewer's delete
 * handling. Because each cast depends on the code, a target of the wrong class throws a
 * ClassCastException when the runnable runs.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.selvotia.songdownloadermp3downloader.activity.IntroActivity
import com.selvotia.songdownloadermp3downloader.activity.MainActivity
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import com.selvotia.songdownloadermp3downloader.ads.adsData.GetKeyData
import com.selvotia.songdownloadermp3downloader.wp.SelectFolderActivity
import com.selvotia.songdownloadermp3downloader.wp.ShowImageActivity

/**
 * Both values are fixed at construction, so one instance repeats the same action every time it
 * runs.
 */
class DispatchRunnable(private val target: Any?, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (target as ComponentActivity).invalidateOptionsMenu()
                return
            }
            18 -> {
                val activity = target as IntroActivity
                // A native ad is populated only when one is already held in AppSettings; otherwise
                // the intro screen is left unchanged.
                if (AppSettings.nativeAd != null) {
                    NativeAdHelper.populateNativeAd(activity, AppSettings.nativeAd!!)
                }
                return
            }
            19 -> {
                val context: Context = target as MainActivity
                context.startActivity(Intent(context, SelectFolderActivity::class.java))
                return
            }
            20 -> {
                val activity = target as SearchMusicActivity
                activity.searchBinding.searchView.requestFocus()
                // Focus is requested first so the search view can take the keyboard;
                // "input_method" is the system service name for InputMethodManager, and flag 1 is
                // SHOW_IMPLICIT.
                val manager = activity.getSystemService("input_method") as InputMethodManager
                manager.showSoftInput(activity.searchBinding.searchView, 1)
                return
            }
            21 -> {
                val activity = target as WpVideoPlayerActivity
                // The shared flag is set before going back, so code that reads
                // DataHolder.mediaDeleted after the return sees the deletion; toast length 0 is
                // LENGTH_SHORT.
                DataHolder.mediaDeleted = true
                Toast.makeText(activity, activity.resources.getString(R.string.delete_toast), 0).show()
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
            22 -> {
                val manager = target as OpenAppManager
                // Both the cached ad and the current activity are asserted non-null, so this code
                // must only be posted once an ad has loaded and an activity is tracked.
                val ad: AppOpenAd = OpenAppManager.appOpenAd!!
                val activity: Activity = manager.currentActivity!!
                ad.show(activity)
                return
            }
            23 -> {
                (target as SongFragment).refreshList()
                return
            }
            24 -> {
                (target as ArtistListFragment).refreshArtistList()
                return
            }
            25 -> {
                (target as ArtistFragment).showArtists()
                return
            }
            26 -> {
                (target as SongFragment2).loadSongs()
                return
            }
            27 -> {
                // Shows the more-apps list or a native ad when ads are turned on.
                val fragment: Fragment = target as IntroItemFragment
                // With ads disabled, nothing in the ad area is touched.
                if (!AppSettings.adsDisabled) {
                    // An empty ad URL hides the container (visibility 8 is GONE); otherwise it is
                    // made visible (0 is VISIBLE).
                    if (StringUtils.isNotEmpty(AppSettings.adUrl)) {
                        val view: View = IntroItemFragment.adContainer!!
                        view.visibility = 0
                        // The more-apps list is shown only when the flag is exactly "yes" and the
                        // list has at least one entry; every other case falls back to loading a
                        // native ad.
                        if (AppSettings.moreAppFlag == "yes") {
                            val data = GetKeyData.INSTANCE
                            if (data.moreapp_list != null && data.moreapp_list!!.size > 0) {
                                val activity: FragmentActivity = fragment.requireActivity()
                                NativeAdHelper.showMoreAppAd(activity)
                            } else {
                                val layoutParams: ViewGroup.LayoutParams = NativeAdHelper.getSecondSpace().layoutParams
                                // The ad space gets a sixth of the screen height, for example 1920
                                // / 6 = 320; if the height is unset or below 6, integer division
                                // gives 0 and a fixed 300 is used instead. Width -1 is
                                // MATCH_PARENT.
                                val height = IntroActivity.screenHeight / 6
                                if (height > 0) {
                                    layoutParams.height = height
                                } else {
                                    layoutParams.height = 300
                                }
                                layoutParams.width = -1
                                // Assigning the params back makes the view request a layout with
                                // the new size.
                                NativeAdHelper.getSecondSpace().layoutParams = layoutParams
                                val adId = AppSettings.adId
                                val activity: FragmentActivity = fragment.requireActivity()
                                NativeAdHelper.loadNativeAd(activity, adId)
                            }
                        } else {
                            // Same sizing and native ad load as the branch above, used when the
                            // more-apps flag is not "yes".
                            val layoutParams: ViewGroup.LayoutParams = NativeAdHelper.getSecondSpace().layoutParams
                            val height = IntroActivity.screenHeight / 6
                            if (height > 0) {
                                layoutParams.height = height
                            } else {
                                layoutParams.height = 300
                            }
                            layoutParams.width = -1
                            NativeAdHelper.getSecondSpace().layoutParams = layoutParams
                            val adId = AppSettings.adId
                            val activity: FragmentActivity = fragment.requireActivity()
                            NativeAdHelper.loadNativeAd(activity, adId)
                        }
                    } else {
                        val view: View = IntroItemFragment.adContainer!!
                        view.visibility = 8
                    }
                }
                return
            }
            else -> {
                // Every code not matched above, including 1 to 17, lands here and is handled as a
                // deletion from the image viewer.
                val activity = target as ShowImageActivity
                DataHolder.mediaDeleted = true
                Toast.makeText(activity, activity.resources.getString(R.string.delete_toast), 0).show()
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
        }
    }
}
