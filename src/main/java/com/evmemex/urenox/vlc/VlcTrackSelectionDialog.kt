/*
 * Shows a full-screen list of tracks and lets the user pick one, reusing the speed dialog layout.
 * Each row click goes through ontemClick, which updates the strSelected flags and calls
 * onTrackChangeCallback only when a different track is chosen. After that it always reports the
 * position through function and closes the dialog. Any dismissal then triggers dismissCallback.
 */
package com.evmemex.urenox.vlc

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.databinding.DialogPlayerSpeedBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog

class VlcTrackSelectionDialog(
    val title: String,
    val mList: ArrayList<TrackModel>,
    private val currentTrackIndex: Int,
    private val onTrackChangeCallback: (TrackModel) -> Unit,
    val dismissCallback: () -> Unit,
    val function: (position: Int) -> Unit,
) : BaseFullScreenDialog() {

    private var _binding: DialogPlayerSpeedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var adapter: VlcTrackSelectionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogPlayerSpeedBinding.inflate(LayoutInflater.from(context))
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
        binding.txtTitle.text = title
        setUpSpeedSetting()
        binding.layoutHeader.txtBackToHome.requestFocus()
    }

    private fun setUpSpeedSetting() {
        // The adapter outlives view recreation, so checkPosition is taken from currentTrackIndex
        // only once.
        if (adapter == null) {
            adapter = VlcTrackSelectionAdapter(mList, this::ontemClick)
            adapter!!.checkPosition = currentTrackIndex
        }
        binding.rvSpeed.layoutManager = LinearLayoutManager(context)
        binding.rvSpeed.adapter = adapter
    }

    private fun ontemClick(position: Int, selectedTrack: TrackModel) {
        // Compares with the fixed constructor index, so re-picking the current track skips the
        // flag update and change callback.
        if (position != currentTrackIndex) {
            // Clearing every flag first leaves exactly one marked; picking 2 when 0 was current
            // leaves only mList[2] true.
            for (i in 0 until mList.size) {
                mList[i].strSelected = false
            }
            mList[position].strSelected = true

            onTrackChangeCallback(selectedTrack)
        }
        function(position)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the dialog holds no destroyed views.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: header back text, background tap, or after a pick.
        dismissCallback()
    }
}
