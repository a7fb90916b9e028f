/*
 * Feeds push messages straight into the app's messaging service and checks what the notification
 * manager then holds. A message with a notification part must post one notification that opens the
 * splash screen and carries the message's data pair as key and value extras. A message with only
 * data must post nothing.
 */
package com.selvotia.songdownloadermp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.selvotia.songdownloadermp3downloader.activity.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessageWithANotificationPostsOneThatOpensTheSplash() {
        // The bundle holds a title and body under the library's notification keys, plus one data
        // pair, k to v.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New songs");
        message.putString("gcm.n.body", "Ten new songs to download");
        message.putString("k", "v");
        // setupService creates the service, so onMessageReceived runs on a service that has been
        // through onCreate.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        assertEquals(1, Shadows.shadowOf(manager()).size());
        Notification posted = Shadows.shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("notification_channel", posted.getChannelId());
        assertEquals("New songs", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new songs to download", posted.extras.getString(Notification.EXTRA_TEXT));
        // The auto-cancel flag makes the notification go away once tapped.
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opens = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        // The single data entry k=v arrives split into the key and value extras.
        assertEquals("k", opens.getStringExtra("key"));
        assertEquals("v", opens.getStringExtra("value"));
        // a later message with other data: its notification opens the splash with that data
        message.putString("k", "w");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        // The notification at index 0 now carries the later message's value, w.
        Notification later = Shadows.shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("w", Shadows.shadowOf(later.contentIntent).getSavedIntent().getStringExtra("value"));
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app").addData("k", "v").build());
        assertEquals(0, Shadows.shadowOf(manager()).size());
    }
}
