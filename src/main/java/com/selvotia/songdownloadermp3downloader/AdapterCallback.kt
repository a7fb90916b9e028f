package com.selvotia.songdownloadermp3downloader

/** What an ArtistAdapter row tap hands on: the row's position, and whether it is a queued song. */
fun interface AdapterCallback {
    fun invoke(position: Long?, isTrack: Boolean?)
}
