/*
 * Shows a horizontally paged, one-page-at-a-time list of videos taken from
 * AppSettings.selectedList, opening at the index passed in the launch intent. onCreate wires the
 * list, its adapter and the click and scroll listeners. onPause and onStop stop playback on the
 * shared player and show the overlay image, and onDestroy releases the player. copyAndRegister
 * copies a file, or for a directory the entries named in videoList, and adds a video record to the
 * media store for each copied file.
 */
package com.selvotia.songdownloadermp3downloader.activity

import com.selvotia.songdownloadermp3downloader.AppSettings

import android.content.ContentValues
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotia.songdownloadermp3downloader.ActivityBase
import com.selvotia.songdownloadermp3downloader.AppContextHolder
import com.selvotia.songdownloadermp3downloader.AudioFocusHandler
import com.selvotia.songdownloadermp3downloader.BackPressCallback
import com.selvotia.songdownloadermp3downloader.ItemInfo
import com.selvotia.songdownloadermp3downloader.LocaleHelper
import com.selvotia.songdownloadermp3downloader.MediaListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import com.selvotia.songdownloadermp3downloader.PlayerClickListener
import com.selvotia.songdownloadermp3downloader.R
import androidx.recyclerview.widget.SnapHelper
import com.selvotia.songdownloadermp3downloader.VideoPageScrollListener
import com.selvotia.songdownloadermp3downloader.VideoPlayBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class VideoPlayerActivity : ActivityBase() {

    companion object {
        /**
         * Start index used when the intent has extras but no "position" entry.
         */
        const val DEFAULT_POSITION = 0
    }

    var position: Int = 0
    /**
     * Holds the same list object as AppSettings.selectedList, not a copy, so changes made through
     * either reference are seen by both.
     */
    var videoList: ArrayList<ItemInfo>? = null
    lateinit var layoutManager: LinearLayoutManager
    var mediaFile: File? = null
    var currentItem: ItemInfo? = null
    var adapter: MediaListAdapter? = null
    var selectedIndex = -1
    var player: SimpleExoPlayer? = null
    var videoTitle: String? = null
    var playerView: PlayerView? = null
    lateinit var wpVideoPlayBinding: VideoPlayBinding
    var overlayImage: ImageView? = null
    var videoUri: Uri? = null
    lateinit var audioManager: AudioManager

    var sourceFile: File? = null
    var destFile: File? = null

    val backCallback = AudioFocusHandler(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this, "en"))

        wpVideoPlayBinding = VideoPlayBinding.inflate(layoutInflater)
        setContentView(wpVideoPlayBinding.root)

        // On API 26 and up the second assignment replaces the first and sets light status and
        // navigation bars together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Strictly greater than M, so API 23 itself takes the else branch and only its status bar
        // is recoloured.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }

        AppContextHolder.getAnalytics().logEvent("vplayer_act_onCreate", Bundle())

        audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val extra = intent.extras
        if (extra != null) {
            // If the intent has no extras, videoList stays null and the videoList!! read below
            // throws, so callers must pass extras and fill selectedList first.
            position = extra.getInt("position", DEFAULT_POSITION)
            videoList = AppSettings.selectedList
        }

        wpVideoPlayBinding.backbtn.setOnClickListener(PlayerClickListener(this, 0))

        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // position must be a valid index of videoList; for example, position 3 on a two-item list
        // throws here.
        currentItem = videoList!![position]
        videoTitle = currentItem!!.name
        wpVideoPlayBinding.mRecyclerViewVideo.layoutManager = layoutManager

        // The snap helper settles scrolling on a single page, so each swipe lands on exactly one
        // video.
        var snapHelper: SnapHelper = PagerSnapHelper()

        snapHelper.attachToRecyclerView(wpVideoPlayBinding.mRecyclerViewVideo)
        // The adapter gets its own ArrayList copy of the list, so later changes to videoList do
        // not reach it without a new adapter.
        adapter = MediaListAdapter(this, this, ArrayList<Any>(videoList!!))

        wpVideoPlayBinding.mRecyclerViewVideo.adapter = adapter
        wpVideoPlayBinding.mRecyclerViewVideo.addOnScrollListener(VideoPageScrollListener(this, 1))

        // Runs after the adapter is attached so that the first page shown is the chosen item, not
        // index 0.
        wpVideoPlayBinding.mRecyclerViewVideo.scrollToPosition(position)

        wpVideoPlayBinding.imgDownload.setOnClickListener(PlayerClickListener(this, 1))
        wpVideoPlayBinding.imgShare.setOnClickListener(PlayerClickListener(this, 2))
        wpVideoPlayBinding.wpBtn.setOnClickListener(PlayerClickListener(this, 3))

        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 14))
    }

    // Copies a file (or, for a directory, the entries named in the shared file list)
    // and registers each copied file in the media store.
    fun copyAndRegister(sourceFile: File, destFile: File) {
        // Directory case: each videoList name is resolved under both folders and copied by a
        // recursive call, and one toast follows the whole loop.
        if (sourceFile.isDirectory) {
            if (!destFile.exists()) {
                destFile.mkdirs()
            }
            for (i in videoList!!.indices) {
                copyAndRegister(
                    File(sourceFile, videoList!![i].name),
                    File(destFile, videoList!![i].name)
                )
            }
            Toast.makeText(
                this,
                this.resources.getString(R.string.toast_download),
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            val inputStream = FileInputStream(sourceFile)
            val outputStream = FileOutputStream(destFile)
            // Copies in 1024-byte chunks; a 2500-byte file is written as 1024, 1024 and 452 bytes,
            // and then read returns -1 and ends the loop.
            val buffer = ByteArray(1024)
            while (true) {
                val length = inputStream.read(buffer)
                if (length <= 0) {
                    break
                }
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()
            outputStream.close()
            // The title and description are fixed strings, not taken from the file or its item.
            val contentValues = ContentValues()
            contentValues.put("title", "Title")
            contentValues.put("description", "Description")
            contentValues.put("datetaken", System.currentTimeMillis())
            // The bucket id is the hash of the lowercased parent path, so every copy into the same
            // folder shares one bucket.
            contentValues.put("bucket_id", destFile.parentFile!!.toString().lowercase().hashCode())
            // For a parent folder named Movies, the bucket display name becomes "movies".
            contentValues.put("bucket_display_name", destFile.parentFile!!.name.lowercase())
            contentValues.put("_data", destFile.absolutePath)
            try {
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            } catch (e: IllegalArgumentException) {
                // API 29+ refuses _data from apps: the media scanner registers the copy
                android.media.MediaScannerConnection.scanFile(this, arrayOf(destFile.path), null, null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Everything in this block depends on a player instance; when player is null only the
        // analytics event runs.
        if (player != null) {
            player!!.playWhenReady = false
            // overlayImage must be non-null whenever player is non-null, or this line throws.
            overlayImage!!.visibility = View.VISIBLE
            val playbackState = player!!.playbackState
            try {
                // Rebinding every row lets the adapter redraw items for the paused state; any
                // exception here is printed and the pause carries on.
                adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        AppContextHolder.getAnalytics().logEvent("vplayer_act_onPause", Bundle())
    }

    override fun onStop() {
        super.onStop()
        // Null-safe calls, so stopping before any player or view exists does nothing here.
        playerView?.onPause()
        player?.playWhenReady = false
        overlayImage?.visibility = View.VISIBLE

        AppContextHolder.getAnalytics().logEvent("vplayer_act_onStop", Bundle())
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown; the null-safe call skips this
        // when no player was ever set.
        player?.release()
        super.onDestroy()
    }
}
