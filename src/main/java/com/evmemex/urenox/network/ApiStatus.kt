package com.evmemex.urenox.network

/**
 * Enum class which type of communication type between and client and server
 */
enum class ApiStatus {
    /**
     * Adding a constant forces the when in typeCall to handle it.
     */
    SUCCESS, ERROR, LOADING
}
