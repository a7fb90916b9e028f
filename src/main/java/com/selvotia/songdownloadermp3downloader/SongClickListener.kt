package com.selvotia.songdownloadermp3downloader

import com.selvotia.songdownloadermp3downloader.activity.SearchMusicActivity

/** The search results' rows. */
class SongClickListener(activity: SearchMusicActivity) : ActionCallback(activity, 5)
