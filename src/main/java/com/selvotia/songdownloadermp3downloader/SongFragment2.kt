/*
 * Shows the shared song list as a vertical list, ordered by the sort choice stored in DataHolder.
 * loadSongs picks the list, loading or empty state. In the list state it builds an adapter with
 * itemType 2, so entries bind as FolderModel folders, and then sorts at once. sortSongs reorders
 * the adapter's list in place and then redraws all rows, so it needs loadSongs to have created
 * folderAdapter first.
 */
package com.selvotia.songdownloadermp3downloader

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class SongFragment2 : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private lateinit var layLoading: LinearLayout
    private lateinit var folderAdapter: ArtistAdapter

    // sorts the shown list by the selected sort type and direction
    fun sortSongs() {
        var dataList = DataHolder.songs
        // The check reads DataHolder.songs, while the sort acts on folderAdapter.items, the list
        // that loadSongs passed in; if folderAdapter was never assigned, the lateinit access
        // throws.
        if (dataList != null && dataList.size > 0) {

            var sort_type = DataHolder.sortType
            var update = folderAdapter.items
            // Each sort type maps to a pair of SortComparator codes, ascending first: 1 gives 8 or
            // 9, 2 gives 10 or 11, 3 gives 12 or 13, and any other value gives 14 or 15. For
            // example, sort type 2 with ascending false uses 11.
            if (sort_type == 1) {
                if (DataHolder.ascending) {
                    Collections.sort(update, SortComparator(8))
                } else
                    Collections.sort(update, SortComparator(9));
            } else if (sort_type == 2) {
                if (DataHolder.ascending) {
                    Collections.sort(update, SortComparator(10))
                } else
                    Collections.sort(update, SortComparator(11));
            } else if (sort_type == 3) {
                if (DataHolder.ascending) {
                    Collections.sort(update, SortComparator(12))
                } else
                    Collections.sort(update, SortComparator(13));
            } else {
                if (DataHolder.ascending) {
                    Collections.sort(update, SortComparator(14))
                } else
                    Collections.sort(update, SortComparator(15));
            }

            // Collections.sort changes the order without telling the adapter, so this call is what
            // makes the rows show the new order.
            folderAdapter.notifyDataSetChanged()

        }else{
            Toast.makeText(requireActivity(), resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
        }
    }
    fun loadSongs(){

        var dataList = DataHolder.songs
        if (dataList != null && dataList.size > 0) {
            layLoading.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            emptyLayout!!.visibility = View.GONE
            // The sort runs only after the new adapter is assigned, because sortSongs reads
            // folderAdapter.
            if (isAdded) {
                folderAdapter = ArtistAdapter(requireActivity(), DataHolder.songs, ArtistClickListener(this, 2),2)
                folderAdapter.setHasStableIds(true)
                recyclerView!!.adapter = folderAdapter
                sortSongs()
            }
        } else if (DataHolder.isLoading) {
            // This is the same waiting branch as on the artist screen, but the posted
            // DispatchRunnable carries code 26.
            recyclerView!!.visibility = View.GONE
            layLoading.visibility = View.VISIBLE
            // still loading: check again in a second
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, 26),1000)
        } else {
            layLoading.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            emptyLayout!!.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_song, container, false)
        recyclerView = view.findViewById(R.id.all_image_rcy)
        emptyLayout = view.findViewById(R.id.lay_empty)
        layLoading = view.findViewById(R.id.layLoading)

        recyclerView!!.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        recyclerView!!.isNestedScrollingEnabled = false

        loadSongs()
        return view
    }
}
