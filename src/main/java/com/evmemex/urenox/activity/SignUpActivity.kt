/*
 * Collects sign-up details, checks them locally, and registers the account over the network before
 * handing off to the verification and purchase screens. Tapping the sign-up button runs validate
 * and then registration, which first waits for an FCM token and only then sends the request. A
 * successful response opens verification under RQ_VERIFICATION. onActivityResult then opens the
 * subscription screen under RQ_PURCHASE and finally the dashboard, or finishes this screen on any
 * other outcome. The button's loading animation starts before the request and is reverted on each
 * result path shown here.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivitySignUpBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.Validator

class SignUpActivity : NavigationActivity() {

    /**
     * Assigned in onCreate, so it must not be read before that point.
     */
    private lateinit var binding: ActivitySignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {

    }

    /**
     * Matches the tapped view by identity against the binding's views, and ignores any other view.
     */
    fun onClick(v: View) {
        when {
            v === binding.btnSignUp -> {
                hideKeyBoard()
                if (validate()) {
                    // The animation starts only after validation passes, so a rejected form never
                    // leaves the button spinning.
                    binding.btnSignUp.startAnimation()
                    registration()
                }
            }
            v === binding.txtLogin -> {
                onBackPressed()
            }
            v === binding.edtCountry -> {
                // Only the chosen country's calling code is written into the field.
                openCountryBottomSheet { country ->
                    binding.edtCountry.setText(country.callingCode)
                }
            }
        }
    }

    /**
     * Checks every field without stopping at the first failure, so all invalid inputs show their
     * errors at once. For example, an empty user name plus a mismatched confirmation gives
     * errorCount 2 and returns false.
     */
    private fun validate(): Boolean {
        var errorCount = 0
        //validate user name
        if (binding.edtUserName.isEmpty()) {
            errorCount++
            Validator.setError(binding.textInputUserName, getString(R.string.please_enter_user_name))
        }

        //validate email
        if (!Validator.isValidEmail(binding.edtEmail.trim())) {
            errorCount++
            Validator.setError(binding.textInputEmail, getString(R.string.please_enter_valid_email))
        }

        //validate phone number
        if (binding.edtPhoneNumber.isEmpty()) {
            errorCount++
            Validator.setError(binding.textInputPhoneNumber, getString(R.string.please_enter_phone_number))
        }

        //validate password
        if (binding.edtPassword.isEmpty()) {
            // The empty check and the strength check are exclusive branches, so the password field
            // carries at most one message.
            errorCount++
            Validator.setError(binding.textInputPassword, getString(R.string.please_enter_password))

        } else if (!Validator.isValidPasswordSimple(binding.edtPassword.getString())) {
            errorCount++
            Validator.setError(binding.textInputPassword, getString(R.string.error_password_valid))
        }

        //validate confirm password
        if (binding.edtConfirmPassword.isEmpty()) {
            errorCount++
            Validator.setError(binding.textInputConfirmPassword, getString(R.string.please_enter_confirm_password))
        } else {
            // The match is checked only when the confirmation is non-empty, and both passwords are
            // compared untrimmed, unlike the email and name.
            val confirmPassword = binding.edtConfirmPassword.getString()
            if (confirmPassword != binding.edtPassword.getString()) {
                errorCount++
                Validator.setError(binding.textInputConfirmPassword, getString(R.string.error_confirm_password_match))
            }
        }
        return errorCount == 0
    }

    private fun registration() {

        // The request is built only after the token callback reports success. If no token arrives,
        // the animation is reverted and nothing is sent.
        getFcmToken { token, isTokenReceived ->
            if (isTokenReceived) {
                val mapRequest: HashMap<String, Any> = HashMap()
                mapRequest["email"] = binding.edtEmail.trim()
                mapRequest["name"] = binding.edtUserName.trim()
                mapRequest["password"] = binding.edtPassword.getString()
                mapRequest["password_confirmation"] = binding.edtConfirmPassword.getString()
                mapRequest["phone"] = binding.edtPhoneNumber.trim()
                // user_name is filled with the trimmed email, not with the user-name field.
                mapRequest["user_name"] = binding.edtEmail.trim()

                NetworkCall.register(mapRequest, object : BaseResponseListener<BaseModel>() {
                    override fun result(result: BaseModel?) {
                        // Needs both the success flag and a non-null body. Otherwise the server's
                        // message is shown in an alert.
                        if (isSuccess && result != null) {
                            binding.btnSignUp.doneLoadingAnimation(defaultColor(), doneBitmap())
                            binding.btnSignUp.revertAnimation()
                            // Passes the email and password on to the verification screen, whose
                            // result returns to onActivityResult under RQ_VERIFICATION.
                            openVerificationCodeActivity(binding.edtEmail.trim(), binding.edtPassword.getString(), false, RQ_VERIFICATION)
                        } else {
                            binding.btnSignUp.revertAnimation()
                            showAlertMessage(message)
                        }
                    }
                })
            } else {
                binding.btnSignUp.revertAnimation()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RQ_VERIFICATION && resultCode == Activity.RESULT_OK && data != null) {
            // If the user extra is missing, the method returns early without finishing, which
            // leaves the form open.
            val user = data.getParcelableExtra<User>("intent_extra_user") ?: return
            AppHelper.setLogin(true)
            AppHelper.setUserDetail(user)
            openSubscriptionActivity(RQ_PURCHASE)
        } else if (requestCode == RQ_PURCHASE && resultCode == Activity.RESULT_OK) {
            AppHelper.setLogin(true)
            openDashBoardActivity()
        } else {
            // Any non-OK or unrecognised result, from either chained screen, closes the sign-up
            // screen.
            finish()
        }
    }

    companion object{
        /**
         * These request codes tell onActivityResult which of the two chained screens is returning.
         */
        const val RQ_VERIFICATION = 1
        const val RQ_PURCHASE = 2
    }

}
