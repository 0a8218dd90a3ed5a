/*
 * Forwards a requested page number to the activity's onNewPage handler.
 */
package com.evmemex.urenox.activity

class NewPageAction(private val activity: LiveTVActivity) : (Int) -> Unit {
    override fun invoke(page: Int) {
        activity.onNewPage(page)
    }
}
