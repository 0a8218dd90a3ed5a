/*
 * Shows the caption languages for the current video as a full-screen list and passes the chosen
 * track to BaseExoPlayer. setUpList builds the labels, with "Disable" at index 0 and then the
 * subtitle languages of the movie or of the selected episode. setUpSpeedSetting wraps these labels
 * in a PlayerSpeedSettingsAdapter and marks the current choice as checked. Picking a different row
 * closes the dialog and switches the caption track, and dismissCallback runs however the dialog
 * closes.
 */
package com.evmemex.urenox.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.databinding.CaptionDialogBinding
import com.evmemex.urenox.exoplayer.PlayerSpeedSettingsAdapter
import com.evmemex.urenox.exoplayer.player.BaseExoPlayer
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.google.android.exoplayer2.ExoPlayer

class CaptionDialog(
    val player: ExoPlayer,
    val videoData: VideoData,
    val episodes: ArrayList<Video>,
    val baseExoPlayer: BaseExoPlayer,
    val dismissCallback: () -> Unit
) : BaseFullScreenDialog() {


    private var _binding: CaptionDialogBinding? = null
    private val binding get() = _binding!!
    private var captionSettingsAdapter: PlayerSpeedSettingsAdapter? = null

    /**
     * Index into playCaptionTextList, so 0 is the Disable row; every new instance starts there.
     */
    private var selectedCaptionIndex: Int = 0
    private var playCaptionTextList = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the layout's root sizes itself; the window is already full
        // screen.
        _binding = CaptionDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.txtBackToHome.setOnClickListener {
            dismiss()
        }
        // A tap anywhere on the root layout closes the dialog without changing the caption.
        binding.rootView.setOnClickListener {
            dismiss()
        }

        setUpSpeedSetting()
        binding.layoutHeader.txtBackToHome.requestFocus()
    }

    private fun setUpSpeedSetting() {
        // The list and adapter are kept on the fragment, so a re-created view reuses them and
        // keeps the checked row; the list is built only once.
        if (captionSettingsAdapter == null) {
            if (playCaptionTextList.isEmpty()) {
                setUpList()
            }
            captionSettingsAdapter = PlayerSpeedSettingsAdapter(
                playCaptionTextList,
                ::onCaptionItemClick
            ).apply {
                checkPosition = selectedCaptionIndex
            }
        }
        binding.rvCaption.layoutManager = LinearLayoutManager(context)
        binding.rvCaption.adapter = captionSettingsAdapter

    }

    private fun onCaptionItemClick(captionPosition: Int) {
        // Tapping the row that is already selected does nothing, and the dialog stays open.
        if (selectedCaptionIndex != captionPosition) {
            selectedCaptionIndex = captionPosition
            // Example: with the list Disable, English, Spanish, tapping Spanish (row 2) passes 1,
            // and tapping Disable passes -1.
            dismiss()
            // Index 0 is "Disable", so caption tracks start at -1 offset
            baseExoPlayer.onCaptionLanguage(selectedCaptionIndex - 1)
        }
    }

    fun setUpList() {
        playCaptionTextList.clear()
        playCaptionTextList.add("Disable")
        // A movie reads its languages from the first video entry; each !! throws if that entry,
        // its file list or a language is null.
        if (videoData.isMovie_2) {
            for (i in 0 until videoData.video!![0].srt_files!!.size) {
                playCaptionTextList.add(videoData.video!![0].srt_files!![i].language!!)
            }
        } else {
            // The last episode marked selected wins, and if none is marked, episode 0 is used; an
            // empty episode list throws.
            var currentSelectedSong = 0
            for (i in episodes.indices) {
                if (episodes[i].isSelected == true) {
                    currentSelectedSong = i
                }
            }
            for (i in 0 until episodes[currentSelectedSong].srt_files!!.size) {
                playCaptionTextList.add(episodes[currentSelectedSong].srt_files!![i].language!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so the binding is released; any use of binding after this throws.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close: back, header, a tap on the background, or a picked row.
        dismissCallback()
    }
}
