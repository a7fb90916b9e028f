/*
 * Logs any Throwable at error level under tag App, with stack trace.
 */
package com.selvotia.songdownloadermp3downloader

import android.util.Log

fun Throwable.logError() {
    Log.e("App", message, this)
}
