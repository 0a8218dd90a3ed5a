package com.evmemex.urenox.model

/**
 * The newest and oldest release years of the videos, for the year filter.
 */
data class YearModel(
    val max_year: Int = 0,
    val min_year: Int = 0
)
