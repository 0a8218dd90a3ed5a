package com.evmemex.urenox.viewmodel

/**
 * A singleton object for managing the last watched season ID.
 * Provides a way to get and set the ID of the last watched season.
 */
object LastWatchSeason {
    /**
     * The ID of the last watched season, or null if not set. Setting null clears it; it is held
     * only in memory for the process lifetime.
     */
    var ID: String? = null
}
