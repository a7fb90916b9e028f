package com.selvotia.songdownloadermp3downloader

import android.content.ContentResolver
import android.media.MediaScannerConnection
import android.net.Uri

/** A deleted file was rescanned: its row leaves the media store. */
class ScanCompletedListener(val resolver: ContentResolver, val id: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) {
            resolver.delete(uri, null, null)
        }
    }
}
