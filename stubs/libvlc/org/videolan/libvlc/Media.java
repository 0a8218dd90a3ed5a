/*
 * Stand-in for libVLC (LibVLC for Android), whose native media engine can't load on
 * the JVM these tests run on. Written from the app's calls: it opens what it is given (http(s)
 * URLs and files), keeps the state, position, length, volume, rate and tracks, and sends the
 * player events, but decodes nothing and shows no picture.
 */
package org.videolan.libvlc;

import android.net.Uri;

import org.videolan.libvlc.interfaces.IMedia;

import java.util.ArrayList;
import java.util.List;

/** A URI to play, with its options and slave files. */
public class Media implements IMedia {

    private static final String USER_AGENT_OPTION = ":http-user-agent=";

    final LibVLC libVLC;
    final Uri uri;
    final List<String> options = new ArrayList<>();
    final List<Slave> slaves = new ArrayList<>();
    volatile long duration;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    /** Kept for a decoder; the stand-in decodes nothing, so it changes nothing. */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void addSlave(Slave slave) {
        slaves.add(slave);
    }

    /** A player that holds this media keeps it; releasing only gives up the caller's hold. */
    public void release() {
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /** The slave files are the media's only known streams: the stand-in demuxes nothing. */
    @Override
    public int getTrackCount() {
        return slaves.size();
    }

    @Override
    public Track getTrack(int idx) {
        return idx >= 0 && idx < slaves.size() ? new Track(idx + 1) : null;
    }

    /** The User-Agent for http(s): the media's own option, else the engine's. */
    String userAgent() {
        for (String option : options) {
            if (option.startsWith(USER_AGENT_OPTION)) return option.substring(USER_AGENT_OPTION.length());
        }
        return libVLC != null ? libVLC.httpUserAgent : null;
    }
}
