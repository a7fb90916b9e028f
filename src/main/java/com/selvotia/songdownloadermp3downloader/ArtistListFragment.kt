/*
 * Shows the entries of DataHolder.albums as a two-column grid and switches between the grid, a
 * loading layout and an empty layout. onCreateView binds the three views and sets up the grid,
 * then calls refreshArtistList. While the list is null or empty and DataHolder.isLoading is set,
 * refreshArtistList shows the loading layout and re-posts itself on the main looper every second.
 * It stops when data arrives or loading ends.
 */
package com.selvotia.songdownloadermp3downloader

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ArtistListFragment : Fragment() {
    /**
     * These four fields are set in onCreateView, and the adapter is set in refreshArtistList.
     * Reading one before then throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var emptyLayout: LinearLayout
    lateinit var loadingLayout: LinearLayout
    lateinit var artistAdapter: ArtistAdapter

    /**
     * Chooses which of the three layouts is visible. A new adapter is built on every call that
     * finds data.
     */
    fun refreshArtistList() {
        val artistList = DataHolder.albums
        // A null list and an empty list are treated the same and fall through to the loading or
        // empty branch.
        if (artistList != null && artistList.size > 0) {
            loadingLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            // requireActivity throws when the fragment is detached, so only the adapter step is
            // skipped then. The visibility changes above still apply.
            if (isAdded) {
                artistAdapter = ArtistAdapter(
                    requireActivity(), DataHolder.albums, ArtistClickListener(this, 0), 0
                )
                // Set before the adapter is attached, because RecyclerView rejects a change to
                // stable ids once observers are registered.
                artistAdapter.setHasStableIds(true)
                recyclerView.adapter = artistAdapter
            }
        } else {
            if (DataHolder.isLoading) {
                recyclerView.visibility = View.GONE
                loadingLayout.visibility = View.VISIBLE
                // Retry until loading has finished
                Handler(Looper.getMainLooper()).postDelayed(
                    this@ArtistListFragment::refreshArtistList, (1000).toLong()
                )
            } else {
                // Loading has finished with nothing to show, so no retry is posted.
                loadingLayout.visibility = View.GONE
                recyclerView.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_artist, container, false)
        recyclerView = inflate.findViewById<RecyclerView>(R.id.all_image_rcy)
        emptyLayout = inflate.findViewById(R.id.lay_empty)
        loadingLayout = inflate.findViewById(R.id.layLoading)
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        recyclerView.isNestedScrollingEnabled = false
        // Called only after the lateinit views above are assigned, since refreshArtistList touches
        // all three.
        refreshArtistList()
        return inflate
    }
}
