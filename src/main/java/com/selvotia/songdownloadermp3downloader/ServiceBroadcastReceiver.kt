/*
 * Routes broadcasts to the music service: one receiver kind pauses playback, and the other maps
 * notification button actions to service calls.
 */
package com.selvotia.songdownloadermp3downloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvotia.songdownloadermp3downloader.service.MusicService

/** The notification's buttons (0), and "RECEIVER_STOP_MUSIC" when a video starts (1). */
class ServiceBroadcastReceiver(val service: MusicService, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 1) {
            // Toggling only when playbackState is 1 keeps a repeated stop broadcast from starting
            // playback again.
            if (service.playbackState == 1) {
                service.togglePlayPause()
            }
            return
        }
        // Unknown or missing actionname values are ignored.
        when (intent.getStringExtra("actionname")) {
            "ACTION_PREV" -> service.playPrevious()
            "ACTION_PLAY" -> service.togglePlayPause()
            "ACTION_NEXT" -> service.playNext()
            "ACTION_CLOSE" -> service.closeService()
        }
    }
}
