/*
 * Language row holder whose views are assigned by the adapter after creation, not looked up here.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * lateinit: reading any of these before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var flag: ImageView
}
