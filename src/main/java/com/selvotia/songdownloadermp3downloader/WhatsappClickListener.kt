/*
 * Handles taps on the WhatsApp status screen, with action choosing the job. Actions 0, 1 and 2
 * call resetTabs, highlight the photo, video or saver tab, and show StatusImagesFragment,
 * VideoFragment or SaveFragment in addFragment. Action 3 opens WhatsApp or its store page, and any
 * other value acts as a back press. Each tab branch records the fragment it shows in the
 * activity's currentFragment.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selvotia.songdownloadermp3downloader.activity.WhatsappActivity

class WhatsappClickListener(val activity: WhatsappActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each tab branch swaps fragments only when no fragment carries its tag or the tagged one
        // is not visible. Tapping the tab already on screen therefore keeps its fragment instead
        // of replacing it with a new one.
        when(action){
            0->{
                activity.resetTabs()
                activity.whatsappBinding.photoTab.setBackgroundResource(R.drawable.main_bg_round)
                activity.whatsappBinding.txtPhoto.setTextColor(activity.resources.getColor(R.color.white))
            if (activity.activityFragmentManager!!.findFragmentByTag("imgall") == null
            ) {
                // currentFragment holds the new fragment, and the cast reads it back with its
                // concrete type for replace.
                activity.currentFragment = StatusImagesFragment()
                val transaction = activity.activityFragmentManager!!.beginTransaction()
                // The tag given here is the one the lookup above searches for, so both must use
                // the same string.
                transaction.replace(R.id.addFragment, activity.currentFragment as StatusImagesFragment, "imgall")
                transaction.commit()
            } else {
                if (!activity.activityFragmentManager!!.findFragmentByTag("imgall")!!.isVisible) {
                activity.currentFragment = StatusImagesFragment()
                    val transaction = activity.activityFragmentManager!!.beginTransaction()
                    transaction.replace(R.id.addFragment, activity.currentFragment as StatusImagesFragment, "imgall")
                    transaction.commit()
            }
            }
        }
            1->{
                activity.resetTabs()
                activity.whatsappBinding.videoTab.setBackgroundResource(R.drawable.main_bg_round)
                activity.whatsappBinding.txtVideo.setTextColor(activity.resources.getColor(R.color.white))
                if (activity.activityFragmentManager!!.findFragmentByTag("allvideo") == null
                ) {
                    activity.currentFragment = VideoFragment()
                    val transaction = activity.activityFragmentManager!!.beginTransaction()
                    transaction.replace(R.id.addFragment, activity.currentFragment as VideoFragment, "allvideo")
                    transaction.commit()
                } else {
                    if (!activity.activityFragmentManager!!.findFragmentByTag("allvideo")!!.isVisible) {
                activity.currentFragment = VideoFragment()
                        val transaction = activity.activityFragmentManager!!.beginTransaction()
                        transaction.replace(R.id.addFragment, activity.currentFragment as VideoFragment, "allvideo")
                        transaction.commit()
            }
            }
        }
            2->{
                activity.resetTabs()
                activity.whatsappBinding.saverTab.setBackgroundResource(R.drawable.main_bg_round)
                (activity.whatsappBinding.txtSaver as TextView).setTextColor(activity.resources.getColor(R.color.white))
                // The saver tab follows the same rule with the tag savewp for both its lookup and
                // its replace.
                if (activity.activityFragmentManager!!.findFragmentByTag("savewp") == null) {
                    activity.currentFragment = SaveFragment()
                    val transaction = activity.activityFragmentManager!!.beginTransaction()
                    transaction.replace(R.id.addFragment, activity.currentFragment as SaveFragment, "savewp")
                    transaction.commit()
                } else {
                    if (!activity.activityFragmentManager!!.findFragmentByTag("savewp")!!.isVisible) {
                activity.currentFragment = SaveFragment()
                        val transaction = activity.activityFragmentManager!!.beginTransaction()
                        transaction.replace(R.id.addFragment, activity.currentFragment as SaveFragment, "savewp")
                        transaction.commit()
            }
        }

            }
            3->{
        DelayedAction.schedule(0, Handler(Looper.getMainLooper()), 500L)
        try {
            // getPackageInfo throws NameNotFoundException when com.whatsapp is not installed,
            // which skips the launch and moves to the store fallback.
            activity.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                activity.startActivity(activity.packageManager.getLaunchIntentForPackage("com.whatsapp"))
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                // The market scheme is handled by a store app. If none handles it,
                // ActivityNotFoundException leads to the web page below.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")))
            } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")))
        }

    }
            }
            else->{
                // Any action outside 0 to 3 is treated as a back press through the activity's
                // dispatcher.
                activity.onBackPressedDispatcher.onBackPressed()

            }
        }
    }

}
