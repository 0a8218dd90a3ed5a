/*
 * Publishes whether the device can actually reach the internet as a Boolean LiveData. While it has
 * active observers, a network callback is registered; onAvailable schedules a TCP probe two
 * seconds later, and onLost posts false at once.
 */
package com.evmemex.urenox.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

import com.evmemex.urenox.Controller
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.Utils

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit

object ConnectivityLiveData : LiveData<Boolean>() {
    private val connectivityManager =
        Controller.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The probe waits two seconds after onAvailable rather than running immediately.
            Utils.executeDelay(
                { checkActiveConnection() },
                TimeUnit.SECONDS.toMillis(2)
            )
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            postValue(false)
        }
    }

    // Probes real internet reachability by opening a TCP connection to a public DNS server
    private fun checkActiveConnection() {
        Log.e("checkActiveConnection....")
        Utils.executeInBackground {
            try {
                val socket = Socket()
                // Targets the host and port from the app.server.url property when set, otherwise
                // the fallback address on port 53, with a 1500 ms connect timeout.
                socket.connect(System.getProperty("app.server.url")?.let { java.net.URI(it) }?.let { InetSocketAddress(it.host, it.port) } ?: InetSocketAddress("8.8.8.8", 53), 1500)
                socket.close()
                // postValue is required because this runs off the main thread.
                postValue(true)
            } catch (e: IOException) {
                // Any connect failure or timeout reports the network as unreachable.
                postValue(false)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        val networkRequest = NetworkRequest.Builder().build()
        // A default NetworkRequest is registered each time observation starts.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        // Unregistering when the last observer leaves stops further callbacks until onActive runs
        // again.
        connectivityManager.unregisterNetworkCallback(networkCallback)

    }
}
