// Replacement for PRDownloader (not served by the registry): its download settings.
package com.downloader;

public final class PRDownloaderConfig {
    final int connectTimeout;
    final int readTimeout;

    private PRDownloaderConfig(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Keeps only the two timeouts; PRDownloader's builder also sets a user agent and more.
     */
    public static final class Builder {
        private int connectTimeout = 20000;
        private int readTimeout = 20000;

        public Builder setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Builder setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(connectTimeout, readTimeout);
        }
    }
}
