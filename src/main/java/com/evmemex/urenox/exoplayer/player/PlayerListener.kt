/*
 * Callback set for player events with empty default bodies, so an implementer overrides only the
 * events it handles.
 */
package com.evmemex.urenox.exoplayer.player

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException

interface PlayerListener {
    fun onPlayerError(error: PlaybackException) {}

    fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    fun onIsPlayingChanged(isPlaying: Boolean) {}

    fun onVisibilityChange(visibility: Int) {}
}
