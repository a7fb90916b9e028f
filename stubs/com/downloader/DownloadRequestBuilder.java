// Replacement for PRDownloader (not served by the registry): real HTTP downloads into a file, with progress,
// completion and errors reported on the main thread.
package com.downloader;

public final class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
