/*
 * Recolors the feedback dialog's Send button and text after each edit. It uses the active colors
 * when the host screen has at least one like or dislike and the text is longer than 6 characters,
 * and the light colors otherwise. It reads the choice lists from whichever of four screens hosts
 * the dialog. Only colors change here; the button's click handling is untouched.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import com.selvotia.songdownloadermp3downloader.activity.MainActivity
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.SettingActivity

/** The feedback text: Send turns active once a like or dislike is chosen and the text is longer than 6 characters. */
class FeedbackTextWatcher(val activity: Activity, val binding: DetailPropertyBinding, val id: Int) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
        // The host is matched by class in turn; any activity not matched first is cast to
        // SettingActivity and throws ClassCastException if it is not one.
        val choices: List<List<*>?> = when (activity) {
            is MainActivity -> listOf(activity.likedChoices, activity.dislikedChoices)
            is OnlineMusicActivity -> listOf(activity.likedChoices, activity.dislikedChoices)
            is OnlineMusicPlayerActivity -> listOf(activity.likedChoices, activity.dislikedChoices)
            else -> listOf((activity as SettingActivity).likedChoices, activity.dislikedChoices)
        }
        // One non-empty list is enough, and a null list counts as empty, as does null text. For
        // example, one like with 7 characters makes Send active, while exactly 6 characters leaves
        // it inactive.
        val ready = choices.any { !it.isNullOrEmpty() } && (text?.length ?: 0) > 6
        binding.submitButton.backgroundTintList =
            ColorStateList.valueOf(PermissionHelper.getColor(activity, if (ready) R.color.maincolor else R.color.ratelightbg))
        binding.submitText.setTextColor(PermissionHelper.getColor(activity, if (ready) R.color.white else R.color.light_dark))
    }
}
