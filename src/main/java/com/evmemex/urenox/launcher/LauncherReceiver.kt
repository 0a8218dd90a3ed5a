/*
 * Starts the app's own launch activity when the device finishes booting, but only if the
 * auto-startup preference read through LauncherUtils is on.
 */
package com.evmemex.urenox.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LauncherReceiver : BroadcastReceiver() {


    companion object {
        private const val TAG = "HomeReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (!LauncherUtils.isAutoStartupEnable()) return


        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            LauncherUtils.launchPackage(context, "com.evmemex.urenox")
        }
    }
}
