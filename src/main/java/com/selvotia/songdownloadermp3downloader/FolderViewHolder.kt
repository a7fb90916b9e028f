/*
 * Holds the views of one grid item, found once when the holder is created. It also resizes the
 * item's icon box from the activity's screen width, so the box is always a fixed fraction of the
 * screen and not of the parent.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FolderViewHolder(adapter: ArtistAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val rootView: View
    val folderName: TextView
    val itemLayout: LinearLayout
    val thumbImage: ImageView
    val totalSongs: TextView

    init {
        this.rootView = view
        this.folderName = this.itemView.findViewById<View>(R.id.tv_folder_name) as TextView
        this.totalSongs = this.itemView.findViewById<View>(R.id.totalSong) as TextView

        itemLayout = this.itemView.findViewById(R.id.lay_item)

        this.thumbImage = this.itemView.findViewById<View>(R.id.imgThumb) as ImageView

        // The icon container is not kept as a field; it is only needed here for sizing.
        val imageLayout = this.itemView.findViewById<View>(R.id.lay_icon) as RelativeLayout

        val screenWidth = adapter.activity.resources.displayMetrics.widthPixels.toFloat()

        // Size the icon box relative to the screen width
        val layoutParams = imageLayout.layoutParams
        // For a 1080 px wide screen: height is 1080 / 2.3 ≈ 469.6, truncated to 469, and width is
        // 540. The params object is changed in place.
        layoutParams.height = (screenWidth / 2.3).toInt()
        layoutParams.width = (screenWidth / 2).toInt()
    }

}
