/*
 * A horizontal pager that snaps to one status video per page, opened at the intent's "position"
 * extra with the screen kept on. MediaListAdapter and VideoPageScrollListener both get this
 * activity, and the player and view fields are public. requestDelete asks the system to delete,
 * and a confirmed result in onActivityResult runs DispatchRunnable case 21. Playback pauses in
 * onPause and the player is released in onDestroy.
 */
package com.selvotia.songdownloadermp3downloader.activity

import android.app.Activity
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotia.songdownloadermp3downloader.ActivityBase
import com.selvotia.songdownloadermp3downloader.AppSettings
import com.selvotia.songdownloadermp3downloader.AudioFocusHandler
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.DataHolder
import com.selvotia.songdownloadermp3downloader.DispatchRunnable
import com.selvotia.songdownloadermp3downloader.ItemInfo
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.MediaListAdapter
import com.selvotia.songdownloadermp3downloader.VideoActionListener
import com.selvotia.songdownloadermp3downloader.VideoPageScrollListener
import com.selvotia.songdownloadermp3downloader.VideoPlayBinding

/** The saved status videos, one per page: back, delete, share, share to WhatsApp (VideoActionListener 0-3). */
class WpVideoPlayerActivity : ActivityBase() {
    lateinit var wpVideoPlayBinding: VideoPlayBinding
    lateinit var layoutManager: LinearLayoutManager
    var videoList: ArrayList<ItemInfo>? = null
    var selectedIndex = -1
    var player: SimpleExoPlayer? = null
    var playerView: PlayerView? = null
    var thumbnailView: ImageView? = null
    var helper: ItemInfo? = null
    var videoPath: String? = null
    var videoUri: Uri? = null
    var selectedItems: ArrayList<Uri>? = null
    var audioManager: AudioManager? = null
    val externalContentUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val deleteCallback = AudioFocusHandler(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on while this window is visible, so the display does not dim during a
        // video.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))
        wpVideoPlayBinding = VideoPlayBinding.inflate(layoutInflater)
        setContentView(wpVideoPlayBinding.root)
        // videoList points at AppSettings.selectedList itself, but the adapter gets a new
        // ArrayList of the same items, so removing from one list does not change the other. A null
        // list throws at the !! below.
        videoList = AppSettings.selectedList
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        wpVideoPlayBinding.mRecyclerViewVideo.layoutManager = layoutManager
        // PagerSnapHelper settles every fling on one item, so the horizontal list acts as a pager.
        PagerSnapHelper().attachToRecyclerView(wpVideoPlayBinding.mRecyclerViewVideo)
        wpVideoPlayBinding.mRecyclerViewVideo.adapter = MediaListAdapter(this, this, ArrayList<Any>(videoList!!))
        wpVideoPlayBinding.mRecyclerViewVideo.addOnScrollListener(VideoPageScrollListener(this, 2))
        // scrollToPosition jumps without animation, and a missing extra opens the first video.
        wpVideoPlayBinding.mRecyclerViewVideo.scrollToPosition(intent.getIntExtra("position", 0))
        wpVideoPlayBinding.backbtn.setOnClickListener(VideoActionListener(this, 0))
        wpVideoPlayBinding.imgDelete.setOnClickListener(VideoActionListener(this, 1))
        wpVideoPlayBinding.imgShare.setOnClickListener(VideoActionListener(this, 2))
        wpVideoPlayBinding.wpBtn.setOnClickListener(VideoActionListener(this, 3))
        // Back presses go to BackPressCallback case 16 while this activity is at least started.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 16))
    }

    /** Asks the system to delete the videos (API 30+); the result comes back in onActivityResult. */
    fun requestDelete(activity: Activity, uris: ArrayList<Uri>?) {
        // MediaStore requires the URIs to be MediaStore content URIs, and a null list throws at
        // !!. The returned PendingIntent opens the system's confirmation dialog.
        val request = MediaStore.createDeleteRequest(activity.contentResolver, uris!!)
        // The intent is started from this activity, not from the activity argument, so the result
        // always comes back to this onActivityResult.
        startIntentSenderForResult(request.intentSender, DataHolder.deleteRequestCode, null, 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed deletion goes on, and cancelling the dialog leaves the list unchanged.
        if (requestCode == DataHolder.deleteRequestCode && resultCode == RESULT_OK) {
            DispatchRunnable(this, 21).run()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing instead of releasing keeps the prepared video, so it can resume after the screen
        // returns. A null player is skipped.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
