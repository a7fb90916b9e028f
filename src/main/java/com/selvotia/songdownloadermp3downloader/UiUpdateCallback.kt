package com.selvotia.songdownloadermp3downloader

import android.os.Handler
import android.os.Message
import com.selvotia.songdownloadermp3downloader.activity.StorageMusicActivity

/** A song was deleted (what = 1): the music screen's mini player is brought up to date. */
class UiUpdateCallback(val activity: StorageMusicActivity, val id: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        if (message.what != 1) {
            return false
        }
        activity.updateMiniPlayer()
        return true
    }
}
