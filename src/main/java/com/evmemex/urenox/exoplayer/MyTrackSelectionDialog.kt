/*
 * A dialog that lets the user choose a track override for renderers of one type,
 * selectionTrackType, on a DefaultTrackSelector. When the view is created, the TrackSelectionView
 * is set up from the selector's parameters and mapped track info, with any override that already
 * exists. The view reports each change through onTrackSelectionChanged, which stores the overrides
 * and the track name. Pressing OK writes the first stored override into new parameters for each
 * matching renderer, passes the name to onSelectionChangedListener and closes the dialog. Call
 * willHaveContent before building the dialog, because construction needs mapped track info.
 */
package com.evmemex.urenox.exoplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.PlayerAudioTrackSelectionDialogBinding
import com.evmemex.urenox.dialog.BaseDialog
import com.evmemex.urenox.model.videoresponse.VideoData
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.Assertions

class MyTrackSelectionDialog(val trackSelector: DefaultTrackSelector, val selectionTrackType: Int, val title: String, val onSelectionChangedListener: ((String) -> Unit)) : BaseDialog(), TrackSelectionView.TrackSelectionListener, View.OnClickListener {

    private var _binding: PlayerAudioTrackSelectionDialogBinding? = null
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private var allowAdaptiveSelections = false
    private var allowMultipleOverrides = false

    var selectedTrackName = ""

    var overrides: List<DefaultTrackSelector.SelectionOverride> = emptyList()
    /**
     * Captured at construction, and OK builds the new parameters from this snapshot rather than
     * from the selector's current ones.
     */
    var parameters: DefaultTrackSelector.Parameters = trackSelector.parameters
    /**
     * checkNotNull throws during construction if the selector has no mapped track info yet, which
     * is the case where willHaveContent returns false.
     */
    var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo = Assertions.checkNotNull(trackSelector.currentMappedTrackInfo)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PlayerAudioTrackSelectionDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtTitle.text = title
        binding.setClickListener(this)
        setUpTrackView()
    }

    private fun setUpTrackView() {
        binding.trackSelectionView.setShowDisableOption(false)
        binding.trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides)
        binding.trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections)
        // If more than one renderer matches the type, each one calls init on the same view again,
        // so the last matching renderer is the one shown.
        for (i in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(i) == selectionTrackType) {

                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                val selectionOverride = parameters.getSelectionOverride(i, trackGroups)

                // Keeps at most one override, matching the single override that OK applies.
                overrides = if (selectionOverride == null) emptyList() else listOf(selectionOverride)

                binding.trackSelectionView.init(
                    mappedTrackInfo, i, parameters.getRendererDisabled(i),
                    overrides, null, this, VideoData()
                )
            }
        }
    }

    override fun onTrackSelectionChanged(isDisabled: Boolean, overrides: List<DefaultTrackSelector.SelectionOverride>, selectedTrackName: String, customPosition: Int) {
        this.overrides = overrides
        this.selectedTrackName = selectedTrackName
    }

    override fun onClick(view: View?) {
        if (view == binding.btnOk) {
            val builder = parameters.buildUpon()
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(i) != selectionTrackType) {
                    continue
                }
                // Overrides are cleared and the disabled flag is kept, so with an empty list the
                // renderer goes back to the selector's default choice.
                builder.clearSelectionOverrides(i).setRendererDisabled(i, parameters.getRendererDisabled(i))
                if (overrides.isNotEmpty())
                    builder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), overrides[0])
            }
            trackSelector.setParameters(builder)
            // The name stays "" if the view never reported a change.
            onSelectionChangedListener.invoke(selectedTrackName)
            dismiss()
        } else if (view == binding.btnCancel) {
            dismiss()
        }
    }

    companion object {
        /**
         * Returns whether the dialog will contain any content to display.
         */
        fun willHaveContent(trackSelector: DefaultTrackSelector?, selectedTrackType: Int): Boolean {
            // A missing selector means there is nothing to show.
            if (trackSelector == null) {
                return false
            }
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            return mappedTrackInfo != null && willHaveContent(mappedTrackInfo, selectedTrackType)
        }

        /**
         * Returns whether the dialog will contain any content to display.
         */
        fun willHaveContent(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, selectedTrackType: Int): Boolean {
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (showTabForRenderer(mappedTrackInfo, i, selectedTrackType)) {
                    return true
                }
            }
            return false
        }

        private fun showTabForRenderer(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, rendererIndex: Int, selectedTrackType: Int): Boolean {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            // A renderer of the right type that has no track groups does not count as content.
            if (trackGroups.length == 0) {
                return false
            }
            return selectedTrackType == mappedTrackInfo.getRendererType(rendererIndex)
        }
    }
}
