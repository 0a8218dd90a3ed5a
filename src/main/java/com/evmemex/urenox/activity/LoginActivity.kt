/*
 * Drives the login screen: signing in and checking for app updates. A login tap first validates
 * both fields, then asks getFcmToken for a push token, then sends the credentials and device info
 * through NetworkCall.login. An unverified user is sent to verification, and that screen's reply
 * returns in onActivityResult. A verified user is marked logged in, and the stored logo and screen
 * preference are updated before the dashboard or live TV opens. The update button is disabled
 * while checking or downloading, and cancelInstallationPermission is where it is re-enabled.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityLoginBinding
import com.evmemex.urenox.model.AppUpdateModel
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DeviceInfo
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.int

class LoginActivity : NavigationActivity() {
    /**
     * Assigned in onCreate; any onClick or network callback that ran before that would throw,
     * because the lateinit value would still be unset.
     */
    private lateinit var binding: ActivityLoginBinding

    companion object {
        /**
         * Request code passed to the verification screen; onActivityResult matches it to recognise
         * that screen's reply.
         */
        const val RQ_VERIFICATION = 1
    }

    /**
     * Nothing is prepared here; the layout is inflated and bound in onCreate instead.
     */
    override fun initUi() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Dispatches by comparing the tapped view with the bound views; a view that matches no branch
     * does nothing.
     */
    fun onClick(v: View) {
        when (v) {
            binding.btnLogin -> {
                hideKeyBoard()
                // Stops before any network work when a field is empty; validate has already set
                // the error text.
                if (!validate()) return
                login()
            }
            binding.btnSignUp -> {
                openSignUpActivity()
            }
            binding.btnForgotPassword -> {
                openForgotPasswordActivity()
            }
            binding.linAtomxApp, binding.linMasterTvApp,
            binding.linUrenosApp, binding.linUrenoXApp -> {
                // App links take no action here
            }
            binding.btnCheckUpdate -> {
                // Relabelled and disabled so a second tap cannot start another check while this
                // one runs; cancelInstallationPermission restores the label and the enabled state.
                binding.btnCheckUpdate.text = getString(R.string.checking)
                binding.btnCheckUpdate.isEnabled = false
                NetworkCall.checkForUpdate(object :
                        BaseResponseListener<ObjectBaseModel<AppUpdateModel>>() {
                        override fun result(result: ObjectBaseModel<AppUpdateModel>?) {
                            if (result != null && isSuccess) {
                                // Only a server version code above 30 starts the download. A lower
                                // or equal code, a failed call and a null result all restore the
                                // button and report that no update is available.
                                if (result.data.versionCode.int() > 30) {
                                    startDownloading(result.data)
                                } else {
                                    cancelInstallationPermission()
                                    toast(getString(R.string.no_update_available))
                                }
                            } else {
                                cancelInstallationPermission()
                                toast(getString(R.string.no_update_available))
                            }
                        }
                    })
            }
        }
    }

    /**
     * Runs the base behaviour first and then restores the update button, so each ending of a check
     * or download leaves the button usable.
     */
    override fun cancelInstallationPermission() {
        super.cancelInstallationPermission()
        binding.btnCheckUpdate.text = getString(R.string.check_for_updates)
        binding.btnCheckUpdate.isEnabled = true
    }

    override fun onAppDowloandingProgress(result_code: Int, progress: Float) {
        super.onAppDowloandingProgress(result_code, progress)
        // Code 1 reports progress: for example, progress 42.5 goes into the downloading_progress
        // format along with a literal "%" argument. Codes 2 to 5 all restore the button, and any
        // other code changes nothing.
        when (result_code) {
            1 -> {
                binding.btnCheckUpdate.isEnabled = false
                binding.btnCheckUpdate.text =
                    String.format(getString(R.string.downloading_progress), progress, "%")
            }
            2 -> {
                cancelInstallationPermission()
            }
            3 -> {
                cancelInstallationPermission()
            }
            4, 5 -> {
                cancelInstallationPermission()
            }
        }
    }

    private fun validate(): Boolean {
        var isValid = true
        // Both fields are checked without an early return, so an empty user name and an empty
        // password show their errors together.
        if (binding.edtUserName.isEmpty()) {
            binding.textInputUserName.error = getString(R.string.please_enter_email)
            isValid = false
        }

        if (binding.edtPassword.isEmpty()) {
            binding.textInputPassword.error = getString(R.string.please_enter_password)
            isValid = false
        }

        return isValid
    }

    /*Function to perform login operation on server*/
    private fun login() {
        binding.btnLogin.startAnimation()
        // The callback gets the token with true; otherwise the text it receives is shown as the
        // alert message.
        getFcmToken { s, isTokenReceived ->
            if (isTokenReceived) {
                val input = java.util.HashMap<String, Any>()
                // The user name is trimmed, but the password is sent exactly as typed.
                input["user"] = binding.edtUserName.trim()
                input["password"] = binding.edtPassword.getString()
                input["device_token"] = s
                input["device_info"] = DeviceInfo.getCurrentDeviceInfo()
                Log.e(TAG, "fcmToken: $s ")
                NetworkCall.login(input,
                    object : BaseResponseListener<ObjectBaseModel<User>>() {
                        override fun result(result: ObjectBaseModel<User>?) {
                            val success = isSuccess
                            if (success && result != null) {
                                binding.btnLogin.doneLoadingAnimation(defaultColor(), doneBitmap())
                                // User detail is stored even for an unverified user, but the login
                                // flag is set only in the verified branch or after verification
                                // succeeds.
                                AppHelper.setUserDetail(result.data)
                                if (!result.data.isUserVerified) {
                                    binding.btnLogin.revertAnimation()
                                    // A missing email is sent as an empty string; the verification
                                    // result returns through onActivityResult under
                                    // RQ_VERIFICATION.
                                    openVerificationCodeActivity(
                                        result.data.email ?: "",
                                        binding.edtPassword.getString(),
                                        false, RQ_VERIFICATION
                                    )
                                } else {
                                    AppHelper.setLogin(true)

                                    if (!result.data.reseller_logo.isNullOrEmpty())
                                        // The splash logo setter is called only when the server
                                        // sends a non-empty logo.
                                        AppHelper.setSplashLogo(
                                            result.data.reseller_logo!!)

                                    val mUserPreferences = result.data.user_preference
                                    // A missing preference counts as false, so the live TV screen
                                    // opens, with an empty channel number and id if none are set.
                                    // The stored flag follows it, for the next start.
                                    AppHelper.setScreenAfterLogin(mUserPreferences?.isUserPreferenceDashboard == true)
                                    if (mUserPreferences?.isUserPreferenceDashboard == true) {
                                        openDashBoardActivity()
                                    } else {
                                        openLiveTVActivity(
                                            ChannelData(),
                                            101,
                                            true,
                                            mUserPreferences?.channel_number
                                                ?: "",
                                            mUserPreferences?.channel_id ?: "",
                                            true
                                        )
                                    }

                                    // Data sync starts only for verified users, after the next
                                    // screen has been opened.
                                    Controller.instance.syncData()
                                }
                            } else {
                                // Both a failed call and a successful call with a null result end
                                // here, showing the listener's message.
                                binding.btnLogin.revertAnimation()
                                showAlertMessage(message)
                            }
                        }
                    })
            } else {
                binding.btnLogin.revertAnimation()
                showAlertMessage(s)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RQ_VERIFICATION -> {
                // Only an OK result that carries a user extra logs in; a cancel or a missing user
                // leaves the login screen as it is. This path always opens the dashboard and does
                // not check the user preference that the direct login uses.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<User?>("intent_extra_user")?.let {
                        AppHelper.setLogin(true)
                        AppHelper.setUserDetail(it)
                        openDashBoardActivity()
                    }
                }
            }
        }
    }
}
