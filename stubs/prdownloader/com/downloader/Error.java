/*
 * Stand-in for the PRDownloader library, which can't be had here: it is not
 * served by any registry this project reaches. Written from the app's calls; only what they use.
 */
package com.downloader;

/** Why a download failed. */
public class Error {

    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    /** The server's status line for an HTTP error, or the cause when the server could not be read. */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
