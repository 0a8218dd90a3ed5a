/*
 * Callback that asks the activity to load the previous page.
 */
package com.evmemex.urenox.activity

class PreviousPageAction(private val activity: LiveTVActivity) : () -> Unit {
    override fun invoke() {
        activity.onPreviousPage()
    }
}
