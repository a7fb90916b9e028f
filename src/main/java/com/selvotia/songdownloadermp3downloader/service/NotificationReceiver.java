/*
 * Re-sends every broadcast it receives as a new "MediaPlayer" broadcast, with the incoming
 * intent's action string in the "actionname" extra, so receivers registered for "MediaPlayer" get
 * actions from all sources in one form.
 */
package com.selvotia.songdownloadermp3downloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvotia.songdownloadermp3downloader.NullChecks;

public final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(intent, "intent");
        Intent intent2 = new Intent("MediaPlayer");
        intent2.putExtra("actionname", intent.getAction());
        context.sendBroadcast(intent2);
    }
}
