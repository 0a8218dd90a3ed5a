/*
 * Lets the user pick a content rating (normal, childish or adult) and choose whether it is kept on
 * close, but saves the choice only after a password check. Done hides this dialog. When no adult
 * password exists yet, it first offers to create one. Every path ends in a
 * PasswordVerificationDialog, whose success callback reads the radio buttons, stores the type
 * through AdultContentManager and publishes it to AdultContentFilter. That dialog's dismiss
 * callback makes this one visible again. All child dialogs go on childFragmentManager, and the
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogParentalControlBinding
import com.evmemex.urenox.enumuration.ContentType
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.viewmodel.AdultContentFilter

class ParentalControlDialog : BaseDialog(), View.OnClickListener {

    companion object {
        fun newInstance(): ParentalControlDialog {
            return ParentalControlDialog()
        }
    }

    private var _binding: DialogParentalControlBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root's layout parameters are not resolved against
        // a parent.
        _binding = DialogParentalControlBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()

    }

    private fun initUI() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        // Pre-selects the radio button that matches the stored content type.
        when (AdultContentManager.getContentType()) {
            ContentType.NORMAL -> binding.rbNormal.isChecked = true
            ContentType.CHILDISH -> binding.rbChildish.isChecked = true
            ContentType.ADULT -> binding.rbAdult.isChecked = true
        }
        // The checkbox starts from the stored reset flag, ticked when the filter is not reset on
        // close, so saving without touching it keeps the current setting.
        binding.chkRememberFilter.isChecked = !AdultContentManager.isResetContentFilter()
    }


    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the bound buttons; any other view is
        // ignored.
        when (v) {
            binding.btnCancel -> {
                dismiss()
            }
            binding.btnDone -> {
                // Hidden rather than dismissed, so the password dialogs show on top while this one
                // keeps the user's selection; the verification dialog's dismiss callback makes it
                // visible again.
                view?.visibility = View.INVISIBLE
                // Without an adult password, the user is first asked to create one; declining
                // still leads to a check, but against the login password.
                if (!AdultContentManager.isAdultPassProtected()) {
                    try {
                        getString(R.string.title_create_pass_for_adult).let { title ->
                            getString(R.string.msg_adult_content_pass_confirmation).let { message ->
                                getString(R.string.create).let { positiveButton ->
                                    getString(R.string.not_now).let { negativeButton ->

                                        ConfirmationDialog.newInstance(
                                            title,
                                            message,
                                            positiveButton,
                                            negativeButton
                                        ) { isPositiveButtonClicked ->
                                            if (isPositiveButtonClicked) {
                                                openCreatePasswordForAdultDialog()
                                            } else {
                                                loginPasswordVerificationDialog(false)
                                            }
                                        }.also {
                                            it.show(
                                                childFragmentManager,
                                                it.javaClass.simpleName
                                            )
                                        }

                                    }
                                }

                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // In this branch isAdultPassProtected() is true, so the adult password is
                    // always the one verified here.
                    loginPasswordVerificationDialog(AdultContentManager.isAdultPassProtected())
                }
            }
        }
    }

    /**
     * Once the create dialog closes, the choice goes on to the password check: the new adult
     * password when one was created, the login password otherwise. Skipped while this dialog is
     * being torn down.
     */
    private fun openCreatePasswordForAdultDialog() {
        ChangePasswordDialog.newInstance(true) {
            if (isResumed) loginPasswordVerificationDialog(AdultContentManager.isAdultPassProtected())
        }.also {
            it.show(childFragmentManager, it.javaClass.simpleName)
        }
    }

    private fun loginPasswordVerificationDialog(isCheckingPasswordForAdult: Boolean) {
        PasswordVerificationDialog({
            // Only a passed check saves anything; a cancelled check leaves the stored type
            // unchanged.
            if (it) {
                // If no radio button is checked, NORMAL is used.
                val selectedContentType: ContentType = if (binding.rbNormal.isChecked) {
                    ContentType.NORMAL
                } else if (binding.rbChildish.isChecked) {
                    ContentType.CHILDISH
                } else if (binding.rbAdult.isChecked) {
                    ContentType.ADULT
                } else {
                    ContentType.NORMAL
                }
                // The second argument is the reset flag, the inverse of the checkbox: e.g. a
                // ticked box gives false, so the filter is kept after close.
                AdultContentManager.setContentType(
                    selectedContentType,
                    !binding.chkRememberFilter.isChecked
                )
                // Publishes the new type to AdultContentFilter so that whatever observes it sees
                // the change.
                AdultContentFilter.value = selectedContentType
                base?.toast(
                    getString(R.string.parental_control_updated_successfully)
                )
                dismiss()
            }
        }, {
            // Runs whenever the verification dialog closes, cancel included, so this dialog
            // reappears; view? skips it once the view is gone.
            view?.visibility = View.VISIBLE
        }, isCheckingPasswordForAdult).also {
            it.show(childFragmentManager, it.javaClass.simpleName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold on to the destroyed view hierarchy.
        _binding = null
    }


}
