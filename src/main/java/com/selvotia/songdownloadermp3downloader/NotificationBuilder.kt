/*
 * Lets callers set title, text and tap intent as properties, and each setter also forwards its
 * value to the builder at once. Icon and vibration instead wait on a separate Notification until
 * build() copies them in, so those two must be set before build().
 */
package com.selvotia.songdownloadermp3downloader

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** NotificationCompat.Builder with the property names the app sets. */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    var contentTitle: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }
    var contentText: CharSequence? = null
        set(value) {
            field = value
            setContentText(value)
        }
    var contentIntent: PendingIntent? = null
        set(value) {
            field = value
            setContentIntent(value)
        }

    /** Icon and vibration are set on this notification directly; build() takes them over. */
    val baseNotification = Notification()

    /** 16 = auto-cancel, 8 = alert once. */
    fun setFlag(mask: Int, value: Boolean) {
        // Any other mask is ignored.
        when (mask) {
            Notification.FLAG_AUTO_CANCEL -> setAutoCancel(value)
            Notification.FLAG_ONLY_ALERT_ONCE -> setOnlyAlertOnce(value)
        }
    }

    override fun build(): Notification {
        setSmallIcon(baseNotification.icon)
        // A null vibration pattern skips setVibrate.
        baseNotification.vibrate?.let { setVibrate(it) }
        return super.build()
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /**
         * Text over 5120 characters is cut to its first 5120; shorter or null text is returned
         * unchanged.
         */
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
