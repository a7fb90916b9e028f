package com.selvotia.songdownloadermp3downloader

/** What the playback service tells the player screen. */
interface MusicPlayerCallback {
    fun setPlaybackState(playing: Boolean)

    fun updateSongDisplay(song: SongInfo?, index: Int)
}
