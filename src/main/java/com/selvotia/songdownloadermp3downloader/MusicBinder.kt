package com.selvotia.songdownloadermp3downloader

import android.os.Binder
import com.selvotia.songdownloadermp3downloader.service.MusicService

/** Hands the bound MusicService to the player screen. */
class MusicBinder(val service: MusicService) : Binder()
