package com.selvotia.songdownloadermp3downloader.Data

/** An online song: its name and the URL of its audio file. */
data class SongData(val name: String?, val music: String?)
