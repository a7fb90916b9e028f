/*
 * A RecyclerView holder that keeps only its item view.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
