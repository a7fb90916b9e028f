package com.selvotia.songdownloadermp3downloader

import android.os.Handler
import android.os.Message

/** The screens' "list loaded" notices (what = 1): the song list (0) or a WhatsApp tab (1-3); they are taken as read. */
class PlaybackCallback(val screen: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean = message.what == 1
}
