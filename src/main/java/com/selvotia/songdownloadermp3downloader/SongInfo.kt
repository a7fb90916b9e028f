/*
 * Holds one device song's media details as an immutable, serializable record, and several getters
 * are aliases for the same fields. The album-art bitmap is transient, so it comes back null after
 * the object is serialized and read back.
 */
package com.selvotia.songdownloadermp3downloader

import android.graphics.Bitmap
import java.io.Serializable

data class SongInfo(
    @JvmField val id: Long,
    @JvmField val uriString: String,
    @JvmField val absolutePath: String,
    @JvmField val displayName: String?,
    @JvmField val artist: String?,
    @JvmField val album: String?,
    @JvmField val lengthInMilliSeconds: Long,
    @JvmField val dateAdded: Long,
    @JvmField val fileSize: Long,
    @JvmField val thumbnailAvailable: Boolean,
    @JvmField @Transient val bitmap: Bitmap?
) : Serializable {
    val title get() = displayName
    val path get() = absolutePath
    val uri get() = uriString
    val duration get() = lengthInMilliSeconds
    val size get() = fileSize
    /**
     * dateModified returns dateAdded.
     */
    val dateModified get() = dateAdded
    val art get() = bitmap
    val thumbnail get() = bitmap
    val hasThumb get() = thumbnailAvailable
    val hasArt get() = thumbnailAvailable
}
