/*
 * Stand-in for the PRDownloader library, which can't be had here: it is not
 * served by any registry this project reaches. Written from the app's calls; only what they use.
 */
package com.downloader;

/** Settings of the downloader. */
public class PRDownloaderConfig {

    final boolean databaseEnabled;

    private PRDownloaderConfig(Builder builder) {
        this.databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean databaseEnabled;

        /**
         * With it, a download that stopped half-way (paused, failed, or the app ended) goes on from
         * the bytes it already has when it is started again; without it, it starts over.
         */
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
