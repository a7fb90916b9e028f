package com.selvotia.songdownloadermp3downloader

data class AlbumItem(val id: Long, val name: String?, var songs: ArrayList<SongInfo>)
