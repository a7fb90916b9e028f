/*
 * Pauses the music service or a video player when audio focus is lost. A gain of focus changes
 * nothing.
 */
package com.selvotia.songdownloadermp3downloader

import android.media.AudioManager
import com.selvotia.songdownloadermp3downloader.activity.VideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.activity.WpVideoPlayerActivity
import com.selvotia.songdownloadermp3downloader.service.MusicService

/** Another app took the audio focus: the music service (4) or a video player (2, 3) pauses. */
class AudioFocusHandler(val owner: Any, val id: Int) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        // AudioManager's focus losses, transient or with ducking, are negative, and the gains are
        // positive. So only a loss goes on, and nothing resumes on gain.
        if (focusChange >= 0) {
            return
        }
        when (owner) {
            is MusicService -> if (owner.playbackState == 1) owner.togglePlayPause()
            is VideoPlayerActivity -> owner.player?.playWhenReady = false
            is WpVideoPlayerActivity -> owner.player?.playWhenReady = false
        }
    }
}
