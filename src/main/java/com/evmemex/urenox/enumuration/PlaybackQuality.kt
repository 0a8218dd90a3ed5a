package com.evmemex.urenox.enumuration

/**
 * [PlaybackQuality]
 * Playback quality levels
 */
enum class PlaybackQuality {
    /**
     * Ordinals follow declaration order, so inserting an entry shifts every later ordinal.
     */
    UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT
}
