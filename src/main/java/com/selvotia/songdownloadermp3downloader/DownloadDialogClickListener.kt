/*
 * Serves both buttons of the rate dialog shown after a download. The constructor's parameter order
 * chooses the role: (activity, dialog) makes Rate and (dialog, activity) makes Later. Both dismiss
 * the dialog, and Later stops there. Rate sets rateDialogShown and then reads the activity's code.
 * Above 3 it opens the store page. Otherwise it opens a feedback dialog whose toggles, text
 * watcher and buttons share one binding and fresh choice lists on the activity.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity

/** The rate dialog after a download on the online screen: Rate (store page, or feedback for 3 stars or fewer) and Later. */
class DownloadDialogClickListener private constructor(val activity: OnlineMusicActivity, val dialog: Dialog, val rate: Boolean) :
    View.OnClickListener {
    constructor(activity: OnlineMusicActivity, dialog: Dialog) : this(activity, dialog, true)
    constructor(dialog: Dialog, activity: OnlineMusicActivity) : this(activity, dialog, false)

    override fun onClick(view: View) {
        dialog.dismiss()
        if (!rate) {
            return
        }
        AppSettings.rateDialogShown = true
        // For example, a code of 4 or 5 goes to the store, while 3 or lower opens the feedback
        // form.
        if (activity.code > 3) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
            // The first high rating sets the first key; once it is true, every later one sets the
            // second key instead.
            val key = if (preferences.getBoolean("mudowncretime", false)) "mudowneaterr" else "mudowncretime"
            preferences.edit().putBoolean(key, true).apply()
            Toast.makeText(activity, activity.getString(R.string.rating_us), Toast.LENGTH_SHORT).show()
            val page = "details?id=" + activity.packageName
            // The market scheme targets the store app. If nothing handles it, startActivity throws
            // and the store's web page opens instead.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
            } catch (e: Exception) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
            }
            return
        }
        val feedback = Dialog(activity)
        val binding = DetailPropertyBinding.inflate(LayoutInflater.from(activity))
        feedback.setContentView(binding.root)
        feedback.show()
        // Reset before the toggles are wired, so choices from an earlier feedback dialog do not
        // carry over; FeedbackTextWatcher reads these lists.
        activity.likedChoices = ArrayList()
        activity.dislikedChoices = ArrayList()
        // The index follows this order: like icons 4, 3 and 2 get 0 to 2, and dislike icons 4, 3
        // and 2 get 3 to 5.
        listOf(binding.likeIcon4, binding.likeIcon3, binding.likeIcon2, binding.dislikeIcon4, binding.dislikeIcon3, binding.dislikeIcon2)
            .forEachIndexed { index, toggle -> toggle.setOnClickListener(PropertyToggleClickListener(activity, binding, index)) }
        binding.feedbackInput.addTextChangedListener(FeedbackTextWatcher(activity, binding, 1))
        binding.closeButton.setOnClickListener(CloseDialogClickListener(feedback, 9))
        binding.submitButton.setOnClickListener(FeedbackClickListener(binding, activity, feedback, 4))
    }
}
