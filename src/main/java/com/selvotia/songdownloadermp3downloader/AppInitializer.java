package com.selvotia.songdownloadermp3downloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Starts the app's background worker, on which the media scans run. */
public final class AppInitializer {
    static ExecutorService worker;

    private AppInitializer() {
    }

    public static void init() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }
}
