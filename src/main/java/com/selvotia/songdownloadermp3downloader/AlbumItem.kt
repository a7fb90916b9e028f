package com.selvotia.songdownloadermp3downloader

/**
 * An album or an artist, with its id, its title and the songs grouped under it.
 */
data class AlbumItem(val id: Long, val title: String?, var songs: ArrayList<SongInfo>)
