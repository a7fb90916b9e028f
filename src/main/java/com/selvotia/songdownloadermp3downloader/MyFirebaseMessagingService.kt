/*
 * Turns each incoming push message that carries a notification payload into a system notification,
 * and ignores messages without one. NotificationBuilder.limitLength shortens the title and body.
 * Tapping the notification opens SplashActivity, with the message's data pair passed as "key" and
 * "value" extras. On API 26 and up the channel is created before posting. Every notification uses
 * id 0, so a newer one replaces the one already shown.
 */
package com.selvotia.songdownloadermp3downloader

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(pushMessage: RemoteMessage) {
        if (pushMessage.notification != null) {
            val data = pushMessage.data
            var dataKey: String? = null
            var dataValue: String? = null
            // Only the last data entry is passed on
            for (dataEntry in data.entries) {
                dataKey = dataEntry.key
                dataValue = dataEntry.value
            }
            val notification =
                pushMessage.notification!!
            val notification3 =
                pushMessage.notification!!
            val intent = Intent(applicationContext, SplashActivity::class.java)
            // Extras are added only when a data pair exists and both its key and value are
            // non-null; otherwise SplashActivity starts with no extras.
            if (dataKey != null && dataValue != null) {
                intent.putExtra("key", dataKey)
                intent.putExtra("value", dataValue)
            }
            intent.addFlags(67108864)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each new
            // message overwrites the extras left by the previous one.
            val activity = PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder = NotificationBuilder(applicationContext, "notification_channel")
            builder.contentTitle = NotificationBuilder.limitLength(notification.title)
            builder.contentText = NotificationBuilder.limitLength(notification3.body)
            builder.baseNotification.icon = R.drawable.logo_square
            builder.setFlag(16, true)
            builder.baseNotification.vibrate = longArrayOf(1000, 1000, 1000, 1000, 1000)
            builder.setFlag(8, true)
            builder.contentIntent = activity
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(NotificationChannelHelper.createChannel())
            }
            notificationManager.notify(0, builder.build())
        }
    }

    override fun onNewToken(token: String) {
    }
}
