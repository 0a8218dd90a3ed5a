/*
 * Wraps an API result with an ApiStatus, optional data and a message. Only error sets a message;
 * success and loading keep the empty default.
 */
package com.evmemex.urenox.network

data class Resource<T>(val status: ApiStatus, val data: T?, val message: String = "") {
    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(ApiStatus.SUCCESS, data)
        }

        fun <T> error(data: T?, message: String): Resource<T> {
            return Resource(ApiStatus.ERROR, data, message)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(ApiStatus.LOADING, data)
        }
    }
}
