/*
 * Stand-in for libVLC (LibVLC for Android), whose native media engine can't load on
 * the JVM these tests run on. Written from the app's calls: it opens what it is given (http(s)
 * URLs and files), keeps the state, position, length, volume, rate and tracks, and sends the
 * player events, but decodes nothing and shows no picture.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The engine instance the players and media belong to; keeps its options and user agent. */
public class LibVLC {

    final List<String> options;
    volatile String httpUserAgent;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<>();
    }

    /** name is the application name; http is sent as User-Agent on http(s) requests. */
    public void setUserAgent(String name, String http) {
        httpUserAgent = http;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
