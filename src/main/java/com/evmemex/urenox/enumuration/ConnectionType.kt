package com.evmemex.urenox.enumuration

/**
 * [ConnectionType]
 * Reason a connection is required
 */
enum class ConnectionType {
    /**
     * Any exhaustive when over this type needs a branch per entry.
     */
    FOR_INTERNET,
    FOR_LOCATION_CONNECTIVITY
}
