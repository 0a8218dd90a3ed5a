/*
 * Shows the parental password layout with a Cancel and a Save button, and either button only
 * dismisses the dialog; nothing entered is read or stored here. The binding is created in
 * onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogSetParentalPasswordBinding

class SetParentalPasswordDialog : BaseDialog(), View.OnClickListener {

    companion object {
        fun newInstance(): SetParentalPasswordDialog {
            return SetParentalPasswordDialog()
        }
    }

    private var _binding: DialogSetParentalPasswordBinding? = null
    /**
     * Throws if read outside the view's lifetime, since onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSetParentalPasswordBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()

    }

    private fun initUI() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v) {
            binding.btnCancel -> {
                dismiss()
            }
            // Save closes the dialog the same way Cancel does.
            binding.btnSave -> {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
