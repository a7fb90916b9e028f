package com.selvotia.songdownloadermp3downloader;

import android.os.Handler;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;

/** Posted 500 ms after a dialog or an outside screen opens: the app-open ad may show again. */
public final class DelayedAction implements Runnable {
    public final int taskId;

    public DelayedAction(int i) {
        this.taskId = i;
    }

    public static void schedule(int taskId, Handler handler, long delayMillis) {
        handler.postDelayed(new DelayedAction(taskId), delayMillis);
    }

    @Override
    public void run() {
        OpenAppManager.wasShowingAd = false;
        OpenAppManager.isAdDisabled = false;
        OpenAppManager.isShowingAd = false;
    }
}
