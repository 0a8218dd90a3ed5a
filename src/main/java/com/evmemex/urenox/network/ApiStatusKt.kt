/*
 * Maps each ApiStatus value to exactly one of three caller-supplied lambdas, inlined at the call
 * site.
 */
@file:JvmName("ApiStatusKt")

package com.evmemex.urenox.network

inline fun ApiStatus.typeCall(success: () -> Unit, error: () -> Unit, loading: () -> Unit) {
    when (this) {
        ApiStatus.SUCCESS -> success()
        ApiStatus.ERROR -> error()
        ApiStatus.LOADING -> loading()
    }
}
