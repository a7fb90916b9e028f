// Replacement for PRDownloader (not served by the registry): real HTTP downloads into a file, with progress,
// completion and errors reported on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
