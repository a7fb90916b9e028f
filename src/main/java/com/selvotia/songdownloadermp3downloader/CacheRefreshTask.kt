/*
 * Scans the device's songs, folders, albums and artists and publishes them through DataHolder and
 * AppSettings. isLoading and isScanning stay true for the whole run.
 */
package com.selvotia.songdownloadermp3downloader

/** Scans the device's music from MediaStore into the lists the music screens show. */
object CacheRefreshTask : Runnable {
    override fun run() {
        DataHolder.isLoading = true
        DataHolder.isScanning = true
        val app = App.instance
        val songs = app.getAllSongs()
        // One scanned list is stored in four places. A change made through any of them shows in
        // all four.
        DataHolder.songList = songs
        DataHolder.allSongs = songs
        DataHolder.musicList = songs
        AppSettings.searchItems = songs
        DataHolder.songs = ArrayList<Any>(app.getFolders())
        DataHolder.albums = ArrayList<Any>(app.getAlbums())
        DataHolder.artists = ArrayList<Any>(app.getArtists())
        // Both flags are cleared only after every list above is stored, so a screen that sees them
        // false finds all lists filled.
        DataHolder.isScanning = false
        DataHolder.isLoading = false
    }
}
