/*
 * Stand-in for libVLC (LibVLC for Android), whose native media engine can't load on
 * the JVM these tests run on. Written from the app's calls: it opens what it is given (http(s)
 * URLs and files), keeps the state, position, length, volume, rate and tracks, and sends the
 * player events, but decodes nothing and shows no picture.
 */
package org.videolan.libvlc.interfaces;

/** Something to play. */
public interface IMedia {

    /** One elementary stream of a media. */
    class Track {
        public final int id;

        public Track(int id) {
            this.id = id;
        }
    }

    /** A picture stream, with its size and sample aspect ratio. */
    class VideoTrack extends Track {
        public final int width, height, sarNum, sarDen;

        public VideoTrack(int id, int width, int height, int sarNum, int sarDen) {
            super(id);
            this.width = width;
            this.height = height;
            this.sarNum = sarNum;
            this.sarDen = sarDen;
        }
    }

    /** A file played along with a media, such as a subtitle file. */
    class Slave {
        public static class Type {
            public static final int Subtitle = 0;
        }

        public final int type;
        public final int priority;
        public final String uri;

        public Slave(int type, int priority, String uri) {
            this.type = type;
            this.priority = priority;
            this.uri = uri;
        }
    }

    /** The length in milliseconds, 0 while it is not known. */
    long getDuration();

    int getTrackCount();

    Track getTrack(int idx);
}
