package com.selvotia.songdownloadermp3downloader

/** A WhatsApp status or saved file: its name and its path (a file path, or a content URI on API 30+). */
class ItemInfo {
    @JvmField var name: String? = null
    @JvmField var path: String? = null
}
