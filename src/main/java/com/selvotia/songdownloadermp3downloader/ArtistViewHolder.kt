/*
 * Holds the views of one artist row and, when created, resizes its icon box from the screen width
 * in pixels, taken from the adapter's activity.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView

class ArtistViewHolder(adapter:ArtistAdapter,itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {

        // size the icon box relative to the screen width
        val lay_icon = itemView.findViewById<RelativeLayout>(R.id.lay_icon)
        var cardRadius = adapter.activity.resources.displayMetrics.widthPixels
        // Width and height are truncated divisions of the screen width: on a 1080-pixel screen the
        // box is 469 wide (1080 / 2.3) and 415 high (1080 / 2.6).
        lay_icon.layoutParams.height = (cardRadius / 2.6).toInt()
        lay_icon.layoutParams.width = (cardRadius / 2.3).toInt()
    }

    val rootView: View = itemView
    val folderName: TextView = itemView.findViewById(R.id.tv_folder_name)
    val totalSongs: TextView = itemView.findViewById(R.id.totalSong)
    val itemLayout : LinearLayout = itemView.findViewById(R.id.lay_item)
    val thumbImage: CircleImageView = itemView.findViewById(R.id.imgThumb)
}
