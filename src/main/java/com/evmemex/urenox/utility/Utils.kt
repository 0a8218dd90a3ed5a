package com.evmemex.urenox.utility

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.evmemex.urenox.Controller
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Utils {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * A device id that stays the same across launches and reinstalls of the same build: a UUID
     * made from the device's build fields and its ANDROID_ID.
     */
    fun getUniquePsuedoID(): String {
        val androidId = Settings.Secure.getString(
            Controller.instance.contentResolver, Settings.Secure.ANDROID_ID
        ) ?: ""
        val source = Build.MANUFACTURER + Build.BRAND + Build.MODEL + Build.DEVICE + Build.BOARD + androidId
        return UUID.nameUUIDFromBytes(source.toByteArray()).toString()
    }

    /**
     * Runs the block on the main thread, after whatever is already queued there.
     */
    fun executeOnMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    /**
     * Runs the block on a pooled background thread.
     */
    fun executeInBackground(block: () -> Unit) {
        backgroundExecutor.execute(block)
    }

    /**
     * Runs the block on the main thread once delayMs milliseconds have passed.
     */
    fun executeDelay(block: () -> Unit, delayMs: Long) {
        mainHandler.postDelayed(block, delayMs)
    }

    /**
     * The first IPv4 address of an interface that is up and not the loopback, or "" when there is
     * none.
     */
    fun getIPAddress(context: Context): String {
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return "") {
                if (!networkInterface.isUp || networkInterface.isLoopback) continue
                for (address in networkInterface.inetAddresses) {
                    if (address is Inet4Address) return address.hostAddress ?: ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
