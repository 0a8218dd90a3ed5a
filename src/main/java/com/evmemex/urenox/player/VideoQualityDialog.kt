/*
 * Full-screen dialog that lists video quality options. Choosing an option other than the current
 * one reports it through onChangeCallback, then closes the dialog. Choosing the current one only
 * closes it. The header back control, a tap on the root view and any selection all call dismiss(),
 * and onDismiss then runs dismissCallback. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.evmemex.urenox.player

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogPlayerSpeedBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog
import com.evmemex.urenox.enumuration.VideoQuality

class VideoQualityDialog(
    private val currentQuality: VideoQuality,
    val mList: ArrayList<VideoQuality>,
    private val onChangeCallback: (VideoQuality) -> Unit,
    val dismissCallback: () -> Unit
) : BaseFullScreenDialog() {

    private var _binding: DialogPlayerSpeedBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: VideoQualityAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, using an inflater taken from the dialog's context
        // rather than the one passed in.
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

        binding.txtTitle.text = getString(R.string.select_video_track)
        setUpList()
        // Gives the back control focus when the dialog opens.
        binding.layoutHeader.txtBackToHome.requestFocus()
    }


    private fun setUpList() {
        adapter = VideoQualityAdapter(currentQuality, mList) { position, selectedTrack ->
            ontemClick(position,selectedTrack)
        }

        binding.rvSpeed.layoutManager = LinearLayoutManager(context)
        binding.rvSpeed.adapter = adapter
    }

    /**
     * On a new selection, onChangeCallback runs before dismiss(), so the caller gets the new
     * quality before dismissCallback runs.
     */
    internal fun ontemClick(position: Int, selectedTrack: VideoQuality) {
        if (selectedTrack != currentQuality) {
            onChangeCallback.invoke(selectedTrack)
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding is not kept after its view is destroyed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether or not a quality was chosen.
        dismissCallback.invoke()
    }

}
