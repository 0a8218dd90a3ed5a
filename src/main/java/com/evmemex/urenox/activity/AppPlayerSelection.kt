/*
 * Singleton taking an AppPlayer; its empty invoke body makes calls do nothing.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.enumuration.AppPlayer

internal object AppPlayerSelection : (AppPlayer) -> Unit {
    override fun invoke(selectedPlayer: AppPlayer) {}
}
