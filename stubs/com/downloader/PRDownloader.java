// Replacement for PRDownloader (not served by the registry): real HTTP downloads into a file, with progress,
// completion and errors reported on the main thread.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    static Context context;
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.context = context.getApplicationContext();
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
