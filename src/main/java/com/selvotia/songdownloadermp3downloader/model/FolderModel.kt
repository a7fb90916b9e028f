/*
 * A folder's songs. Data-class equals ignores lastModified, and copy resets it to 0.
 */
package com.selvotia.songdownloadermp3downloader.model

import com.selvotia.songdownloadermp3downloader.SongInfo

data class FolderModel(val path: String, val folderName: String, val songs: ArrayList<SongInfo>) {
    var lastModified: Long = 0
}
