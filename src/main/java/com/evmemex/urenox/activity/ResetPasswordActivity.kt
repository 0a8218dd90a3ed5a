/*
 * Completes a password reset: it takes the email and OTP passed in the launching intent, checks
 * the new and confirm password fields, and posts all four values to the server. The button
 * animation starts before the request. On success it ends in a done state, a toast appears and the
 * screen closes. On failure the button reverts and an alert shows the server message.
 */
package com.evmemex.urenox.activity

import android.os.Bundle
import android.view.View
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityResetPasswordBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.Validator

class ResetPasswordActivity : NavigationActivity() {

    private lateinit var binding: ActivityResetPasswordBinding
    /**
     * Both are set in initUi from intent extras; a missing extra becomes an empty string, which is
     * still sent.
     */
    private var email: String = ""
    private var otp: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {
        email = intent.getStringExtra("intent_extra_email") ?: ""
        otp = intent.getStringExtra("intent_extra_otp") ?: ""
    }

    /**
     * Only the reset button is handled, and no request is made unless validate passes.
     */
    fun onClick(view: View) {
        if (view === binding.btnResetPassword) {
            hideKeyBoard()
            if (validate()) resetPassword()
        }
    }

    private fun validate(): Boolean {
        // Both fields are checked without an early return, so each shows its own error at once.
        // For example, an empty new password with a confirm of "abc" flags both: the first field
        // as empty, the second as a mismatch.
        var valid = true

        if (binding.edtNewPassword.isEmpty()) {
            Validator.setError(binding.textInputNewPassword, getString(R.string.please_enter_password))
            valid = false
        } else if (!Validator.isValidPasswordSimple(binding.edtNewPassword.getString())) {
            Validator.setError(binding.textInputNewPassword, getString(R.string.error_password_valid))
            valid = false
        }

        if (binding.edtConfirmPassword.isEmpty()) {
            Validator.setError(binding.textInputConfirmPassword, getString(R.string.please_enter_confirm_password))
            valid = false
        } else if (binding.edtConfirmPassword.getString() != binding.edtNewPassword.getString()) {
            Validator.setError(binding.textInputConfirmPassword, getString(R.string.error_confirm_password_match))
            valid = false
        }
        return valid
    }

    private fun resetPassword() {
        binding.btnResetPassword.startAnimation()
        // The map keys are the parameter names that NetworkCall.resetPassword receives.
        val urlParams = HashMap<String, Any>()
        urlParams["email"] = email
        urlParams["otp"] = otp
        urlParams["password"] = binding.edtNewPassword.getString()
        urlParams["password_confirmation"] = binding.edtConfirmPassword.getString()
        NetworkCall.resetPassword(urlParams, object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {
                if (isSuccess) {
                    binding.btnResetPassword.doneLoadingAnimation(defaultColor(), doneBitmap())
                    toast(message)
                    finish()
                } else {
                    binding.btnResetPassword.revertAnimation()
                    showAlertMessage(message)
                }
            }
        })
    }
}
