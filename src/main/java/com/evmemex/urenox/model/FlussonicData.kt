package com.evmemex.urenox.model

/**
 * Answer to a Flussonic token request; the token URL is in data.
 */
data class FlussonicData(
    val data: ApiData? = null
)
