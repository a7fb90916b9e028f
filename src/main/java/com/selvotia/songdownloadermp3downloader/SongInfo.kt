package com.selvotia.songdownloadermp3downloader

import android.graphics.Bitmap
import java.io.Serializable

data class SongInfo(
    val id: Long,
    val artist: String?,
    val uriString: String,
    val absolutePath: String?,
    val displayName: String?,
    val album: String?,
    val lengthInMilliSeconds: Long,
    val dateAdded: Long,
    val fileSize: Long,
    val thumbnailAvailable: Boolean,
    @Transient val bitmap: Bitmap?
) : Serializable
