/*
 * Forwards a MediaPlayer's end of playback to the playback controller's onSongFinished, ignoring
 * which player sent it.
 */
package com.selvotia.songdownloadermp3downloader

import android.media.MediaPlayer
import com.selvotia.songdownloadermp3downloader.service.MusicService

/** The service's MediaPlayer finished a song. */
class PlaybackCompletionListener(val service: MusicService, val controller: PlaybackController) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        controller.onSongFinished()
    }
}
