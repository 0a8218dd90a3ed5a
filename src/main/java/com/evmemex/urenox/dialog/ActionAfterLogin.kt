/*
 * Lets the user choose whether the app opens on the dashboard or on the last live TV channel after
 * login. initUI reads the stored choice from AppHelper and checks the matching radio button. On
 * Done, onClick saves the new choice locally, sends it to the server through callPreferenceApi,
 * and closes the dialog without waiting for the reply.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogActionAfterLoginBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper

class ActionAfterLogin : BaseDialog(), View.OnClickListener {

    private var _binding: DialogActionAfterLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    private var isDashboardAfterLogin = true

    companion object {
        fun newInstance() = ActionAfterLogin()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogActionAfterLoginBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)

        isDashboardAfterLogin = AppHelper.getScreenAfterLogin()
        if (isDashboardAfterLogin) {
            binding.rbDashboard.isChecked = true
        } else {
            binding.rbLastChannel.isChecked = true
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btnCancel) {
            dismiss()
        } else if (v == binding.btnDone) {
            // If neither radio button is checked, nothing is saved or sent, but the dialog still
            // closes.
            if (binding.rbDashboard.isChecked) {
                AppHelper.setScreenAfterLogin(true)
                // The server receives "dashboard" or "live_tv", while the local flag stores the
                // same choice as true or false.
                callPreferenceApi("dashboard")
            } else if (binding.rbLastChannel.isChecked) {
                callPreferenceApi("live_tv")
                AppHelper.setScreenAfterLogin(false)
            }
            dismiss()
        }
    }

    private fun callPreferenceApi(preference: String) {
        // The progress indicator is hidden in the response callback. On success a toast shows the
        // server's message; on failure nothing is shown.
        this@ActionAfterLogin.getBase()?.showProgressDialog()
        NetworkCall.updatePreference(preference, object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {
                this@ActionAfterLogin.getBase()?.hideProgressDialog()
                if (isSuccess) {
                    this@ActionAfterLogin.getBase()?.toast(message)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
