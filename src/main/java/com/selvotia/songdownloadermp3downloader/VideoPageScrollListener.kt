/*
 * Drives a paged video list as it scrolls. On each scroll event it rescales every attached child
 * according to where its top edge sits, then works out the current page from the horizontal scroll
 * offset. When that page differs from the activity's selectedIndex, it releases the old player and
 * builds a new SimpleExoPlayer. The new player is bound to the PlayerView inside the page's view,
 * given that item's path and prepared, and a click listener is attached to the page's control
 * layout. The two mode branches do the same steps on different activity classes and field names,
 * so a change to one usually belongs in both.
 */
package com.selvotia.songdownloadermp3downloader

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity

/**
 * Scroll listener shared by several owners; [mode] selects the behaviour:
 * 1 drives a [VideoPlayerActivity], any other value drives a [WpVideoPlayerActivity].
 */
class VideoPageScrollListener(val target: Any, val mode: Int) : RecyclerView.OnScrollListener() {

    /**
     * State changes do nothing; all the work happens in onScrolled, on every scroll step.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recycler: RecyclerView, horizontalOffset: Int, verticalOffset: Int) {
        when (mode) {
            1 -> {
                val activity = target as VideoPlayerActivity
                val itemCount = recycler.childCount
                // This requires at least one attached child. emptyWidth is half of the horizontal
                // room beside the first child, yet below it serves as a threshold on each child's
                // top edge.
                val itemWidth = recycler.getChildAt(0).width
                val emptyWidth = (recycler.width - itemWidth) / 2
                for (index in 0 until itemCount) {
                    val currentItem: View = recycler.getChildAt(index)
                    // At or above the threshold, the scale shrinks from 1.0 toward 0.9 as the
                    // child moves up by as much as its own height, and it stays at 0.9 beyond
                    // that. For example, emptyWidth 0, height 1000 and top -250 give ratio 0.25
                    // and scale 0.975.
                    if (currentItem.top <= emptyWidth) {
                        val ratio = if (currentItem.top >= emptyWidth - (currentItem.height)) {
                            (emptyWidth - currentItem.top).toFloat() / currentItem.height
                        } else {
                            1.0f
                        }

                        val scala = 1 - (ratio * 0.1f)
                        currentItem.scaleX = scala
                        currentItem.scaleY = scala
                    } else {
                        // Below the threshold, the ratio measures how far the top sits above the
                        // bottom band. For example, recycler height 1000, emptyWidth 0, child
                        // height 1000 and top 500 give ratio 0.5 and scale 0.95. A top past the
                        // band gives 0.9.
                        val ratio = if (currentItem.top <= recycler.height - emptyWidth) {
                            (recycler.height - emptyWidth - currentItem.top).toFloat() / currentItem.height
                        } else {
                            0.0f
                        }
                        val scala = ratio * 0.1f + 0.9f
                        currentItem.scaleX = scala
                        currentItem.scaleY = scala
                    }
                }


                // Integer division floors the offset to a page index; for example, an offset of
                // 2500 over a width of 1080 gives page 2.
                val position: Int = (recycler.computeHorizontalScrollOffset() / recycler.width)
                if (position != activity.selectedIndex) {
                    activity.selectedIndex = position
                    // The old player is released before its reference is overwritten; after this
                    // line the old instance can no longer be reached from the activity.
                    activity.player?.release()
                    val positionVideo = activity.selectedIndex
                    val layoutManager = activity.layoutManager
                    // The page's view must already be laid out. Otherwise findViewByPosition
                    // returns null and the assertion throws.
                    val view = layoutManager!!.findViewByPosition(positionVideo)
                    activity.playerView = view!!.findViewById<View>(R.id.playerview) as PlayerView
                    activity.overlayImage = view.findViewById<View>(R.id.imgvPlay) as ImageView
                    val controlLayout = view.findViewById<View>(R.id.layControl) as RelativeLayout
                    activity.currentItem = activity.videoList!![positionVideo]
                    activity.videoTitle = activity.currentItem!!.path
                    activity.player = SimpleExoPlayer.Builder(activity)
                        .setTrackSelector(DefaultTrackSelector(activity)).build()
                    activity.playerView!!.setPlayer(activity.player)

                    activity.player!!.setMediaItem(MediaItem.fromUri(activity.currentItem!!.path!!))
                    // The media item is prepared here but not started.
                    activity.player!!.prepare()


                    controlLayout.setOnClickListener(PlayerClickListener(activity, 4))


                }
            }
            else -> {

                // This branch does the same sizing and page switch as mode 1, but on the
                // WpVideoPlayerActivity fields thumbnailView, helper and videoPath, and it sets
                // VideoActionListener on the control layout.
                val activity = target as WpVideoPlayerActivity


                val itemCount = recycler.childCount
                val itemWidth = recycler.getChildAt(0).width
                val emptyWidth = (recycler.width - itemWidth) / 2
                for (index in 0 until itemCount) {
                    val currentItem: View = recycler.getChildAt(index)
                    if (currentItem.top <= emptyWidth) {
                        val ratio = if (currentItem.top >= emptyWidth - (currentItem.height)) {
                            (emptyWidth - currentItem.top).toFloat() / currentItem.height
                        } else {
                            1.0f
                        }

                        val scala = 1 - (ratio * 0.1f)
                        currentItem.scaleX = scala
                        currentItem.scaleY = scala
                    } else {
                        val ratio = if (currentItem.top <= recycler.height - emptyWidth) {
                            (recycler.height - emptyWidth - currentItem.top).toFloat() / currentItem.height
                        } else {
                            0.0f
                        }
                        val scala = ratio * 0.1f + 0.9f
                        currentItem.scaleX = scala
                        currentItem.scaleY = scala
                    }
                }


                val position: Int =
                    (recycler.computeHorizontalScrollOffset() / recycler.width)
                if (position != activity.selectedIndex) {
                    activity.selectedIndex = position
                    activity.player?.release()
                    val positionVideo = activity.selectedIndex
                    val layoutManager = activity.layoutManager
                    val view = layoutManager!!.findViewByPosition(positionVideo)
                    activity.playerView = view!!.findViewById<View>(R.id.playerview) as PlayerView
                    activity.thumbnailView = view.findViewById<View>(R.id.imgvPlay) as ImageView
                    val controllerView = view.findViewById<View>(R.id.layControl) as RelativeLayout
                    activity.helper = activity.videoList!![positionVideo]
                    activity.videoPath = activity.helper!!.path
                    activity.player = SimpleExoPlayer.Builder(activity)
                        .setTrackSelector(DefaultTrackSelector(activity)).build()
                    activity.playerView!!.setPlayer(activity.player)

                    activity.player!!.setMediaItem(MediaItem.fromUri(activity.helper!!.path!!))
                    activity.player!!.prepare()


                    controllerView.setOnClickListener(VideoActionListener(activity, 4))


                }
            }


        }
    }

}
