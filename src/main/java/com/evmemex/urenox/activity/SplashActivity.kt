/*
 * Shows the splash image, then after a short delay checks the server for a newer app build before
 * routing the user into the app. onCreate resets adult-content state, initUi posts this activity
 * as a Runnable, and run starts the update check. A failed check, no newer build, a declined
 * prompt, a started download, a cancelled install permission and progress result code 3 all lead
 * to startUsingApp. startUsingApp picks login, dashboard or live TV from state stored in
 * AppHelper.
 */
package com.evmemex.urenox.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.Glide
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivitySplashBinding
import com.evmemex.urenox.model.AppUpdateModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.int

class SplashActivity : NavigationActivity(), Runnable {
    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdultContentManager.checkAndResetOnStartUp()
    }

    override fun initUi() {
        getCurrentCountryInfo { _, _ -> }

        // Loads the stored logo only when one is saved, and an empty value skips loading.
        if (AppHelper.getSplashLogo().isNotEmpty()) {
            Glide.with(this).load(AppHelper.getSplashLogo()).into(binding.ivSplash)
        }

        binding.ivSplash.visibility = View.VISIBLE
        // Delays the update check by 300 ms, and the Handler calls run on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(this, 300)
    }

    override fun run() {
        checkForUpdate()
    }

    override fun appDownloadingStarted() {
        super.appDownloadingStarted()
        startUsingApp()
    }

    override fun cancelInstallationPermission() {
        super.cancelInstallationPermission()
        startUsingApp()
    }

    override fun onAppDowloandingProgress(resultCode: Int, progress: Float) {
        super.onAppDowloandingProgress(resultCode, progress)
        // Only result code 3 continues into the app, and other progress codes leave the splash
        // showing.
        if (resultCode == 3) {
            startUsingApp()
        }
    }

    private fun checkForUpdate() {
        binding.progressBar.visibility = View.VISIBLE
        NetworkCall.checkForUpdate(object : BaseResponseListener<ObjectBaseModel<AppUpdateModel>>() {
            override fun result(model: ObjectBaseModel<AppUpdateModel>?) {
                binding.progressBar.visibility = View.GONE
                // A null model or a failed call does not block startup, so the app opens without
                // an update prompt.
                if (model == null || !isSuccess) {
                    startUsingApp()
                    return
                }

                // The server's versionCode is converted with int() and compared to 30. For
                // example, "31" shows the update prompt, while "30" or lower goes straight in.
                if (model.data.versionCode.int() > 30) {
                    showAlertMessage(getString(R.string.update_available), getString(R.string.update_recommends_message), true, getString(R.string.update), getString(R.string.not_now)) { isPositiveButton ->
                        if (isPositiveButton) {
                            startDownloading(model.data)
                        } else {
                            startUsingApp()
                        }
                    }
                } else {
                    startUsingApp()
                }
            }
        })
    }

    fun startUsingApp() {
        if (AppHelper.isLogin) {
            val isScreenAfterLogin = AppHelper.getScreenAfterLogin()

            // When the stored flag is set, the dashboard is opened. Otherwise the app resumes live
            // TV with the saved channel.
            if (isScreenAfterLogin) {
                openDashBoardActivity()
            } else {
                val channel = AppHelper.getChannelDetail()
                if (channel?.channel_type == "playlist" && AppHelper.getLastDuration().isNotBlank()) {
                    // Restores the last position only for playlist channels with a non-blank saved
                    // duration, and that string must parse as a Long.
                    channel?.last_played_playlist_duration = AppHelper.getLastDuration().toLong()
                }
                // channel can be null at this point and is passed on as it is.
                openLiveTVActivity(channel, AppHelper.getChannelType(), true)
            }
        } else {
            openLoginActivity()
        }
    }

}
