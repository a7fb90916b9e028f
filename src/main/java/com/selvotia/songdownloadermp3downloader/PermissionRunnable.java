package com.selvotia.songdownloadermp3downloader;

import com.selvotia.songdownloadermp3downloader.activity.MainActivity;

/** At the home screen's start: the notification permission is asked for (1111) on the main thread. */
public final class PermissionRunnable implements Runnable {
    public final MainActivity activity;
    public final int id;

    public PermissionRunnable(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> PermissionHelper.requestPermissions(activity,
                new String[]{"android.permission.POST_NOTIFICATIONS"}, 1111));
    }
}
