/*
 * Handles the settings screen's rows, chosen by id: back, the language screen, the privacy page,
 * the store listing, a share chooser, and the feedback dialog. The feedback dialog resets the
 * activity's likedChoices and dislikedChoices. Each like or dislike icon then adds or removes its
 * string there through toggle. The text watcher and FeedbackClickListener take the dialog's
 * binding from there.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.selvotia.songdownloadermp3downloader.activity.LanguageActivity
import com.selvotia.songdownloadermp3downloader.activity.SettingActivity

/** The settings rows: back (0), feedback (1), language (2), privacy policy (3), rate us (4), share app (5). */
class SettingClickListener(val activity: SettingActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> showFeedback()
            2 -> {
                AppSettings.removeAddsOrNot = true
                activity.startActivity(Intent(activity, LanguageActivity::class.java))
            }
            3 -> openPage(activity.getString(R.string.privacy_policy_url))
            // Opens the store app's market: listing first; if starting it throws, for example when
            // no app handles that scheme, the same listing opens as a Play Store web page.
            4 -> try {
                openPage("market://details?id=" + activity.packageName)
            } catch (e: Exception) {
                openPage("https://play.google.com/store/apps/details?id=" + activity.packageName)
            }
            else -> {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                    .putExtra(
                        Intent.EXTRA_TEXT,
                        "Download all music for free with powerful music musivplayer\n\nhttps://play.google.com/store/apps/details?id=" + activity.packageName
                    )
                activity.startActivity(Intent.createChooser(share, "choose one"))
            }
        }
    }

    private fun openPage(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Likes and dislikes toggle in likedChoices / dislikedChoices; Send is FeedbackClickListener 7. */
    private fun showFeedback() {
        val dialog = Dialog(activity)
        val binding = DetailPropertyBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)
        dialog.show()
        // Both lists are new for each dialog, so choices from an earlier opening are dropped.
        activity.likedChoices = ArrayList<String>()
        activity.dislikedChoices = ArrayList()
        // texts[index] pairs by position: the first like icon and the first dislike icon (number
        // 4) both use feed_txt4, and so on down to number 2 and feed_txt2.
        val texts = listOf(R.string.feed_txt4, R.string.feed_txt3, R.string.feed_txt2)
        listOf(binding.likeIcon4, binding.likeIcon3, binding.likeIcon2).forEachIndexed { index, icon ->
            icon.setOnClickListener { toggle(activity.likedChoices, texts[index], icon, R.drawable.ic_like, R.drawable.ic_like_select) }
        }
        listOf(binding.dislikeIcon4, binding.dislikeIcon3, binding.dislikeIcon2).forEachIndexed { index, icon ->
            icon.setOnClickListener { toggle(activity.dislikedChoices, texts[index], icon, R.drawable.ic_dislike, R.drawable.ic_dislike_selected) }
        }
        binding.feedbackInput.addTextChangedListener(FeedbackTextWatcher(activity, binding, 3))
        binding.closeButton.setOnClickListener(CloseDialogClickListener(dialog, 14))
        binding.submitButton.setOnClickListener(FeedbackClickListener(binding, activity, dialog, 7))
    }

    /**
     * The toggle works by value. remove returns true when the string was present, so a second tap
     * takes it out and shows the off icon; otherwise it is added and the on icon is shown. The
     * like and dislike lists are separate, so one text can sit in both.
     */
    private fun toggle(choices: ArrayList<String>, text: Int, icon: ImageView, off: Int, on: Int) {
        val list = choices
        val value = activity.getString(text)
        if (list.remove(value)) icon.setImageResource(off) else {
            list.add(value)
            icon.setImageResource(on)
        }
    }
}
