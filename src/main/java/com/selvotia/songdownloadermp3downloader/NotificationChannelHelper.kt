/*
 * Builds the app's default-importance, vibrating notification channel, using the id also as its
 * visible name, and registers broadcast receivers with the exported flag that API 33 and later
 * require.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi

/** The app's notification channels, and receivers registered the way API 33 asks. */
object NotificationChannelHelper {
    /**
     * Channels exist only from Android O, so callers must check the API level first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(id: String = "notification_channel"): NotificationChannel =
        NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT).apply { enableVibration(true) }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
