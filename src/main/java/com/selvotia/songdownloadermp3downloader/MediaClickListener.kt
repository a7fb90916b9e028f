/*
 * Handles a tap on a media grid item by publishing the adapter's list to AppSettings and opening a
 * viewer at the tapped position. A type of 0 expects an ImageAdapter and opens ImageActivity; any
 * other type expects a DownloadConfig and opens VideoPlayerActivity. A holder of the wrong class
 * therefore throws ClassCastException on click.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.wp.ImageActivity

class MediaClickListener(
    val holder: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Copies the adapter's items into a new list, so later changes to the adapter's list
            // do not reach selectedMediaList. position must be a valid index into items.
            0 -> {
                val imageAdapter = holder as ImageAdapter
                AppSettings.selectedMediaList = ArrayList()
                AppSettings.selectedMediaList.addAll(imageAdapter.items)
                val gotoImage = Intent(imageAdapter.context, ImageActivity::class.java)
                // NEW_TASK allows starting from a context that is not an Activity. CLEAR_TOP
                // removes activities stacked above an existing ImageActivity.
                gotoImage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                gotoImage.putExtra("type", imageAdapter.type)
                gotoImage.putExtra("Position", position)
                val mediaItem = imageAdapter.items[position] as ItemInfo
                gotoImage.putExtra("Vplay", mediaItem.path)
                imageAdapter.context.startActivity(gotoImage)
            }
            else -> {
                val downloadsAdapter = holder as DownloadConfig
                // Unlike type 0, this assigns the adapter's own list object, so later changes to
                // downloadsAdapter.items show through selectedList.
                AppSettings.selectedList = downloadsAdapter.items
                val gotoPlayer = Intent(downloadsAdapter.context, VideoPlayerActivity::class.java)
                gotoPlayer.putExtra("position", position)
                downloadsAdapter.context.startActivity(gotoPlayer)
            }
        }
    }
}
