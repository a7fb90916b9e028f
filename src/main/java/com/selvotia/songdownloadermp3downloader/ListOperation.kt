/*
 * Filter that matches by case-insensitive substring, against name in AppSettings.songList for mode
 * 0 and against title in AppSettings.searchItems for any other mode, then replaces the adapter's
 * data with the matches.
 */
package com.selvotia.songdownloadermp3downloader

import android.widget.Filter


/** Filters a MultiTypeAdapter's songs by name: the online list (0) or the search screen's songs (1). */
class ListOperation(val mode: Int, val adapter: MultiTypeAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null query becomes empty, which every name contains, so the whole list comes back; a
        // null list or name counts as empty.
        val query = constraint?.toString() ?: ""
        val matches: List<Any> = if (mode == 0) {
            AppSettings.songList.orEmpty().filter { it.name.orEmpty().contains(query, ignoreCase = true) }
        } else {
            AppSettings.searchItems.orEmpty().filter { it.title.orEmpty().contains(query, ignoreCase = true) }
        }
        return FilterResults().apply {
            values = ArrayList(matches)
            count = matches.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // The Filter base class runs performFiltering off the UI thread and this method on it, so
        // the data swap and refresh happen on the UI thread.
        adapter.data = results.values as ArrayList<*>
        adapter.notifyDataSetChanged()
    }
}
