package com.evmemex.urenox.utility

/**
 * Thin wrapper over android.util.Log. Calls without a tag are logged under DEFAULT_TAG, and a null
 * message is logged as "null".
 */
object Log {

    private const val DEFAULT_TAG = "Urenox"

    fun e(msg: String?) {
        e(DEFAULT_TAG, msg)
    }

    fun e(tag: String?, msg: String?) {
        android.util.Log.e(tag ?: DEFAULT_TAG, msg.toString())
    }

    fun d(msg: String?) {
        d(DEFAULT_TAG, msg)
    }

    fun d(tag: String?, msg: String?) {
        android.util.Log.d(tag ?: DEFAULT_TAG, msg.toString())
    }
}
