/*
 * Pairs a ConnectionType with a flag saying whether it is connected.
 */
package com.evmemex.urenox.model

import com.evmemex.urenox.enumuration.ConnectionType

class ConnectionCheckModel(val connectionCheckType: ConnectionType, val isConnected: Boolean)
