/*
 * Takes an email, checks it locally and asks the server to start a password reset. On success it
 * opens the verification code screen. When that screen returns RESULT_OK with an OTP extra, it
 * opens the reset password screen with the same email and that OTP, then closes itself. The submit
 * button animates while the request runs and reverts on both success and failure.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityForgotPasswordBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.Validator

class ForgotPasswordActivity : NavigationActivity() {

    companion object {
        /**
         * This request code links the verification screen's result back to onActivityResult.
         */
        const val RQ_VERIFICATION = 1
    }


    private lateinit var binding: ActivityForgotPasswordBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {

    }

    /**
     * Only the submit button is handled, and failed validation returns before the button animation
     * or any network call starts.
     */
    fun onClick(v: View?) {
        if (v == binding.btnSubmit) {
            hideKeyBoard()
            if (!validate())
                return
            forgotPassword()
        }
    }

    /**
     * The empty check runs first, so a blank email shows the enter-email error rather than the
     * invalid-format one; both checks use the trimmed text.
     */
    private fun validate(): Boolean {
        if (Validator.isEmptyFieldValidate(binding.edtEmail.text.toString().trim())) {
            Validator.setError(binding.textInputEmail, getString(R.string.please_enter_email))
            return false
        }
        if (!Validator.isValidEmail(binding.edtEmail.text.toString().trim())) {
            Validator.setError(
                binding.textInputEmail,
                getString(R.string.please_enter_valid_email)
            )
            return false
        }
        return true
    }

    private fun forgotPassword() {
        binding.btnSubmit.startAnimation()
        val input :  HashMap<String, Any>  = HashMap()
        input["email"]=binding.edtEmail.trim()
        NetworkCall.forgotPassword(input,
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    // Both the success flag and a non-null body are needed; otherwise the button
                    // reverts and the message is shown in an alert.
                    if (isSuccess && result != null) {
                        binding.btnSubmit.doneLoadingAnimation(defaultColor(), doneBitmap())
                        binding.btnSubmit.revertAnimation()
                        openVerificationCodeActivity(
                            binding.edtEmail.trim(),
                            isOnlyVerify = true,
                            requestCode = RQ_VERIFICATION
                        )
                    } else {
                        binding.btnSubmit.revertAnimation()
                        showAlertMessage(message)
                    }


                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RQ_VERIFICATION && resultCode == Activity.RESULT_OK) {
            data ?: return
            // If the result intent or the OTP extra is missing, this screen stays open and nothing
            // else opens.
            val otp = data.getStringExtra("intent_extra_otp") ?: return
            openResetPasswordActivity(binding.edtEmail.trim(), otp)
            finish()
        }
    }
}
