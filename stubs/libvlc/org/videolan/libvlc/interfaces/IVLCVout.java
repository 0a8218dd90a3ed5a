/*
 * Stand-in for libVLC (LibVLC for Android), whose native media engine can't load on
 * the JVM these tests run on. Written from the app's calls: it opens what it is given (http(s)
 * URLs and files), keeps the state, position, length, volume, rate and tracks, and sends the
 * player events, but decodes nothing and shows no picture.
 */
package org.videolan.libvlc.interfaces;

import android.view.SurfaceView;

/** The video output of a player: the view the picture goes to. */
public interface IVLCVout {

    interface Callback {
        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);
    }

    interface OnNewVideoLayoutListener {
        void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight,
                              int sarNum, int sarDen);
    }

    void setVideoView(SurfaceView videoSurfaceView);

    void setWindowSize(int width, int height);

    /** Starts output to the view set; listener would hear of the picture size, which the stand-in never knows. */
    void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener);

    void detachViews();

    void addCallback(Callback callback);

    void removeCallback(Callback callback);
}
