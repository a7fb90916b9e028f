/*
 * Handles the search key of two search fields: id 0 treats activity as OnlineMusicActivity, any
 * other id as SearchMusicActivity, and each hides the keyboard for the edited view.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.KeyEvent
import android.widget.TextView
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity

/** The keyboard's search key in the online (0) or device (1) search field: the keyboard closes. */
class EditorActionListener(val activity: BaseActivity, val id: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // If the id does not match the activity's real type, the cast throws ClassCastException.
        if (id == 0) {
            (activity as OnlineMusicActivity).hideKeyboard(view, activity)
        } else {
            (activity as SearchMusicActivity).hideKeyboard(view, activity)
        }
        // Returning true marks the action as consumed, whatever the action id.
        return true
    }
}
