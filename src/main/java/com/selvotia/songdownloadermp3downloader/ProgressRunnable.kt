/*
 * Refreshes playback progress on one of two screens, chosen by id, and reposts itself to that
 * screen's handler one second later, so once posted it repeats each second.
 */
package com.selvotia.songdownloadermp3downloader

import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity

/** Once a second: the player's seek bar and times (13), or the music screen's mini player (14). */
class ProgressRunnable(val activity: BaseActivity, val id: Int) : Runnable {
    override fun run() {
        if (id == 13) {
            val player = activity as MusicPlayerActivity
            // With no service or player yet, this returns before reposting, so the once-a-second
            // loop stops here.
            val mediaPlayer = player.musicService?.mediaPlayer ?: return
            try {
                player.binding.seekBar.max = mediaPlayer.duration
                player.binding.seekBar.progress = mediaPlayer.currentPosition
                player.binding.currentTime.text = LocaleHelper.formatDuration(mediaPlayer.currentPosition.toLong())
                player.binding.totalTime.text = LocaleHelper.formatDuration(mediaPlayer.duration.toLong())
            } catch (e: IllegalStateException) {
                e.logError()
            }
            player.handler?.postDelayed(this, 1000)
        } else {
            val storage = activity as StorageMusicActivity
            val mediaPlayer = storage.musicService?.mediaPlayer
            storage.isPlaying = mediaPlayer != null && mediaPlayer.isPlaying
            storage.updateMiniPlayer()
            storage.handler.postDelayed(this, 1000)
        }
    }
}
