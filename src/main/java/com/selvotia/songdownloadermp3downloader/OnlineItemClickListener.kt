/*
 * Turns a click on an online song's row or icons into an ActionCallback call, passing true as the
 * last argument only for the download icon.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import com.selvotia.songdownloadermp3downloader.Data.SongData

/** An online song's row (0), play icon (1) or download icon (2). */
class OnlineItemClickListener(val adapter: MultiTypeAdapter, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val song = (adapter.data as ArrayList<*>)[position] as SongData
        (adapter.listener as ActionCallback).onItemClicked(song, position, view, kind == 2)
    }
}
