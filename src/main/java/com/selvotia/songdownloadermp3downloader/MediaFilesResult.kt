package com.selvotia.songdownloadermp3downloader

/** A file of the picked status folder: its name and content URI, or the folder with its files. */
class MediaFilesResult(val name: String?, val path: String?) {
    var items: ArrayList<MediaFilesResult> = ArrayList()
}
