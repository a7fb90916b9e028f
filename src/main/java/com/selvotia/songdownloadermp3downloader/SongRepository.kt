package com.selvotia.songdownloadermp3downloader

/** The device's songs, read once, for finding the song behind a file opened from another app. */
class SongRepository {
    val songs: ArrayList<SongInfo?> = ArrayList(App.instance.getAllSongs())

    companion object {
        var instance: SongRepository? = null
    }
}
