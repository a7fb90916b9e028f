/*
 * Receives the song now playing from a broadcast and copies it into the screen that shows it. Only
 * the storage and download screens react, and any other screen ignores it.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvotia.songdownloadermp3downloader.activity.DownloadMusicActivity
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity

/** "RECEIVER_CURRENT_MUSIC" from the playback service: the song now playing, for the screens that show it. */
class CurrentMusicReceiver(val activity: BaseActivity, val id: Int = 0) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing "musicmodel" extra gives null, and that null is stored as the current song.
        val song = intent.getSerializableExtra("musicmodel") as SongInfo?
        when (activity) {
            is StorageMusicActivity -> {
                activity.currentSong = song
                // A missing "playy" extra reads as not playing, and a missing "positionn" extra
                // reads as 0. The list comes from AppSettings.broadcastPlaylist rather than from
                // the intent.
                activity.isPlaying = intent.getBooleanExtra("playy", false)
                activity.playMode = intent.getIntExtra("positionn", 0)
                activity.songList = AppSettings.broadcastPlaylist
                // Runs after every field is set, so the mini player draws the new song, state and
                // list together.
                activity.updateMiniPlayer()
            }
            is DownloadMusicActivity -> activity.currentSong = song
        }
    }
}
