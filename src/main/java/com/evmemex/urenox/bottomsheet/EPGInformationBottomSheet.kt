/*
 * Shows a list of EpgData items as a single-column grid in a bottom sheet. It reuses the
 * channel-category layout, with the search field hidden and an EPG guide title. The view binding
 * is held only between onCreateView and onDestroyView. After the adapter is set up, the sheet
 * registers itself as the dialog's key listener. This lets D-pad Up from adapter positions 0 or 1
 * jump to the close button.
 */
package com.evmemex.urenox.bottomsheet

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.EpgInfoAdapter
import com.evmemex.urenox.databinding.BottomsheetSelectChannelCategoryBinding
import com.evmemex.urenox.model.EpgData

class EPGInformationBottomSheet(private val mArrayList: List<EpgData>) : BaseBottomSheet(),
    DialogInterface.OnKeyListener {
    private var _binding: BottomsheetSelectChannelCategoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private var adapter: EpgInfoAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment context's inflater and no parent, so the container passed in
        // is ignored.
        _binding = BottomsheetSelectChannelCategoryBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set Title
        binding.layoutHeader.txtTitle.text = getString(R.string.epg_guide)

        binding.layoutHeader.imgClose.setOnClickListener { dismiss() }
        binding.edtSearch.visibility = View.GONE
        setUpAdapter()
        dialog?.setOnKeyListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the sheet does not hold a destroyed view; later access
        // through binding would throw.
        _binding = null
    }

    private fun setUpAdapter() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(Controller.instance, 1)
        adapter = EpgInfoAdapter(mArrayList)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Acts only on key-down events while some recycler item holds focus; every other case returns
     * false so the dialog's default key handling runs.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (binding.recyclerView.focusedChild != null) {
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                val position =
                    binding.recyclerView.getChildAdapterPosition(binding.recyclerView.focusedChild)
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (position == 0 || position == 1) {
                            // Returns whether focus actually moved, so the Up press is consumed
                            // only when the close button took focus.
                            return binding.layoutHeader.imgClose.requestFocus()
                        } else {
                            return false
                        }
                    }
                    else -> {
                        return false
                    }
                }
            }
        }
        return false
    }
}
