/*
 * Shows each item's path as a thumbnail in a grid, loaded through Glide. Each row gets a
 * MediaClickListener that carries the row position and this adapter's type, so a subclass changes
 * what a tap opens by passing another type.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The grid of status images (type 0): a tap opens it through MediaClickListener. */
open class ImageAdapter(val context: Activity, val items: ArrayList<ItemInfo>, val type: Int = 0) :
    RecyclerView.Adapter<ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_status, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Glide.with(context).load(items[position].path).into(holder.thumbnail)
        // A new listener is attached on each bind and keeps the position the row had at that bind.
        holder.mainLayout.setOnClickListener(MediaClickListener(this, position, type))
    }

    override fun getItemCount() = items.size
}
