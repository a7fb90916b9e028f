/*
 * Holds one list row's views for callers to bind and wire up, and at construction sizes the row's
 * thumbnail from the screen width so it keeps the same shape on every screen.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val thumbnail: ImageView = itemView.findViewById(R.id.img)
    val mainLayout: RelativeLayout = itemView.findViewById(R.id.main)
    val downloadButton: LinearLayout = itemView.findViewById(R.id.w_download)
    val shareButton: LinearLayout = itemView.findViewById(R.id.wShare)

    init {
        itemView.findViewById<View>(R.id.w_play) as LinearLayout
        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()

        // The params are changed in place: height is screen width / 1.6 and width is screen width
        // / 2, so a 1080 px screen gives a 675 by 540 thumbnail.
        val params = thumbnail.layoutParams as RelativeLayout.LayoutParams
        params.height = (screenWidth / 1.6).toInt()
        params.width = (screenWidth / 2).toInt()
    }
}
