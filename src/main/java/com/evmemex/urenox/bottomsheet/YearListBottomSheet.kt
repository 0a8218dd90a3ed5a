/*
 * Shows a list of year strings as a grid in a bottom sheet, using 3 columns in landscape and 2
 * otherwise. It reuses the channel-category layout with the search field hidden. Tapping a year
 * passes it to onSelectionCallBack and then dismisses the sheet. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package com.evmemex.urenox.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.YearListAdapter
import com.evmemex.urenox.databinding.BottomsheetSelectChannelCategoryBinding

class YearListBottomSheet(
    private val mArrayList: List<String>,
    private val onSelectionCallBack: (String) -> Unit
) : BaseBottomSheet() {
    private var _binding: BottomsheetSelectChannelCategoryBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, when _binding is null.
     */
    private val binding get() = _binding!!
    private var adapter: YearListAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomsheetSelectChannelCategoryBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.txtTitle.text = getString(R.string.select_year)
        binding.layoutHeader.imgClose.setOnClickListener { dismiss() }
        // The shared layout's search field has no use in the year list.
        binding.edtSearch.visibility = View.GONE
        setUpAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpAdapter() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(Controller.instance, if (base!!.isLandscapeMode()) 3 else 2)
        // A new adapter is built on each view creation; the chosen year reaches the caller before
        // the sheet is dismissed.
        adapter = YearListAdapter(mArrayList) {
            onSelectionCallBack.invoke(it)
            dismiss()
        }
        binding.recyclerView.adapter = adapter
    }
}
