/*
 * Lets the user pick an ExoPlayer playback speed from a full-screen list and applies it straight
 * to the player. The labels and their speeds times 100 come from two parallel resource arrays,
 * read once when the adapter is first built. The player's current speed is matched against these
 * to preselect a row. A different pick sets new PlaybackParameters. Any pick, or a tap on the
 * header or background, dismisses the dialog, and onDismiss runs dismissCallback. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.evmemex.urenox.exoplayer.player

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
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import kotlin.math.roundToInt

class PlaybackSpeedDialog(
    val player: ExoPlayer,
    val dismissCallback: () -> Unit,
) : BaseFullScreenDialog() {

    /**
     * Indexes both parallel lists, and is set from the player's speed in setUpList before the
     * adapter reads it.
     */
    private var selectedPlaybackSpeedIndex: Int = 0
    private var speedSettingsAdapter: PlayerSpeedSettingsAdapter? = null
    private var playbackSpeedTextList: ArrayList<String> = ArrayList()
    private var playbackSpeedMultBy100List: ArrayList<Int> = ArrayList()

    private var _binding: DialogPlayerSpeedBinding? = null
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
        if (speedSettingsAdapter == null) {
            // setUpList must run before the adapter is created, since it fills the labels and sets
            // the index used for checkPosition below.
            if (playbackSpeedTextList.isEmpty()) setUpList()

            speedSettingsAdapter = PlayerSpeedSettingsAdapter(
                playbackSpeedTextList,
                ::onSpeedItemClick,
            ).apply {
                checkPosition = selectedPlaybackSpeedIndex
            }
        }

        binding.rvSpeed.layoutManager = LinearLayoutManager(context)
        binding.rvSpeed.adapter = speedSettingsAdapter
    }

    private fun onSpeedItemClick(position: Int) {
        if (position != selectedPlaybackSpeedIndex) {
            selectedPlaybackSpeedIndex = position
            speedSettingsAdapter?.checkPosition = position
            // The two resource arrays must match in length and order, so a label position also
            // indexes the integer list; a stored 150 becomes speed 1.5f.
            val selectedSpeedMultBy100 = playbackSpeedMultBy100List[position]
            player.playbackParameters =
                PlaybackParameters(selectedSpeedMultBy100.toFloat() / 100)
        }
        dismiss()
    }

    fun setUpList() {
        val playbackSpeedTextArray =
            resources.getStringArray(R.array.exo_playback_speeds).toList()
        playbackSpeedTextList = ArrayList(playbackSpeedTextArray)

        val playbackSpeedMultBy100IntArray =
            resources.getIntArray(R.array.exo_speed_multiplied_by_100).toList()
        playbackSpeedMultBy100List = ArrayList()
        playbackSpeedMultBy100IntArray.forEach { playbackSpeedMultBy100List.add(it) }

        selectedPlaybackSpeedIndex = getCurrentSpeedIndex()
    }

    // Falls back to the normal (100) speed entry when the current speed is not in the list
    fun getCurrentSpeedIndex(): Int {
        // Rounding to a whole number lets a float speed such as 1.4999 still match the stored 150.
        val currentSpeedMultBy100 = (player.playbackParameters.speed * 100).roundToInt()
        val index = playbackSpeedMultBy100List.indexOf(currentSpeedMultBy100)
        return if (index == -1) playbackSpeedMultBy100List.indexOf(100) else index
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
