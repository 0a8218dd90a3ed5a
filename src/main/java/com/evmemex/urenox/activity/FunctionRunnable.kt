/*
 * Wraps a no-argument function as a Runnable that calls it.
 */
package com.evmemex.urenox.activity

class FunctionRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }
}
