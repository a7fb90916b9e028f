package com.selvotia.songdownloadermp3downloader

import android.app.Activity

/** The grid of status videos (type 1): a tap opens the video pager. */
class DownloadConfig(context: Activity, items: ArrayList<ItemInfo>) : ImageAdapter(context, items, 1)
