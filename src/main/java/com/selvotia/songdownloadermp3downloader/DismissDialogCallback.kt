package com.selvotia.songdownloadermp3downloader

import android.app.Dialog
import com.selvotia.songdownloadermp3downloader.activity.MusicPlayerActivity

/** A song of the player's queue was tapped: it plays, and the queue closes. */
class DismissDialogCallback(val activity: MusicPlayerActivity, val dialog: Dialog) : AdapterCallback {
    override fun invoke(position: Long?, isTrack: Boolean?) {
        val service = activity.musicService ?: return
        service.currentIndex = position!!.toInt()
        service.playSong()
        dialog.dismiss()
    }
}
