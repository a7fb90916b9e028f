// Replacement for PRDownloader (not served by the registry): real HTTP downloads into a file, with progress,
// completion and errors reported on the main thread.
package com.downloader;

public final class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
