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
        val firstHandler = WhatsappActivity.firstHandler
        when(action){
            0->{
                activity.resetTabs()
                activity.whatsappBinding.imageButton.setBackgroundResource(R.drawable.main_bg_round)
                activity.whatsappBinding.imageText.setTextColor(activity.resources.getColor(R.color.white))
            if (activity.fragmentManager!!.findFragmentByTag("imgall") == null
            ) {
                activity.currentFragment = ImageFragment()
                val transaction = activity.fragmentManager!!.beginTransaction()
                transaction.OooO0o0(R.id.addFragment, activity.currentFragment as ImageFragment, "imgall")
                transaction.OooO0OO()
                transaction.OooO0oO(false)
            } else {
                if (!activity.fragmentManager!!.findFragmentByTag("imgall")!!.isVisible) {
                activity.currentFragment = ImageFragment()
                    val transaction = activity.fragmentManager!!.beginTransaction()
                    transaction.OooO0o0(R.id.addFragment, activity.currentFragment as ImageFragment, "imgall")
                    transaction.OooO0OO()
                    transaction.OooO0oO(false)
            }
            }
        }
            1->{
                activity.resetTabs()
                activity.whatsappBinding.videoButton.setBackgroundResource(R.drawable.main_bg_round)
                activity.whatsappBinding.videoText.setTextColor(activity.resources.getColor(R.color.white))
                if (activity.fragmentManager!!.findFragmentByTag("allvideo") == null
                ) {
                    activity.currentFragment = VideoFragment()
                    val transaction = activity.fragmentManager!!.beginTransaction()
                    transaction.OooO0o0(R.id.addFragment, activity.currentFragment as VideoFragment, "allvideo")
                    transaction.OooO0OO()
                    transaction.OooO0oO(false)
                } else {
                    if (!activity.fragmentManager!!.findFragmentByTag("allvideo")!!.isVisible) {
                activity.currentFragment = VideoFragment()
                        val transaction = activity.fragmentManager!!.beginTransaction()
                        transaction.OooO0o0(R.id.addFragment, activity.currentFragment as VideoFragment, "allvideo")
                        transaction.OooO0OO()
                        transaction.OooO0oO(false)
            }
            }
        }
            2->{
                activity.resetTabs()
                activity.whatsappBinding.saveButton.setBackgroundResource(R.drawable.main_bg_round)
                (activity.whatsappBinding.saveText as TextView).setTextColor(activity.resources.getColor(R.color.white))
                if (activity.fragmentManager!!.findFragmentByTag("savewp") == null) {
                    activity.currentFragment = SaveFragment()
                    val transaction = activity.fragmentManager!!.beginTransaction()
                    transaction.OooO0o0(R.id.addFragment, activity.currentFragment as SaveFragment, "savewp")
                    transaction.OooO0OO()
                    transaction.OooO0oO(false)
                } else {
                    if (!activity.fragmentManager!!.findFragmentByTag("savewp")!!.isVisible) {
                activity.currentFragment = SaveFragment()
                        val transaction = activity.fragmentManager!!.beginTransaction()
                        transaction.OooO0o0(R.id.addFragment, activity.currentFragment as SaveFragment, "savewp")
                        transaction.OooO0OO()
                        transaction.OooO0oO(false)
            }
        }

            }
            3->{
        HandlerUtils.start(0, Handler(Looper.getMainLooper()), 500L)
        try {
            activity.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                activity.startActivity(activity.packageManager.getLaunchIntentForPackage("com.whatsapp"))
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")))
            } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")))
        }

    }
            }
            else->{
                activity.onBackPressedDispatcher.onBackPressed()

            }
        }
    }

}
