package com.selvotia.songdownloadermp3downloader

import com.selvotia.songdownloadermp3downloader.service.MusicService

/** What follows a finished song: the next one, or a pause after the last. */
class PlaybackController(val service: MusicService) {
    fun onSongFinished() {
        // With 3 songs, positions 0 and 1 move on and 2 toggles play/pause. An empty playlist also
        // toggles.
        if (service.playingPosition() < service.playlist.size - 1) {
            service.playNext()
        } else {
            service.togglePlayPause()
        }
    }
}
