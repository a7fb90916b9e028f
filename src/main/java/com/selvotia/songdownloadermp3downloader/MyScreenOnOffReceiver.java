package com.selvotia.songdownloadermp3downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;

/** The screen was switched off: waking the phone is no return to the app, so no app-open ad then. */
public final class MyScreenOnOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            OpenAppManager.wasShowingAd = true;
        }
    }
}
