package com.selvotia.songdownloadermp3downloader;

import android.app.Activity;

/** Posted once the splash has started the next screen: the splash closes. */
public final class ContinueLauncher implements Runnable {
    public final Activity activity;
    public final int reason;

    public ContinueLauncher(Activity activity, int i) {
        this.activity = activity;
        this.reason = i;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
