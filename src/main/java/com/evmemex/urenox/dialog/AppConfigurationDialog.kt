/*
 * Acts as a settings menu that routes each row to a password, parental, or subscription screen
 * through navigation. initUI adjusts the labels to the current state: the adult-content row reads
 * as "change" once a password exists, and the subscription label depends on whether the user has a
 * plan. The subscription row is hidden for wildcard users. onClick handles every row and closes
 * the dialog after handing off. The only exception is My Subscription without a plan, which opens
 * an alert instead.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogAppConfigurationBinding
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper

class AppConfigurationDialog : BaseDialog(), View.OnClickListener {

    private var _binding: DialogAppConfigurationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, the same as the nullable backing field.
     */
    private val binding: DialogAppConfigurationBinding get() = _binding!!

    companion object {
        fun newInstance() = AppConfigurationDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAppConfigurationBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {

        if (AdultContentManager.isAdultPassProtected()) {
            binding.txtCreatePasswordForAdult.text = getString(R.string.change_adult_content_pass)
        }
        // Hands this dialog to the layout's clickListener variable. No per-view listeners are set
        // in code, so onClick only sees views that the layout wires to it.
        binding.clickListener = this

        binding.txtSubscriptionPlan.text = if (!AppHelper.hasSubscription())
            getString(R.string.subscription_plans)
        else getString(R.string.change_subscription_plan)

        // When no user detail is stored, the subscription row stays visible.
        AppHelper.getUserDetail()?.let {
            if (it.isWildCardUser) {
                binding.linSubscription.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btnClose) {
            dismiss()
        } else if (v == binding.linChangePassword) {
            navigation?.openChangePasswordDialog()
            dismiss()
        } else if (v == binding.linCreateAdultContentPassword) {
            // The two flags are always opposites. For example, with no adult password set the call
            // passes (true, false), which means create; once a password exists it passes (false,
            // true), which means change.
            navigation?.openChangePasswordDialog(!AdultContentManager.isAdultPassProtected(), AdultContentManager.isAdultPassProtected())
            dismiss()
        } else if (v == binding.linSetParentalPassword) {
            navigation?.openSetParentalPasswordDialog()
            dismiss()
        } else if (v == binding.linSubscription) {
            navigation?.openSubscriptionActivity(0)
            dismiss()
        } else if (v == binding.linMySubscription) {
            // The current-plan dialog opens only for users with a subscription. Without one,
            // wildcard users are told to contact support, and other users get a prompt to purchase
            // a plan.
            if (AppHelper.hasSubscription()) {
                navigation?.openCurrentSubscriptionDialog()
                dismiss()
            } else {
                AppHelper.getUserDetail()!!.let {
                    if (it.isWildCardUser) {
                        getBase()?.showAlertMessage(getString(R.string.please_contact_support_for_plan_renewal))
                    } else {
                        // This dialog stays open under the alert. The lambda opens the
                        // subscription screen and closes this dialog only when its flag is true.
                        base?.showAlertMessage(
                            "",
                            getString(R.string.you_dont_have_any_plan),
                            true,
                            getString(R.string.purchase_plan),
                            getString(R.string.cancel),
                            { isYesBtnClicked ->
                                if (isYesBtnClicked) {
                                    navigation?.openSubscriptionActivity(0)
                                    dismiss()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
