/*
 * Wraps a Kotlin function as a LiveData Observer and passes each emitted value straight to it.
 * Equality and hash code follow the wrapped function, so two wrappers of the same function compare
 * equal.
 */
package com.evmemex.urenox.player.livestreaming

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveVlcStreamPlayerObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p1: Any?) {
        function.invoke(p1)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
