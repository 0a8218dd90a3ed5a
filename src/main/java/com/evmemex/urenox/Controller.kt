/*
 * Sets up process-wide services when the app process starts and reacts when the whole app moves
 * between foreground and background. onCreate publishes the singleton, registers for process and
 * activity lifecycle events, configures Stripe, starts region setup in the background and then
 * pulls the user's settings from the server. Foreground and background events open or close the
 * socket and report the user's online status, but only for a logged-in user. syncData writes the
 * server's settings into the local helpers: adult-content lock, language, auto start, player and
 * user agents.
 */
package com.evmemex.urenox

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.launcher.LauncherUtils
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.SyncDataResponse
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.payment.StripeUtil
import com.evmemex.urenox.region.RegionManager
import com.evmemex.urenox.socket.SocketIO
import com.evmemex.urenox.utility.ActivityLifeCycle
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.LocaleHelper
import com.evmemex.urenox.utility.Utils
import com.stripe.android.PaymentConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Controller : Application(), LifecycleObserver {

    companion object {
        /**
         * The fully qualified class name, used as the tag for the Log.d call in syncData.
         */
        val TAG: String = Controller::class.java.name

        /**
         * Set in onCreate. As a lateinit property, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: Controller

        /** The getter form of instance, as most callers write it. */
        @JvmName("requireInstance")
        fun getInstance(): Controller = instance
    }

    /**
     * Registered in onCreate as the activity lifecycle callbacks, so currentActivity reads
     * whatever activity it is tracking.
     */
    val activityLifeCycle = ActivityLifeCycle()

    val currentActivity: Activity?
        get() = activityLifeCycle.currentActivity

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that work started below, such as the background region setup and the
        // syncData callback, can already reach Controller.instance.
        instance = this
        // ProcessLifecycleOwner reports ON_START and ON_STOP for the process as a whole, so
        // onForeground and onBackground run once per app-level transition rather than once per
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        registerActivityLifecycleCallbacks(activityLifeCycle)

        // Done at startup so that the Stripe configuration is already in place before any payment
        // code reads it.
        PaymentConfiguration.init(this, StripeUtil.STRIPE_PUBLISHER_KEY)

        //init region concept
        Utils.executeInBackground {
            RegionManager.init()
        }
        syncData()

    }

    override fun attachBaseContext(base: Context?) {
        // Wrapping the base context applies the saved language to the application's resources from
        // the very start.
        super.attachBaseContext(LocaleHelper.onAttach(base!!))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //Make sure the application locale is the same as the saved language
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {   // app moved to foreground
        com.evmemex.urenox.utility.Log.e("onForeground")
        SocketIO.connect()
        // Tells the server the user is online. updateUserStatus does nothing when no user is
        // logged in.
        updateUserStatus(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {  // app moved to background
        com.evmemex.urenox.utility.Log.e("onBackground")
        SocketIO.disconnect()
        updateUserStatus(false)
    }

    private fun updateUserStatus(isConnected: Boolean) {
        if (!AppHelper.isLogin)
            return;
        // The response is ignored; the status update is fire-and-forget.
        NetworkCall.updateUserStatus(isConnected, object : BaseResponseListener<BaseModel>() {

            override fun result(result: BaseModel?) {

            }

        })
    }

    fun syncData() {
        if (!AppHelper.isLogin) {
            return
        }
        // Runs on the IO dispatcher in a scope not tied to any lifecycle, waiting 500 ms before
        // the request.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            NetworkCall.syncData(object : BaseResponseListener<ObjectBaseModel<SyncDataResponse>>() {

                override fun result(result: ObjectBaseModel<SyncDataResponse>?) {
                    Log.d(
                        TAG,
                        "result: ${result?.data?.auto_start} ${result?.data?.default_language} ${result?.data?.default_player} ${result?.data?.is_adult_password_created}"
                    )
                    // A null result or a missing field falls back to false here and for auto start
                    // below.
                    AdultContentManager.setAdultContentPassProtected(
                        result?.data?.is_adult_password_created ?: false)
                    LocaleHelper.persist(
                        this@Controller,
                        if (result?.data?.default_language.equals("spanish", true)) "es" else "en"
                    )
                    LauncherUtils.setAutoStartup(result?.data?.auto_start ?: false)
                    // Player names must match exactly, case included. Any other value keeps the
                    // current default player.
                    AppHelper.setDefaultPlayer(when (result?.data?.default_player) {
                        "EXO player" -> {
                            AppPlayer.EXOPLAYER
                        }
                        "VLC player" -> {
                            AppPlayer.VLC
                        }
                        else -> {
                            AppHelper.getDefaultPlayer()
                        }
                    })
                    // Both user agents fall back to "Urenox" when the server sends none.
                    AppHelper.setLiveTVUserAgent(result?.data?.livetv_user_agent ?: "Urenox")
                    com.evmemex.urenox.utility.Log.e("agentData", "annb " + result?.data?.video_user_agent)
                    AppHelper.setVideoUserAgent(result?.data?.video_user_agent ?: "Urenox")
                }

            })

        }
    }
}
