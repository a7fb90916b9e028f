/*
 * Handles two callbacks for MainActivity. onActivityResult takes the URI returned by a picker. A
 * URI ending in ".Statuses" gets a persistable read grant and is saved to shared preferences, then
 * opened. Any other URI brings the permission dialog back. Non-OK results are ignored.
 * onNativeAdLoaded fills an ad layout and places it in one of two containers chosen by adType.
 * Type 1 goes to mainBinding.frmmain and any other value goes to adsExitBinding.adContainer. Both
 * branches build the view the same way and differ only in the target container and the media
 * height.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selvotia.songdownloadermp3downloader.activity.MainActivity
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager
import java.util.Objects

/**
 * adType is read only by onNativeAdLoaded; the activity-result path ignores it.
 */
class NativeAdLoader(
    val activity: MainActivity, val adType: Int
) : ActivityResultCallback<ActivityResult>, NativeAd.OnNativeAdLoadedListener {

    override fun onActivityResult(result: ActivityResult) {
        val result1 = result
        if (result1.resultCode == Activity.RESULT_OK) {
            // Resets the shared OpenAppManager flag before the returned URI is handled.
            OpenAppManager.wasShowingAd = false
            activity.savedUri = null
            // requireNonNull throws if the result carries no Intent. An Intent without a data URI
            // leaves savedUri null, and its string "null" fails the suffix check below.
            activity.savedUri = Objects.requireNonNull(result1.data)!!.data
            // Only a picked ".Statuses" folder is persisted; anything else shows the permission dialog again
            if (StringUtils.endsWith(activity.savedUri.toString(), ".Statuses")) {
                // A persistable grant keeps read access after the app restarts, which the stored
                // URI string depends on.
                activity.contentResolver.takePersistableUriPermission(
                    activity.savedUri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                val sharedPreferences: SharedPreferences =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val edit = sharedPreferences.edit()
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // next call already sees the new value.
                edit.putString("getwpdatat", activity.savedUri.toString())
                edit.apply()
                activity.openWhatsappIfConfigured()
            } else {
                activity.showWhatsappPermissionDialog()
            }
        }
    }

    /**
     * Both branches follow the same order: register the asset views, fill them, then set nativeAd
     * last so the SDK binds to views that are already populated.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (adType) {
            1 -> {
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "main_Big_Native_Loaded")
                // Hides the placeholder text that fills the slot until an ad arrives.
                activity.mainBinding!!.tvSpace.visibility = View.GONE
                val inflate =
                    activity.layoutInflater.inflate(R.layout.google_native, null) as View
                val adView = inflate
                    .findViewById<View>(R.id.native_ads) as NativeAdView
                adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
                adView.headlineView = adView.findViewById(R.id.appinstall_headline1)

                adView.bodyView = adView.findViewById(R.id.appinstall_body)

                val adMediaView = adView
                    .findViewById<MediaView>(R.id.ad_media)
                val mediaParams = adMediaView.layoutParams
                // Integer division: a 1920 px screen gives 320. The 300 fallback applies only when
                // screenHeight is below 6.
                if (activity.screenHeight / 6 > 0) {
                    mediaParams.height = activity.screenHeight / 6
                } else {
                    mediaParams.height = 300
                }
                mediaParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                adMediaView.layoutParams = mediaParams
                adView.mediaView = adMediaView
                adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
                // A missing icon is removed with GONE. A missing body or call-to-action below uses
                // INVISIBLE, so its space stays in the layout.
                if (nativeAd.icon == null) {
                    adView.iconView!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon!!.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }
                (adView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    adView.bodyView!!.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView!!.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                }
                // After binding, the container's old contents are cleared so only this ad is
                // shown.
                adView.nativeAd = nativeAd
                (activity.mainBinding!!.frmmain as FrameLayout).removeAllViews()
                (activity.mainBinding!!.frmmain as FrameLayout).addView(inflate)
            }

            else -> {
                // Logs the same event name as the type 1 branch, so the two placements are not
                // told apart in analytics.
                EventLogger.logEvent(AppContextHolder.getAnalytics(), "main_Big_Native_Loaded")
                activity.adsExitBinding!!.spaceText.visibility = View.GONE
                val inflate =
                    activity.layoutInflater.inflate(R.layout.google_native, null) as View
                val adView = inflate
                    .findViewById<View>(R.id.native_ads) as NativeAdView
                adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
                adView.headlineView = adView.findViewById(R.id.appinstall_headline1)

                adView.bodyView = adView.findViewById(R.id.appinstall_body)

                val adMediaView = adView
                    .findViewById<MediaView>(R.id.ad_media)
                val mediaParams = adMediaView.layoutParams
                // Here 300 is a real minimum. A 1920 px screen gives 384, while 1280 px gives 256
                // and is raised to 300.
                if (activity.screenHeight / 5 > 300) {
                    mediaParams.height = activity.screenHeight / 5
                } else {
                    mediaParams.height = 300
                }
                mediaParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                adMediaView.layoutParams = mediaParams
                adView.mediaView = adMediaView

                adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
                if (nativeAd.icon == null) {
                    adView.iconView!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon!!.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }
                (adView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    adView.bodyView!!.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView!!.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                }
                // The exit container is cleared before adding the view, so a later load replaces
                // the earlier ad rather than stacking.
                adView.nativeAd = nativeAd
                (activity.adsExitBinding!!.adContainer as FrameLayout).removeAllViews()
                (activity.adsExitBinding!!.adContainer as FrameLayout).addView(inflate)
            }
        }
    }
}
