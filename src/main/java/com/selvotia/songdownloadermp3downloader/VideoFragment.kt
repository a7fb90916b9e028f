/*
 * Builds a two-column grid of the .mp4 files among WhatsApp's status media and uses DownloadConfig
 * as the grid's adapter. The app counts WhatsApp as installed when it has a launch intent. That
 * check picks between the status panel and the install panel, and without WhatsApp the list stays
 * empty. The files come from AppContextHolder.getMediaFiles on Android 11 or later when a tree URI
 * is saved, and otherwise straight from the file system.
 */
package com.selvotia.songdownloadermp3downloader

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** The WhatsApp status videos: a grid of them; a tap opens the video pager. */
class VideoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.image_fragment, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.imgGridRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        val installed = requireActivity().packageManager.getLaunchIntentForPackage("com.whatsapp") != null
        view.findViewById<View>(R.id.lay_wpv).visibility = if (installed) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.lay_no_wp).visibility = if (installed) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.lay_install).setOnClickListener(ClickHandler2(this, 8))
        val videos = ArrayList<ItemInfo>()
        if (installed) {
            // On Android 11 and later without a saved tree URI, the code falls through to direct
            // file access below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && AppSettings.treeUri != null) {
                AppContextHolder.getMediaFiles(requireActivity(), AppSettings.treeUri!!).items
                    .filter { it.name.orEmpty().endsWith(".mp4") }
                    .forEach { videos.add(ItemInfo().apply { name = it.name; path = it.path }) }
            } else {
                // listFiles gives null when the folder is missing or unreadable. orEmpty turns
                // that into an empty list, so the no-data view shows instead of a crash.
                File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses").listFiles().orEmpty()
                    .filter { it.name.endsWith(".mp4") }
                    .forEach { videos.add(ItemInfo().apply { name = it.name; path = it.absolutePath }) }
            }
        }
        view.findViewById<View>(R.id.nodata).visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.adapter = DownloadConfig(requireActivity(), videos)
        return view
    }
}
