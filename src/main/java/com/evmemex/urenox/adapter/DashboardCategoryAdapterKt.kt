/*
 * Builds a throttled wrapper that delivers, at most once per interval, the most recent argument it
 * was given.
 */
@file:JvmName("DashboardCategoryAdapterKt")

package com.evmemex.urenox.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> throttleLatest(
    intervalMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var throttleJob: Job? = null
    var latestParam: T? = null

    return { param: T ->
        latestParam = param
        // True when no job exists or the last one has finished; calls a, b and c within 300 ms
        // give one call with c.
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                delay(intervalMs)
                @Suppress("UNCHECKED_CAST")
                destinationFunction(latestParam as T)
            }
        }
    }
}
