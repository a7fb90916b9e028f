/*
 * Shows the shared artist list in a two-column grid, and each time showArtists runs it picks one
 * of three states: a filled list, a loading indicator, or the empty layout. onCreateView must bind
 * the three views before it calls showArtists, because showArtists reads layLoading, which is
 * lateinit, and reads the other views with !!.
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

class ArtistFragment : Fragment() {
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private lateinit var layLoading: LinearLayout
    private lateinit var artistAdapter: ArtistAdapter

    fun showArtists(){

        var dataList = DataHolder.artists
        if (dataList != null && dataList.size > 0) {
            layLoading.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            emptyLayout!!.visibility = View.GONE
            // The views are switched first, and only while the fragment is still attached is a new
            // adapter built over DataHolder.artists with itemType 1, so the rows bind as artists.
            if (isAdded) {
                artistAdapter = ArtistAdapter(requireActivity(), DataHolder.artists, ArtistClickListener(this, 1),1)
                artistAdapter.setHasStableIds(true)
                recyclerView!!.adapter = artistAdapter
            }
        } else if (DataHolder.isLoading) {
            // This branch posts a DispatchRunnable, built with this fragment and code 25, to the
            // main looper with a 1000 ms delay.
            recyclerView!!.visibility = View.GONE
            layLoading.visibility = View.VISIBLE
            // still loading: check again in a second
            Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, 25),1000)
        } else {
            layLoading.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            emptyLayout!!.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_artist, container, false)
        recyclerView = view.findViewById(R.id.all_image_rcy)
        emptyLayout = view.findViewById(R.id.lay_empty)
        layLoading = view.findViewById(R.id.layLoading)

        recyclerView!!.layoutManager = GridLayoutManager(requireActivity(),2)
        recyclerView!!.isNestedScrollingEnabled = false

        showArtists()
        return view
    }
}
