/*
 * One listener serves both dialogs and popup windows: either dismiss path ends in the no-argument
 * onDismiss, which sets two OpenAppManager flags and schedules task taskId through DelayedAction
 * 500 ms later.
 */
package com.selvotia.songdownloadermp3downloader;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;
import com.selvotia.songdownloadermp3downloader.ads.OpenAppManager;

/** A dialog or popup closed: no app-open ad for the next 500 ms. */
public final class DismissListener implements DialogInterface.OnDismissListener, PopupWindow.OnDismissListener {
    public final int taskId;

    public DismissListener(int i) {
        this.taskId = i;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onDismiss();
    }

    @Override
    public void onDismiss() {
        OpenAppManager.wasShowingAd = true;
        OpenAppManager.isAdDisabled = true;
        // The Handler is bound to the main looper, so the delayed task runs on the UI thread.
        DelayedAction.schedule(taskId, new Handler(Looper.getMainLooper()), 500L);
    }
}
