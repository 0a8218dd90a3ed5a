/*
 * A full-screen dialog lists every VlcAspectRatio, marks currentRatio, and reports a newly picked
 * ratio through ratioChangeCallback before it closes. onCreateView inflates the binding,
 * onViewCreated makes taps on the header and the root dismiss the dialog and builds the list, and
 * onDestroyView clears the binding. Every dismissal, whether by a pick or a tap, runs
 * dismissCallback from onDismiss.
 */
package com.evmemex.urenox.vlc

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.databinding.DialogAspectRatioBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog

class VlcAspectRatioDialog constructor(
    private var currentRatio: VlcAspectRatio = VlcAspectRatio.ASPECT_BEST_FIT,
    private val ratioChangeCallback: (VlcAspectRatio) -> Unit,
    private val dismissCallback: () -> Unit
) : BaseFullScreenDialog() {

    private var _binding: DialogAspectRatioBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var adapter: VlcAspectRatioAdapter? = null
    private val mList = ArrayList<VlcAspectRatio>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAspectRatioBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutHeader.txtBackToHome.setOnClickListener {
            dismiss()
        }

        binding.rootView.setOnClickListener {
            dismiss()
        }

        setUpSpeedSetting()

        binding.layoutHeader.txtBackToHome.requestFocus()

    }

    private fun setUpSpeedSetting() {
        // The adapter and the list outlive view recreation, so they are built once and attached
        // again to each new RecyclerView.
        if (adapter == null) {
            if (mList.isEmpty())
                setUpList()

            adapter = VlcAspectRatioAdapter(mList) { position, ratio ->
                onItemClick(position, ratio)

            }.apply {
                // indexOf gives the entry's place in the full list; for example, ASPECT_BEST_FIT
                // maps to 3.
                checkPosition = mList.indexOf(currentRatio)
            }
        }

        binding.rvSpeed.layoutManager = LinearLayoutManager(context)
        binding.rvSpeed.adapter = adapter
        binding.rvSpeed.itemAnimator = null
    }

    private fun onItemClick(position: Int, ratio: VlcAspectRatio) {
        // Picking the ratio that is already current only dismisses; the callback fires only on a
        // real change.
        if (currentRatio != ratio) {
            currentRatio = ratio
            ratioChangeCallback(ratio)
        }
        dismiss()
    }

    private fun setUpList() {
        mList.addAll(VlcAspectRatio.values())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

}
