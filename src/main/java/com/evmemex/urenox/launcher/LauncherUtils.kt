/*
 * Launches an app through a PendingIntent, preferring its TV (leanback) launch intent, and keeps
 * the auto-startup switch under the "auto_startup" preference key. All launch calls share
 * lastLaunch, which throttles repeats.
 */
package com.evmemex.urenox.launcher

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.evmemex.urenox.utility.PreferenceManager

object LauncherUtils {

    /**
     * Time of the last accepted launch; starting at 0 lets the first call through. Calls at 1000
     * and 1150 ms give a delta of 150, so the second is dropped and lastLaunch stays 1000.
     */
    private var lastLaunch = 0L
    private val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

    fun launchPackage(ctx: Context, pkg: String) {
        val thisLaunch = System.currentTimeMillis()
        val delta = thisLaunch - lastLaunch
        // Ignore launch requests that arrive within 200 ms of the previous one
        if (delta < 200) return

        lastLaunch = thisLaunch

        val mLaunchIntent = getLaunchIntentForPackage(ctx, pkg)
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
        val pendingIntent = PendingIntent.getActivity(
            ctx,
            0,
            mLaunchIntent,
            pendingIntentFlag
        )
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    /**
     * Tries the leanback intent, then the regular one; if both are null it retries with a null
     * name, which resolves to this app's own package.
     */
    fun getLaunchIntentForPackage(ctx: Context, pkgname: String?): Intent {
        val packageManager = ctx.packageManager
        val pkg = pkgname ?: ctx.applicationContext.packageName
        return packageManager.getLeanbackLaunchIntentForPackage(pkg)
            ?: packageManager.getLaunchIntentForPackage(pkg)
            ?: getLaunchIntentForPackage(ctx, null)
    }

    fun setAutoStartup(isEnable: Boolean) {
        PreferenceManager.getInstance().putBoolean("auto_startup", isEnable)
    }

    /**
     * Reads the current value, then writes its inverse, so two calls restore the original setting.
     */
    fun toggleAutoStartup() {
        PreferenceManager.getInstance()
            .putBoolean("auto_startup", !isAutoStartupEnable())
    }

    fun isAutoStartupEnable(): Boolean {
        return PreferenceManager.getInstance().getBoolean("auto_startup")
    }
}
