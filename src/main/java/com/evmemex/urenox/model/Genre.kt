package com.evmemex.urenox.model

import com.evmemex.urenox.enumuration.GenresType

/**
 * A genre of videos or channels. Genres from the server carry an id and no type; the app adds
 * its own entries (favourites, trending...) by name and type, with no id.
 */
data class Genre(
    val name: String = "",
    val genresType: GenresType? = null,
    val id: String? = "",
    /** 1 for an adult genre, as on ChannelData. */
    val censored: Int = 0
)
