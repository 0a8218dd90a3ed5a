/*
 * Asks for a password, checks that it is not empty, then has the server verify it against either
 * the adult-content password or the login password, as chosen by isCheckingPasswordForAdult. On a
 * successful response it calls callback with true and dismisses. Otherwise it shows an alert and
 * stays open for another try. dismissCallback runs on every dismissal, so the caller learns when
 * the dialog is gone whatever the outcome. Both callbacks are held as constructor parameters.
 */
package com.evmemex.urenox.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogPasswordVerificationBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.KeyboardUtil
import com.evmemex.urenox.utility.Validator

class PasswordVerificationDialog(
    private val callback: (isValidate: Boolean) -> Unit,
    private val dismissCallback: () -> Unit,
    private val isCheckingPasswordForAdult: Boolean = false

) : BaseDialog(), View.OnClickListener {

    private var _binding: DialogPasswordVerificationBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPasswordVerificationBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        // Only the adult check replaces the message text; otherwise the layout's own text stays.
        if (isCheckingPasswordForAdult) {
            binding.txtMessage.text = "Enter password for adult content"
        }
    }


    override fun onClick(v: View?) {
        when (v) {
            binding.btnCancel -> {
                dismiss()
            }
            binding.btnSave -> {
                // Hides the keyboard before any error or progress is shown.
                KeyboardUtil.hideKeyboard(binding.btnSave)
                if (!validate()) {
                    return
                }
                changePassword()
            }
        }
    }

    /**
     * Returns false only when the password field is empty, and then puts an error message on the
     * input layout.
     */
    private fun validate(): Boolean {
        var isValidate = true

        if (binding.edtPassword.isEmpty()) {
            Validator.setError(
                binding.textInputPassword,
                getString(R.string.please_enter_password)
            )
            isValidate = false
        }
        return isValidate
    }

    /**
     * Verifies the entered password rather than changing it. The progress dialog is shown before
     * the request and hidden on any result.
     */
    private fun changePassword() {
        base?.showProgressDialog()
        if (isCheckingPasswordForAdult) {
            NetworkCall.verifyPasswordForAdultContent(binding.edtPassword.getString(), object :
                BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    base?.hideProgressDialog()
                    // isSuccess comes from the listener; a failed check leaves the dialog open
                    // with the field as typed.
                    if (isSuccess) {
                        callback(true)
                        dismiss()
                    } else {
                        base?.showAlertMessage(getString(R.string.please_enter_valid_password))
                    }
                }

            })
        } else {
            HashMap<String, Any>().also {
                // The login check sends the password in a map under the key password, while the
                // adult check takes the string directly.
                it["password"] = binding.edtPassword.getString()
                NetworkCall.checkPassword(it, object :
                    BaseResponseListener<BaseModel>() {
                    override fun result(result: BaseModel?) {
                        base?.hideProgressDialog()
                        if (isSuccess) {
                            callback(true)
                            dismiss()
                        } else {
                            base?.showAlertMessage(getString(R.string.please_enter_valid_password))
                        }
                    }

                })
            }
        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the framework's handling, whether the dialog closed through cancel, success
        // or any other way.
        dismissCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
