/*
 * Carries a song row's views in lateinit fields, which the creating code must assign before
 * binding reads them, or reading throws.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var rootView: View
    lateinit var folderName: TextView
    lateinit var numberText: TextView
    lateinit var layItem: LinearLayout
    lateinit var moreIcon: ImageView
    lateinit var thumb: ImageView
}
