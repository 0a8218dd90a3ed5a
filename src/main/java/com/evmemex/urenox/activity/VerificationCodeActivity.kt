package com.evmemex.urenox.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.widget.doAfterTextChanged
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityVerificationCodeCustomBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.network.Parameter

/**
 * One-time code screen, started for a result by NavigationActivity.openVerificationCodeActivity.
 * With IS_ONLY_VERIFY the code is only checked and handed back as intent_extra_otp (forgot
 * password); otherwise the code and password log the user in and the user comes back as
 * intent_extra_user (login, sign-up). Back leaves with RESULT_CANCELED.
 */
class VerificationCodeActivity : NavigationActivity() {

    private lateinit var binding: ActivityVerificationCodeCustomBinding
    private var email: String = ""
    private var password: String? = null
    private var isOnlyVerify = false

    /**
     * The six single-digit boxes, in reading order.
     */
    private val otpBoxes by lazy {
        listOf(
            binding.edtOTP1, binding.edtOTP2, binding.edtOTP3,
            binding.edtOTP4, binding.edtOTP5, binding.edtOTP6
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationCodeCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {
        email = intent.getStringExtra("intent_extra_email") ?: ""
        password = intent.getStringExtra("intent_extra_password")
        isOnlyVerify = intent.getBooleanExtra("IS_ONLY_VERIFY", false)

        otpBoxes.forEachIndexed { index, box ->
            // A typed digit moves on to the next box; delete in an empty box goes back one.
            box.doAfterTextChanged {
                if (!it.isNullOrEmpty() && index < otpBoxes.size - 1)
                    otpBoxes[index + 1].requestFocus()
            }
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    box.isEmpty() && index > 0
                ) {
                    otpBoxes[index - 1].setText("")
                    otpBoxes[index - 1].requestFocus()
                    true
                } else false
            }
        }
        binding.btnVerify.setOnClickListener { verify() }
        binding.btnResendCode.setOnClickListener { resendCode() }
        otpBoxes[0].requestFocus()
    }

    private fun verify() {
        // An incomplete code sends nothing and puts the focus on the first empty box.
        otpBoxes.firstOrNull { it.isEmpty() }?.let {
            it.requestFocus()
            return
        }
        hideKeyBoard()
        val otp = otpBoxes.joinToString("") { it.trim() }
        binding.btnVerify.startAnimation()
        val params = HashMap<String, Any>()
        params[Parameter.email] = email
        params[Parameter.otp] = otp
        password?.let { params[Parameter.password] = it }
        NetworkCall.verifyCode(isOnlyVerify, params,
            object : BaseResponseListener<ObjectBaseModel<User>>() {
                override fun result(result: ObjectBaseModel<User>?) {
                    if (isSuccess && result != null) {
                        binding.btnVerify.doneLoadingAnimation(defaultColor(), doneBitmap())
                        val data = Intent()
                        if (isOnlyVerify)
                            data.putExtra("intent_extra_otp", otp)
                        else
                            data.putExtra("intent_extra_user", result.data)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    } else {
                        binding.btnVerify.revertAnimation()
                        showAlertMessage(message)
                    }
                }
            })
    }

    /**
     * Asks the server to send a new code to the same email.
     */
    private fun resendCode() {
        binding.btnResendCode.startAnimation()
        val params = HashMap<String, Any>()
        params[Parameter.email] = email
        NetworkCall.resendCode(params, object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {
                binding.btnResendCode.revertAnimation()
                if (isSuccess)
                    toast(message)
                else
                    showAlertMessage(message)
            }
        })
    }
}
