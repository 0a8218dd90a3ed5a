/*
 * Shows a two-option sort picker that preselects the radio button matching selectedSort and, on
 * Done, passes the chosen key to callback before closing. Cancel closes without calling callback.
 * The view binding exists only between onCreateView and onDestroyView, and clicks read it within
 * that window.
 */
package com.evmemex.urenox.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evmemex.urenox.databinding.DialogSortingOptionBinding

class SortingDialog(
    val selectedSort: String,
    val callback: (String) -> Unit,
): BaseDialog(), View.OnClickListener {
    private var _binding: DialogSortingOptionBinding?=null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    companion object{
        const val BY_NUMBER = "by_number"
        const val BY_NAME = "by_name"

        fun newInstance(
            selectedSort: String,
            callback: (String) -> Unit,
        ): SortingDialog {
            return SortingDialog(selectedSort, callback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSortingOptionBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI(){
        binding.btnCancel.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)

        // Any other key checks neither button from here.
        if(selectedSort==BY_NUMBER){
            binding.rbNumber.isChecked=true
        } else if(selectedSort==BY_NAME){
            binding.rbName.isChecked=true
        }
    }

    override fun onClick(v: View?) {
        when{
            v==binding.btnCancel -> dismiss()
            v==binding.btnDone -> {
                // Starts as BY_NUMBER, so Done reports by_number when neither button is checked.
                var sort: String = BY_NUMBER
                if(!binding.rbNumber.isChecked){
                    if(binding.rbName.isChecked){
                        sort = BY_NAME
                    }
                }

                callback.invoke(sort)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog holds no reference to the destroyed views.
        _binding=null
    }
}
