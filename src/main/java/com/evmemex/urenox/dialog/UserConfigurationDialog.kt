/*
 * Shows the current user's account details in a dialog: onCreateView inflates the binding,
 * onViewCreated fills it from AppHelper.getUserDetail(), and the close button dismisses it. The
 * binding exists only between onCreateView and onDestroyView, so binding must not be read outside
 * that window.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogUserConfigurationBinding
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.DateTimeUtil
import com.evmemex.urenox.utility.TextUtil

/**
 * [UserConfigurationDialog]
 * This dialog is used to display the account details of the current user
 */
class UserConfigurationDialog : BaseDialog(), View.OnClickListener {
    // view binding
    private var _binding: DialogUserConfigurationBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance(
        ): UserConfigurationDialog {
            return UserConfigurationDialog()
        }
    }

    /**
     * Init DataBinding
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogUserConfigurationBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Set layout
     */
    private fun initUI() {
        binding.btnClose.setOnClickListener(this)
        // With no user detail the method returns here; the close listener is already set, so the
        // dialog can still be dismissed, while the text views keep their layout defaults.
        val userDetail = AppHelper.getUserDetail() ?: return

        binding.txtName.text = userDetail.name
        binding.txtEmail.text = userDetail.email
        // A null log list shows "0"; otherwise the list size is shown, so three entries show "3".
        binding.txtActiveConnections.text = userDetail.active_logs?.size?.toString() ?: "0"
        binding.txTotalConnection.text = userDetail.devicesCount
        // A null or empty expiry counts as expired and hides the expiry row; anything else shows
        // active plus the date converted from UTC.
        if (TextUtil.isNullOrEmpty(userDetail.expires_at)) {
            binding.txtAccountStatus.text = getString(R.string.expired)
            binding.lyExpire.visibility = View.GONE
        } else {
            binding.txtAccountStatus.text = getString(R.string.active)
            binding.lyExpire.visibility = View.VISIBLE
            binding.txtExipreDate.text = DateTimeUtil.getFormattedDateTimeFromUtc(
                userDetail.expires_at, DateTimeUtil.DDMMMYYYYHHMMAA
            )
        }
    }

    /**
     * All the clicks are being init here
     */
    override fun onClick(v: View?) {
        if (v == binding.btnClose) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
