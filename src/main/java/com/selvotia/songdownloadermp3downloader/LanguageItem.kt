package com.selvotia.songdownloadermp3downloader

/** A language the app can be shown in: its flag, English and native names, and locale code. */
data class LanguageItem(val iconRes: Int, val name: String, val nativeName: String, val code: String)
