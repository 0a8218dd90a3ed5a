/*
 * Picks one of four fixed English messages by the exception's type alone, without looking at its
 * message.
 */
package com.evmemex.urenox.network

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a failed call's exception into a message for the user.
 */
object ResponseHandler {

    /**
     * A null throwable, or any type not listed, falls through to the generic message. Subclasses
     * of a listed exception match its branch.
     */
    fun handleErrorResponse(t: Throwable?): String {
        return when (t) {
            is UnknownHostException, is ConnectException -> "Unable to reach the server. Please check your internet connection."
            is SocketTimeoutException -> "The server took too long to respond. Please try again."
            is JsonParseException -> "The server sent a response that could not be read."
            else -> "Something went wrong. Please try again."
        }
    }
}
