package com.selvotia.songdownloadermp3downloader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A song row's more icon (0) or the row itself (1), handed to the list's ActionCallback. */
class SongListClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val song: SongInfo,
    val position: Int,
    val holder: SongViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val callback = if (adapter is MultiTypeAdapter) adapter.listener else (adapter as MediaListAdapter).action
        (callback as ActionCallback).onItemClicked(song, position, holder.layItem, kind == 0)
    }
}
