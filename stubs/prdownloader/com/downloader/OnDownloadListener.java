/*
 * Stand-in for the PRDownloader library, which can't be had here: it is not
 * served by any registry this project reaches. Written from the app's calls; only what they use.
 */
package com.downloader;

/** Told once a download has ended: complete, or failed. */
public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
