/*
 * Looks up a queue row's four views by id once, at creation, so binding reuses them; a missing id
 * throws here because each field is declared non-null.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A song row of the player's queue. */
class SongQueueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.tv_folder_name)
    val number: TextView = itemView.findViewById(R.id.tv_number)
    val thumbImage: ImageView = itemView.findViewById(R.id.imgThumb)
    val itemLayout: LinearLayout = itemView.findViewById(R.id.lay_item)
}
