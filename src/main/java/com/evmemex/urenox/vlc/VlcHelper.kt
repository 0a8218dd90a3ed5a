/*
 * Supplies the option list for the libVLC player and saves the player volume in PreferenceManager
 * under MEDIA_VOLUME.
 */
package com.evmemex.urenox.vlc

import com.evmemex.urenox.utility.PreferenceManager

object VlcHelper {

    fun getPlayerOptions(): ArrayList<String> {
        // Each call builds a new list, so a caller may change it without affecting other callers.
        val options = ArrayList<String>()
        options.add("--aout=opensles")
        options.add("--audio-time-stretch") // time stretching
        options.add("--no-drop-late-frames")
        options.add("--no-skip-frames")
        // Caching values are in milliseconds; 200 keeps the delay before playback short.
        options.add("--file-caching=200")
        options.add("-vv") // verbosity

        options.add("--verbose=2")

        //hardware acceleration
        options.add("--avcodec-hw=any")

        options.add("--http-reconnect")
        options.add("--rtsp-timeout=1")
        options.add("--network-caching=200")
        options.add("--demux=any")
        options.add("--rtsp-frame-buffer-size=60000")
        return options
    }

    fun saveVolume(volume: Int) {
            PreferenceManager.getInstance().putInt(MEDIA_VOLUME, volume)
    }

    fun getVolume()
    : Int {
        // Returns 50 when no volume has been saved yet.
        return PreferenceManager.getInstance().getInt(MEDIA_VOLUME, 50)
    }

    const val MEDIA_VOLUME = "vlc_media_volume"

}
