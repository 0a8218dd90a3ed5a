/*
 * Lets the user pick a VLC playback speed from a full-screen list and closes on any pick or on a
 * tap outside. setUpList fills two parallel resource arrays, labels and hundredths, and finds the
 * entry that matches the player's current rate. setUpSpeedSetting builds the adapter once from
 * them and reattaches it to each new view. Every way the dialog closes passes through onDismiss,
 * which calls dismissCallback.
 */
package com.evmemex.urenox.vlc

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.DialogPlayerSpeedBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog
import com.evmemex.urenox.exoplayer.PlayerSpeedSettingsAdapter
import org.videolan.libvlc.MediaPlayer
import kotlin.math.roundToInt

/**
 * The speed list of PlaybackSpeedDialog for the VLC player: a pick sets the media player's rate.
 */
class VlcPlaybackSpeedDialog(
    val player: MediaPlayer,
    val dismissCallback: () -> Unit,
) : BaseFullScreenDialog() {

    /**
     * Index into both lists; it stays 0 until setUpList derives it from the player's rate.
     */
    private var selectedPlaybackSpeedIndex: Int = 0
    private var speedSettingsAdapter: PlayerSpeedSettingsAdapter? = null
    /**
     * These two lists are read by the same index, so the resource arrays must keep the same order
     * and length.
     */
    private var playbackSpeedTextList: ArrayList<String> = ArrayList()
    private var playbackSpeedMultBy100List: ArrayList<Int> = ArrayList()

    private var _binding: DialogPlayerSpeedBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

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
        binding.layoutHeader.txtBackToHome.setOnClickListener { dismiss() }
        binding.rootView.setOnClickListener { dismiss() }
        setUpSpeedSetting()
        binding.layoutHeader.txtBackToHome.requestFocus()
    }

    private fun setUpSpeedSetting() {
        // The adapter, and with it the checked row, survives a recreated view, so the rate is
        // matched only on the first setup.
        if (speedSettingsAdapter == null) {
            if (playbackSpeedTextList.isEmpty()) setUpList()
            speedSettingsAdapter = PlayerSpeedSettingsAdapter(
                playbackSpeedTextList,
                ::onSpeedItemClick,
            ).apply {
                checkPosition = selectedPlaybackSpeedIndex
            }
        }
        // Each new view has a new RecyclerView, so it needs its own layout manager.
        binding.rvSpeed.layoutManager = LinearLayoutManager(context)
        binding.rvSpeed.adapter = speedSettingsAdapter
    }

    private fun onSpeedItemClick(position: Int) {
        // Picking the speed already in use only closes the dialog.
        if (position != selectedPlaybackSpeedIndex) {
            selectedPlaybackSpeedIndex = position
            // Values are hundredths, e.g. 150 becomes a rate of 1.5f.
            player.rate = playbackSpeedMultBy100List[position].toFloat() / 100
        }
        dismiss()
    }

    private fun setUpList() {
        playbackSpeedTextList = ArrayList(resources.getStringArray(R.array.exo_playback_speeds).toList())
        playbackSpeedMultBy100List = ArrayList(resources.getIntArray(R.array.exo_speed_multiplied_by_100).toList())
        // Falls back to the normal (100) entry when the current rate is not in the list.
        val index = playbackSpeedMultBy100List.indexOf((player.rate * 100).roundToInt())
        selectedPlaybackSpeedIndex = if (index == -1) playbackSpeedMultBy100List.indexOf(100) else index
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
