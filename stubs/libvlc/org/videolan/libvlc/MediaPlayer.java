/*
 * Stand-in for libVLC (LibVLC for Android), whose native media engine can't load on
 * the JVM these tests run on. Written from the app's calls: it opens what it is given (http(s)
 * URLs and files), keeps the state, position, length, volume, rate and tracks, and sends the
 * player events, but decodes nothing and shows no picture.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one media at a time. play() opens the media on a background thread: an http(s) URL that
 * answers below 400, or a file that exists, plays; anything else (a host that doesn't answer, an
 * HTTP error, a missing file, another scheme) ends in {@link Event#EncounteredError}. The
 * position runs with the clock while playing, times the rate. The length comes from an HLS
 * playlist with an end (the sum of its segments), and playback ends when the position gets there;
 * an HLS playlist without an end is live and plays until stopped; any other input plays until
 * the last of its bytes has been read, and its length is then the position it reached. Events go
 * to the listener on the main thread.
 */
public class MediaPlayer {

    /** Something that happened to the player; {@link #type} is one of the constants. */
    public static class Event {
        public static final int Opening = 1;
        public static final int Buffering = 2;
        public static final int Playing = 3;
        public static final int Paused = 4;
        public static final int Stopped = 5;
        public static final int EndReached = 6;
        public static final int EncounteredError = 7;
        public static final int TimeChanged = 8;
        public static final int ESAdded = 9;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** A track the player can switch to: its id and its name. */
    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final int IDLE = 0, OPENING = 1, PLAYING = 2, PAUSED = 3, STOPPED = 4, ENDED = 5, ERROR = 6;
    private static final long TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final VideoOutput vout = new VideoOutput();
    private EventListener listener;
    private Media media;
    private Session session;
    private volatile int state = IDLE;
    private boolean released, seekable;
    /** The position when the clock last started or was set, and when that was. */
    private long position, startedAt;
    private long length;
    private int volume = 100;
    private float rate = 1f;
    private TrackDescription[] spuTracks;
    private int audioTrack = -1, spuTrack = -1;
    private String aspectRatio;
    private float scale;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) return;
            if (length > 0 && getTime() >= length) {
                end();
                return;
            }
            send(Event.TimeChanged);
            main.postDelayed(this, TICK_MS);
        }
    };

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /** Replaces the media; what was playing stops. */
    public void setMedia(IMedia media) {
        if (state == OPENING || state == PLAYING || state == PAUSED) stop();
        this.media = (Media) media;
        state = IDLE;
        position = 0;
        length = 0;
        spuTracks = null;
        audioTrack = -1;
        spuTrack = -1;
    }

    public IMedia getMedia() {
        return media;
    }

    /** Opens the media, or goes on after a pause. */
    public void play() {
        if (released || media == null) return;
        if (state == PAUSED) {
            startClock();
            send(Event.Playing);
        } else if (state != OPENING && state != PLAYING) {
            if (state == ENDED || state == ERROR) position = 0;
            state = OPENING;
            session = new Session(media);
            send(Event.Opening);
            session.start();
        }
    }

    public void pause() {
        if (state != PLAYING) return;
        position = getTime();
        state = PAUSED;
        main.removeCallbacks(tick);
        send(Event.Paused);
    }

    public void stop() {
        if (state == IDLE || state == STOPPED) return;
        close();
        position = 0;
        state = STOPPED;
        send(Event.Stopped);
    }

    public void release() {
        close();
        released = true;
        listener = null;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isSeekable() {
        return seekable && (state == PLAYING || state == PAUSED);
    }

    /** The position in milliseconds. */
    public long getTime() {
        long time = position;
        if (state == PLAYING) time += (long) ((SystemClock.uptimeMillis() - startedAt) * rate);
        return length > 0 ? Math.min(time, length) : time;
    }

    public void setTime(long time) {
        position = Math.max(0, length > 0 ? Math.min(time, length) : time);
        startedAt = SystemClock.uptimeMillis();
        if (state == PLAYING) send(Event.TimeChanged);
    }

    /** The length in milliseconds, 0 while it is not known. */
    public long getLength() {
        return length;
    }

    public int getVolume() {
        return volume;
    }

    /** From 0 (mute) to 200; 100 is the volume of the source. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(200, volume));
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        if (rate <= 0) return;
        position = getTime();
        startedAt = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    public boolean setAudioTrack(int index) {
        audioTrack = index;
        return true;
    }

    public boolean setSpuTrack(int index) {
        spuTrack = index;
        return true;
    }

    /** No decoder reads the media's streams, so no audio track is known. */
    public TrackDescription[] getAudioTracks() {
        return null;
    }

    /** "Disable" and one track per subtitle slave of the media, once it is open; null when none. */
    public TrackDescription[] getSpuTracks() {
        return spuTracks;
    }

    public int getVideoTrack() {
        return -1;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    /** No decoder reads the media's streams, so no picture size is known. */
    public IMedia.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    private void startClock() {
        state = PLAYING;
        startedAt = SystemClock.uptimeMillis();
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK_MS);
    }

    private void end() {
        position = getTime();
        if (length <= 0) {
            length = position;
            media.duration = length;
        }
        close();
        state = ENDED;
        send(Event.EndReached);
    }

    private void close() {
        main.removeCallbacks(tick);
        if (session != null) session.close();
        session = null;
    }

    private void send(int type) {
        main.post(() -> {
            if (listener != null && !released) listener.onEvent(new Event(type));
        });
    }

    /** On the main thread: the input of s is open. */
    private void opened(Session s, long duration, boolean canSeek) {
        if (s != session || state != OPENING) return;
        length = duration;
        media.duration = duration;
        seekable = canSeek;
        List<TrackDescription> subtitles = new ArrayList<>();
        for (IMedia.Slave slave : media.slaves) {
            if (slave.type != IMedia.Slave.Type.Subtitle) continue;
            String name = Uri.parse(slave.uri).getLastPathSegment();
            subtitles.add(new TrackDescription(subtitles.size() + 1, name != null ? name : slave.uri));
        }
        if (!subtitles.isEmpty()) {
            subtitles.add(0, new TrackDescription(-1, "Disable"));
            spuTracks = subtitles.toArray(new TrackDescription[0]);
            spuTrack = spuTracks[1].id;
            send(Event.ESAdded);
        }
        startClock();
        send(Event.Playing);
    }

    /** On the main thread: the input of s has been read to its end. */
    private void inputEnded(Session s) {
        if (s == session && (state == PLAYING || state == PAUSED)) end();
    }

    /** On the main thread: the input of s could not be opened or read. */
    private void failed(Session s) {
        if (s != session) return;
        close();
        state = ERROR;
        send(Event.EncounteredError);
    }

    /** Opens and reads one media's input. */
    private final class Session extends Thread {
        private final Media media;
        private volatile boolean closed;
        private volatile HttpURLConnection connection;

        Session(Media media) {
            super("libvlc-input");
            setDaemon(true);
            this.media = media;
        }

        void close() {
            closed = true;
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
        }

        @Override
        public void run() {
            try {
                Uri uri = media.uri;
                InputStream in = new BufferedInputStream(open(uri));
                if (isPlaylist(in)) {
                    String text = readText(in);
                    String variant = variantOf(text);
                    if (variant != null) {
                        uri = Uri.parse(URI.create(uri.toString()).resolve(variant).toString());
                        text = readText(open(uri));
                    }
                    boolean live = !text.contains("#EXT-X-ENDLIST");
                    long duration = live ? 0 : segmentsLength(text);
                    main.post(() -> opened(this, duration, !live));
                    return;
                }
                main.post(() -> opened(this, 0, true));
                try (InputStream body = in) {
                    byte[] buffer = new byte[16 * 1024];
                    while (!closed) {
                        if (state == PAUSED) {
                            Thread.sleep(50);
                        } else if (body.read(buffer) < 0) {
                            break;
                        }
                    }
                }
                if (!closed) main.post(() -> inputEnded(this));
            } catch (IOException | InterruptedException | RuntimeException e) {
                if (!closed) main.post(() -> failed(this));
            } finally {
                HttpURLConnection c = connection;
                if (c != null) c.disconnect();
            }
        }

        private InputStream open(Uri uri) throws IOException {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection = c;
                c.setConnectTimeout(5_000);
                c.setReadTimeout(10_000);
                String agent = media.userAgent();
                if (agent != null) c.setRequestProperty("User-Agent", agent);
                int code = c.getResponseCode();
                if (code >= 400) throw new IOException("HTTP " + code + " for " + uri);
                return c.getInputStream();
            }
            if (scheme == null || "file".equalsIgnoreCase(scheme)) return new FileInputStream(uri.getPath());
            throw new IOException("Can't open " + scheme + " input");
        }
    }

    private static boolean isPlaylist(InputStream in) throws IOException {
        byte[] head = new byte[7];
        in.mark(head.length);
        int n = in.readNBytes(head, 0, head.length);
        in.reset();
        return n == head.length && new String(head, StandardCharsets.UTF_8).equals("#EXTM3U");
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The first variant of an HLS master playlist, or null for a media playlist. */
    private static String variantOf(String playlist) {
        boolean next = false;
        for (String line : playlist.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) next = true;
            else if (next && !line.isEmpty() && !line.startsWith("#")) return line;
        }
        return null;
    }

    /** The sum of the segment lengths of an HLS media playlist, in milliseconds. */
    private static long segmentsLength(String playlist) {
        double seconds = 0;
        for (String line : playlist.split("\\r?\\n")) {
            line = line.trim();
            if (!line.startsWith("#EXTINF:")) continue;
            String value = line.substring("#EXTINF:".length());
            int comma = value.indexOf(',');
            seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
        }
        return (long) (seconds * 1000);
    }

    /** Keeps the view and window size it is given and tells its callbacks when output starts and stops. */
    private static final class VideoOutput implements IVLCVout {
        private final List<Callback> callbacks = new ArrayList<>();
        private SurfaceView view;
        private int width, height;
        private boolean attached;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            view = videoSurfaceView;
        }

        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener) {
            if (attached || view == null) return;
            attached = true;
            for (Callback callback : new ArrayList<>(callbacks)) callback.onSurfacesCreated(this);
        }

        @Override
        public void detachViews() {
            if (!attached) return;
            attached = false;
            for (Callback callback : new ArrayList<>(callbacks)) callback.onSurfacesDestroyed(this);
        }

        @Override
        public void addCallback(Callback callback) {
            if (!callbacks.contains(callback)) callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }
    }
}
