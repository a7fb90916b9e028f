/*
 * Filters a song list on every edit of a search field, acting only after the text has changed; the
 * other two watcher callbacks do nothing.
 */
package com.selvotia.songdownloadermp3downloader

import android.text.Editable
import android.text.TextWatcher
import com.selvotia.songdownloadermp3downloader.activity.OnlineMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity

/** Typing in a search field filters the online songs (0) or the device's songs (1) by name. */
class SearchTextWatcher(val activity: BaseActivity, val id: Int) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
        // Any id other than 0 is taken as the device-song search screen.
        val adapter = if (id == 0) (activity as OnlineMusicActivity).adapter else (activity as SearchMusicActivity).searchAdapter
        // With no adapter yet, the edit is ignored.
        adapter?.createListOperation()?.filter(text)
    }
}
