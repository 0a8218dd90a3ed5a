/*
 * Shows every PlayerAspectRatio entry as a single-choice list in a full-screen dialog, marks the
 * ratio passed in, and reports a different pick through ratioChangeCallback. The list and adapter
 * are built on the first onViewCreated and kept, so a recreated view reuses them. The binding
 * exists only between onCreateView and onDestroyView. Tapping the header, the background or an
 * item calls dismiss, and onDismiss then runs dismissCallback.
 */
package com.evmemex.urenox.exoplayer.player

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.databinding.DialogAspectRatioBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog
import com.evmemex.urenox.exoplayer.AspectRatioAdapter
import com.evmemex.urenox.exoplayer.enumuration.PlayerAspectRatio

class AspectRatioDialog(
    private var currentRatio: PlayerAspectRatio = PlayerAspectRatio.ASPECT_MATCH,
    private val ratioChangeCallback: (PlayerAspectRatio) -> Unit,
    private val dismissCallback: () -> Unit,
) : BaseFullScreenDialog() {

    private var _binding: DialogAspectRatioBinding? = null
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    private var adapter: AspectRatioAdapter? = null
    private var mList: ArrayList<PlayerAspectRatio> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogAspectRatioBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.txtBackToHome.setOnClickListener { dismiss() }
        binding.rootView.setOnClickListener { dismiss() }
        setUpSpeedSetting()
        binding.layoutHeader.txtBackToHome.requestFocus()
    }

    private fun setUpSpeedSetting() {
        if (adapter == null) {
            if (mList.isEmpty()) setUpList()
            adapter = AspectRatioAdapter(mList, ::onItemClick).apply {
                // The row index follows declaration order, so ASPECT_16_9 marks row 2; since mList
                // holds every entry, currentRatio is always found.
                checkPosition = mList.indexOf(currentRatio)
            }
        }
        binding.rvSpeed.layoutManager = LinearLayoutManager(context)
        binding.rvSpeed.adapter = adapter
        binding.rvSpeed.itemAnimator = null
    }

    private fun onItemClick(position: Int, ratio: PlayerAspectRatio) {
        // Picking the ratio already shown skips the callback but still closes the dialog.
        if (currentRatio != ratio) {
            currentRatio = ratio
            ratioChangeCallback(ratio)
        }
        dismiss()
    }

    fun setUpList() {
        mList.apply {
            addAll(PlayerAspectRatio.values())
        }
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
