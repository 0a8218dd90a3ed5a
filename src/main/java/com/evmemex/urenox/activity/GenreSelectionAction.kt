/*
 * Genre callback that forwards its stored genre to the activity only when invoked with true; false
 * is ignored.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.Genre

class GenreSelectionAction(
    private val activity: LiveTVActivity,
    private val selectedGenre: Genre,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            activity.onGenreSelectionChanged(selectedGenre)
        }
    }
}
