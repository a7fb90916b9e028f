/*
 * One click handler serves both search-screen buttons, branching on the id fixed when it is made.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity

/** The search screen's clear button (0) and back button (1). */
class NavClickListener(val activity: SearchMusicActivity, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (id == 0) {
            activity.searchBinding.searchView.setText("")
        } else {
            // Every id other than 0 takes this branch, not only 1.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
