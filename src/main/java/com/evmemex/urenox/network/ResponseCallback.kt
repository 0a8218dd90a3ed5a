/*
 * Receives either a parsed response or an error message, code and optional cause.
 */
package com.evmemex.urenox.network

interface ResponseCallback<T> {
    fun onSuccess(response: T)
    fun onError(message: String, code: Int, t: Throwable? = null)
}
