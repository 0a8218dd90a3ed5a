/*
 * Collects an old password, a new password and a confirmation, checks them locally, then sends one
 * of three network requests chosen by the constructor flags. onClick runs validate first, and only
 * when every field passes does it show the progress dialog and start the request. Each request's
 * listener hides the progress dialog. On success it toasts the server message and closes the
 * dialog, and on failure it shows the message in an alert and leaves the dialog open for another
 * try. The binding exists only between onCreateView and onDestroyView, while the listeners reach
 * the screen through base, inherited from BaseDialog.
 */
package com.evmemex.urenox.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogChangePasswordBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.KeyboardUtil
import com.evmemex.urenox.utility.Validator

/**
 * The flags pick one of three modes. Create is the adult password set up with the login password.
 * Change is the adult password changed. With neither flag, the account password is changed.
 * onClick checks create before change. dismissCallback runs however the dialog closes.
 */
class ChangePasswordDialog(private val isCreatingPasswordForAdult: Boolean = false, private val isChangingPasswordForAdult:Boolean = false, private val dismissCallback: () -> Unit = {}) : BaseDialog(), View.OnClickListener {

    private var _binding: DialogChangePasswordBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * Passes the flags through unchanged; leaving both false gives the account password mode.
         */
        fun newInstance(isCreatingPasswordForAdult: Boolean = false, isChangingPasswordForAdult: Boolean = false, dismissCallback: () -> Unit = {}): ChangePasswordDialog {
            return ChangePasswordDialog(
                isCreatingPasswordForAdult,
                isChangingPasswordForAdult,
                dismissCallback
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode and dismissCallback are not saved: a dialog the system recreates would change
        // the account password, so it closes before it shows, as a ClosedDialog does.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The field ids are the same in every mode; only the hints and the title change.
        _binding = DialogChangePasswordBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    private fun initUI() {
        if(isCreatingPasswordForAdult){
            // In account mode neither branch runs, so the hints and title come from the layout.
            binding.edtOldPassword.hint = getString(R.string.enter_login_password)
            binding.txtTitle.text = getString(R.string.create_adult_content_pass)
            binding.edtNewPassword.hint = getString(R.string.enter_password)
        }
        // If both flags are true, this block runs second, so it sets the title and the
        // old-password hint, the new-password hint stays from create mode, and onClick still sends
        // the create request.
        if(isChangingPasswordForAdult){
            binding.edtOldPassword.hint = getString(R.string.old_adult_content_password)
            binding.txtTitle.text = getString(R.string.change_adult_content_pass)
        }
        binding.btnCancel.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            // Compares against the bound buttons by identity, so other views with this listener
            // are ignored.
            v === binding.btnCancel -> {
                dismiss()
            }
            v === binding.btnSave -> {
                // The keyboard is hidden even when validation then fails.
                KeyboardUtil.hideKeyboard(binding.btnSave)
                if (!validate()) return
                base?.showProgressDialog()
                if (isCreatingPasswordForAdult) {
                    createPasswordForAdult()
                } else if(isChangingPasswordForAdult) {
                    changePasswordForAdult()
                }else {
                    changePassword()
                }
            }
        }
    }

    private fun validate(): Boolean {
        // Every check runs rather than stopping at the first failure, so all field errors show at
        // once; an empty old password and a mismatched confirmation are both flagged in one pass.
        var valid = true

        if (binding.edtOldPassword.isEmpty()) {
            // The message names the password the old field holds in each mode: the login password,
            // the old adult password or the old account password.
            Validator.setError(binding.textInputOldPassword, if(isCreatingPasswordForAdult) getString(R.string.please_enter_login_password) else if(isChangingPasswordForAdult) getString(R.string.please_enter_old_adult_content_password) else getString(R.string.please_enter_old_password))
            valid = false
        }

        if (binding.edtNewPassword.isEmpty()) {
            Validator.setError(binding.textInputNewPassword, if(isCreatingPasswordForAdult) getString(R.string.please_enter_password) else getString(R.string.please_enter_new_password))
            valid = false
        } else if (!Validator.isValidPasswordSimple(binding.edtNewPassword.getString())) {
            Validator.setError(
                binding.textInputNewPassword,
                getString(R.string.error_password_not_valid)
            )
            valid = false
        }

        if (binding.edtConfirmPassword.isEmpty()) {
            Validator.setError(
                binding.textInputConfirmPassword,
                getString(R.string.please_enter_confirm_password)
            )
            valid = false
        } else if (binding.edtConfirmPassword.getString() != binding.edtNewPassword.getString()) {
            Validator.setError(
                binding.textInputConfirmPassword,
                getString(R.string.error_confirm_password_match)
            )
            valid = false
        }

        return valid
    }

    private fun changePassword() {
        // The account request sends a keyed map, while the two adult requests take the same three
        // values by position, in the order old, new, confirm.
        val params = HashMap<String, Any>()
        params["old_password"] = binding.edtOldPassword.getString()
        params["password"] = binding.edtNewPassword.getString()
        params["password_confirmation"] = binding.edtConfirmPassword.getString()
        NetworkCall.changePassword(
            params,
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    base?.hideProgressDialog()
                    // isSuccess and message are read from the listener, not from result.
                    if (isSuccess) {
                        base?.toast(message)
                        dismiss()
                    } else {
                        base?.showAlertMessage(message)
                    }
                }
            }
        )
    }

    private fun createPasswordForAdult() {
        NetworkCall.createPasswordForAdultContent(
            binding.edtOldPassword.getString(),
            binding.edtNewPassword.getString(),
            binding.edtConfirmPassword.getString(),
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    base?.hideProgressDialog()
                    if (isSuccess) {
                        base?.toast(message)
                        // Creating or changing the adult password always marks adult content as
                        // password protected, before dismissCallback runs.
                        AdultContentManager.setAdultContentPassProtected(true)
                        dismiss()
                    } else {
                        base?.showAlertMessage(message)
                    }
                }
            }
        )
    }

    private fun changePasswordForAdult(){
        NetworkCall.changePasswordForAdultContent(
            binding.edtOldPassword.getString(),
            binding.edtNewPassword.getString(),
            binding.edtConfirmPassword.getString(),
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    base?.hideProgressDialog()
                    if (isSuccess) {
                        base?.toast(message)
                        dismiss()
                        // Here the dialog is dismissed before the flag is set, the reverse of the
                        // create path.
                        AdultContentManager.setAdultContentPassProtected(true)
                    } else {
                        base?.showAlertMessage(message)
                    }
                }
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on cancel, after a successful save, and after the dismiss in onCreate for a
        // recreated dialog.
        dismissCallback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the network listeners use only base and dismiss, never binding.
        _binding = null
    }
}
