package com.selvotia.songdownloadermp3downloader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row tap: a language is picked (0), or an album, artist, folder or queued song row is handed on (1-4). */
class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any?,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            val languageAdapter = adapter as MultiTypeAdapter
            val code = (item as LanguageItem).code
            languageAdapter.data = code
            languageAdapter.notifyDataSetChanged()
            (languageAdapter.listener as LanguageClickListener).onLanguageSelected(code)
        } else {
            (adapter as ArtistAdapter).listener.invoke(position.toLong(), kind == 4)
        }
    }
}
