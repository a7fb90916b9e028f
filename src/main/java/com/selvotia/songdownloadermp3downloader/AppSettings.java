package com.selvotia.songdownloadermp3downloader;

import android.content.Context;

public final class AppSettings {
    public static AppSettings instance;

    private final Context context;

    public AppSettings(Context context) {
        this.context = context.getApplicationContext();
    }
}
