// Replacement for PRDownloader (not served by the registry): real HTTP downloads into a file, with progress,
// completion and errors reported on the main thread.
package com.downloader;

import java.io.IOException;

public final class Error {
    private final IOException cause;

    Error(IOException cause) {
        this.cause = cause;
    }

    public boolean isConnectionError() {
        return true;
    }

    public String getServerErrorMessage() {
        return cause.getMessage();
    }
}
