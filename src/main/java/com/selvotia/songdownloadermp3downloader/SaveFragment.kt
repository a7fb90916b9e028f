/*
 * Shows the files of the app's save folder as a two-column thumbnail grid, newest first, and opens
 * a tapped file in a video player or an image viewer depending on its .mp4 extension. The adapter
 * reads the saved field directly, so load() replaces that list and then notifies the adapter.
 * onResume reloads only when DataHolder.mediaDeleted was raised.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.wp.ShowImageActivity
import java.io.File

/** The statuses the user saved: a tap opens an image in the image viewer, a video in the saved-video player. */
class SaveFragment : Fragment() {
    private var saved = listOf<ItemInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.image_fragment, container, false)
        // The reused status layout's lay_no_wp view is hidden; this tab shows nodata instead when
        // the list is empty.
        view.findViewById<View>(R.id.lay_no_wp).visibility = View.GONE
        val recyclerView = view.findViewById<RecyclerView>(R.id.imgGridRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ItemViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.item_status, parent, false))

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                Glide.with(this@SaveFragment).load(File(saved[position].path!!)).into(holder.thumbnail)
                holder.mainLayout.setOnClickListener { open(saved, position) }
            }

            override fun getItemCount() = saved.size
        }
        load(view)
        return view
    }

    private fun load(view: View) {
        // listFiles gives null for a missing or unreadable folder, and orEmpty turns that into an
        // empty list, which shows nodata; files modified at times 5, 9 and 7 come out as 9, 7, 5.
        saved = AppSettings.getSaveFolder().listFiles().orEmpty().sortedByDescending { it.lastModified() }
            .map { file -> ItemInfo().apply { name = file.name; path = file.absolutePath } }
        view.findViewById<View>(R.id.nodata).visibility = if (saved.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.imgGridRecyclerView).adapter!!.notifyDataSetChanged()
    }

    /** A status deleted in a viewer opened from here leaves the list when the tab comes back. */
    override fun onResume() {
        super.onResume()
        if (DataHolder.mediaDeleted) {
            // The flag is cleared before reloading, so a later resume without a new deletion does
            // not reload again.
            DataHolder.mediaDeleted = false
            load(requireView())
        }
    }

    private fun open(saved: List<ItemInfo>, position: Int) {
        val intent = if (saved[position].name.orEmpty().endsWith(".mp4")) {
            // Only videos go to the player, so the tapped index is remapped: in [a.jpg, b.mp4,
            // c.mp4], tapping c (position 2) sends index 1 of [b, c].
            val videos = saved.filter { it.name.orEmpty().endsWith(".mp4") }
            AppSettings.selectedList = ArrayList(videos)
            Intent(requireActivity(), WpVideoPlayerActivity::class.java).putExtra("position", videos.indexOf(saved[position]))
        } else {
            // Images get the whole list as JSON, videos included, with the tapped position
            // unchanged.
            Intent(requireActivity(), ShowImageActivity::class.java)
                .putExtra("listOfImage", Gson().toJson(saved)).putExtra("Position", position)
        }
        startActivity(intent)
    }
}
