/*
 * Folder row holder that looks up its name, song-count and row layout views once, at creation, so
 * binding a row only sets their content.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A folder row: its name and song count. */
class FolderViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val folderName: TextView = itemView.findViewById(R.id.tv_folder_name)
    val totalSongs: TextView = itemView.findViewById(R.id.totalSong)
    val itemLayout: LinearLayout = itemView.findViewById(R.id.lay_item)
}
