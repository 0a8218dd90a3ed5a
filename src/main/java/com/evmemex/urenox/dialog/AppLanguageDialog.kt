/*
 * Lets the user switch the app language between English and Spanish. initUI checks the button for
 * the stored language, treating any code other than "es" as English. On Done, the choice is
 * persisted through LocaleHelper, and then a sync-status update is sent. The activity is recreated
 * to apply the new locale only if that update succeeds. On failure an alert is shown, but the new
 * language has already been saved.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogAppLangaugeBinding
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.SyncDataResponse
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.LocaleHelper

class AppLanguageDialog : BaseDialog(), View.OnClickListener {
    private var _binding: DialogAppLangaugeBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds "en" or "es". It starts as "en" and is replaced with the stored language in initUI.
     */
    private var selectedLang = "en"

    companion object {
        fun newInstance() = AppLanguageDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAppLangaugeBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)

        val currentLang = LocaleHelper.getLanguage(requireContext())
        selectedLang = currentLang
        when (currentLang) {
            "es" -> binding.rbSpanish.isChecked = true
            else -> binding.rbEnglish.isChecked = true
        }

    }

    override fun onClick(v: View?) {
        if (v == binding.btnCancel) {
            dismiss()
        } else if (v == binding.btnDone) {
            // If neither button is checked, selectedLang keeps the value loaded in initUI.
            when {
                binding.rbEnglish.isChecked -> selectedLang = "en"
                binding.rbSpanish.isChecked -> selectedLang = "es"
            }
            // The language is persisted before the network call, so the saved choice does not
            // depend on the sync succeeding.
            LocaleHelper.persist(base!!, selectedLang)
            // Hidden inside updateSyncStatus's response callback, whether the update succeeds or
            // fails.
            base?.showProgressDialog()
            updateSyncStatus {
                base?.recreateActivity()
                dismiss()
            }

        }
    }

    private fun updateSyncStatus(onComplete: () -> Unit) {
        NetworkCall.updateSyncStatus(object :
            BaseResponseListener<ObjectBaseModel<SyncDataResponse>>() {
            override fun result(result: ObjectBaseModel<SyncDataResponse>?) {
                Log.d("TAG", "result: ${result != null} ${result?.message}")
                getBase()?.hideProgressDialog()
                if (isSuccess) {
                    onComplete()
                    dismiss()
                } else {
                    // Falls back to a fixed message when the response or its message is null. The
                    // dialog stays open so the user can try again.
                    getBase()?.showAlertMessage(result?.message ?: "Something went wrong")
                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
