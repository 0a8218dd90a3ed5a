package com.evmemex.urenox.viewmodel

/**
 * A singleton object for managing the last watched season ID.
 * Provides a way to get and set the ID of the last watched season.
 */
object LastWatchSeason {
    // Private variable to store the ID of the last watched season
    private var ID: String? = null

    /**
     * Retrieves the ID of the last watched season.
     *
     * @return The ID of the last watched season, or null if not set.
     */
    fun getID(): String? {
        return ID
    }

    /**
     * Sets the ID of the last watched season.
     *
     * @param id The new ID to be set for the last watched season.
     */
    fun setID(id: String?) {
        // Passing null clears the ID; it is held only in memory for the process lifetime.
        this.ID = id
    }
}
