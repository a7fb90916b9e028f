/*
 * Holds the views of an online song row; its lateinit fields start unset and must be assigned
 * before use, or reading them throws.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class OnlineSongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var root: View
    lateinit var title: TextView
    lateinit var download: ImageView
    lateinit var play: ImageView
    lateinit var row: View
}
