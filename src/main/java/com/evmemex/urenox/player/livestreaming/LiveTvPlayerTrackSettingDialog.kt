/*
 * Full-screen dialog that lets the user pick one audio or one subtitle track for an ExoPlayer
 * DefaultTrackSelector. Construction takes a snapshot of the selector's mapped track info and
 * parameters. onViewCreated sets up only the section chosen by isAudioSelection. That section's
 * track view reports each pick through a callback, which stores the overrides and calls apply().
 * apply() rebuilds the parameters from the snapshot, pushes them to the selector and dismisses,
 * and onDismiss then hands isDisable to dismissCallback. Callers can use the companion checks
 * beforehand, because construction fails when the selector has no mapped track info.
 */
package com.evmemex.urenox.player.livestreaming

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evmemex.urenox.databinding.DialogPlayerTrackSettingBinding
import com.evmemex.urenox.dialog.BaseFullScreenDialog
import com.evmemex.urenox.model.videoresponse.VideoData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.Assertions

class LiveTvPlayerTrackSettingDialog(
    val trackSelector: DefaultTrackSelector,
    val isAudioSelection: Boolean = false,
    val isSubtitleDisabled: Boolean = false,
    val dismissCallback: (isDisable: Boolean) -> Unit
) :
    BaseFullScreenDialog(), View.OnClickListener {

    companion object {
        /** Returns whether a track selection dialog will have content to display if initialized with the specified [trackSelector] and [selectedTrackType].  */
        fun willHaveContent(
            trackSelector: DefaultTrackSelector?,
            selectedTrackType: Int
        ): Boolean {
            // A missing selector means nothing to show.
            if (trackSelector == null) {
                return false
            }
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            // Mapped track info stays null until the selector has mapped tracks, so this returns
            // false before playback has prepared.
            return mappedTrackInfo != null && willHaveContent(mappedTrackInfo, selectedTrackType)
        }

        /** Returns whether a track selection dialog will have content to display if initialized with the specified [mappedTrackInfo] and [selectedTrackType].  */
        private fun willHaveContent(
            mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
            selectedTrackType: Int
        ): Boolean {
            // Renderers are scanned in index order; one with no track groups is skipped.
            var i = 0
            val rendererCount = mappedTrackInfo.rendererCount
            while (i < rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                // For example, with renderers [video, audio, text] and TEXT requested, indexes 0
                // and 1 fail the type test and index 2 returns true if its group array is
                // non-empty; an empty array there gives false.
                if (trackGroups.length != 0 && mappedTrackInfo.getRendererType(i) == selectedTrackType) {
                    return true
                }
                i++
            }
            return false
        }

        /**
         * True when an audio or text renderer has track groups, using the same scan rule as
         * willHaveContent.
         */
        fun isTrackSelectorAllow(trackSelector: DefaultTrackSelector?): Boolean {
            if (trackSelector == null) {
                return false
            }
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            if (mappedTrackInfo == null) {
                return false
            }
            var i = 0
            val rendererCount = mappedTrackInfo.rendererCount
            while (i < rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                // For example, with [video with 2 groups, audio with 0 groups, text with 1 group],
                // index 0 fails the type test, index 1 has no groups, and index 2 returns true.
                if (trackGroups.length != 0 && isSupportedTrackType(mappedTrackInfo.getRendererType(i))) {
                    return true
                }
                i++
            }
            return false
        }

        /** Only audio and text tracks can be selected in this dialog. */
        private fun isSupportedTrackType(trackType: Int): Boolean {
            return trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT
        }
    }

    private var _binding: DialogPlayerTrackSettingBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    /**
     * Nothing in this class sets this to true, so the track views are configured for non-adaptive
     * picks.
     */
    private var allowAdaptiveSelections: Boolean = false
    private var parameters: DefaultTrackSelector.Parameters
    /**
     * Stays false, so each override list holds at most one entry, and apply() reads only index 0.
     */
    private var allowMultipleOverrides: Boolean = false
    private var videoTrackOverrides: List<DefaultTrackSelector.SelectionOverride> = emptyList()
    private var audioTrackOverrides: List<DefaultTrackSelector.SelectionOverride> = emptyList()
    private var subtitleTrackOverrides: List<DefaultTrackSelector.SelectionOverride> = emptyList()
    /**
     * Set by the subtitle view's callback and passed to dismissCallback when the dialog closes.
     */
    var isDisable: Boolean = false

    init {
        // Throws if the selector has no mapped track info yet, so callers should check
        // willHaveContent or isTrackSelectorAllow first.
        this.mappedTrackInfo = Assertions.checkNotNull(
            trackSelector.currentMappedTrackInfo
        )
        // A snapshot: apply() and onClick build on these parameters rather than re-reading the
        // selector.
        this.parameters = trackSelector.parameters
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogPlayerTrackSettingBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the dialog instead of rebuilding its views, and the
        // close still reaches onDismiss.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.txtBackToHome.setOnClickListener { dismiss() }
        binding.clickListener = this

        // The video section and its divider stay hidden in both modes.
        binding.linVideo.visibility = View.GONE
        binding.viewDivider1.visibility = View.GONE

        // Exactly one of the audio and subtitle sections is set up and shown, chosen by the
        // constructor flag.
        if (isAudioSelection) {
            setUpAudioTrackView()
            binding.linAudio.visibility = View.VISIBLE
            binding.linSubtitle.visibility = View.GONE
        } else {
            setUpSubtitleTrackView()
            binding.linAudio.visibility = View.GONE
            binding.linSubtitle.visibility = View.VISIBLE
        }
        binding.layoutHeader.txtBackToHome.requestFocus()
    }

    private fun setUpVideoTrackView() {
        val willHaveContent = willHaveContent(trackSelector, C.TRACK_TYPE_VIDEO)
        if (!willHaveContent) {
            binding.linVideo.visibility = View.GONE
        }
        binding.trackViewVideo.setShowDisableOption(false)
        binding.trackViewVideo.setAllowMultipleOverrides(allowMultipleOverrides)
        binding.trackViewVideo.setAllowAdaptiveSelections(allowAdaptiveSelections)


        // Each video renderer re-initializes the same view, so with several video renderers the
        // last one is what the view shows.
        for (i in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                val override = parameters.getSelectionOverride(i, trackGroups)
                // A null override means the renderer uses default selection, which is passed on as
                // an empty list.
                videoTrackOverrides = if (override == null) emptyList() else listOf(override)

                // This callback only records the pick; unlike the audio and subtitle callbacks, it
                // does not apply it.
                binding.trackViewVideo.init(
                    mappedTrackInfo,
                    i,
                    parameters.getRendererDisabled(i),
                    videoTrackOverrides,
                    null,
                    { videoDisabled, videoTrackOverrides, _, _ ->
                        this.videoTrackOverrides = videoTrackOverrides!!
                    },
                    VideoData()
                )
            }
        }
    }

    private fun setUpAudioTrackView() {
        val willHaveContent = willHaveContent(trackSelector, C.TRACK_TYPE_AUDIO)
        if (!willHaveContent) {
            binding.viewDivider2.visibility = View.GONE
            binding.linAudio.visibility = View.GONE
        }
        // Unlike the subtitle view, the audio view gets no disable option.
        binding.trackViewAudio.setShowDisableOption(false)
        binding.trackViewAudio.setAllowMultipleOverrides(allowMultipleOverrides)
        binding.trackViewAudio.setAllowAdaptiveSelections(allowAdaptiveSelections)

        for (i in 0 until mappedTrackInfo.rendererCount) {
            // Every audio renderer is offered, matching the filter in apply() and onClick.
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO
            ) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                val override = parameters.getSelectionOverride(i, trackGroups)
                // Seeded from the snapshot's override for this renderer, so the view opens with
                // the current choice marked.
                audioTrackOverrides = if (override == null) emptyList() else listOf(override)

                binding.trackViewAudio.init(
                    mappedTrackInfo,
                    i,
                    parameters.getRendererDisabled(i),
                    audioTrackOverrides,
                    null,
                    { audioDisabled, audioTrackOverrides, _, _ ->
                        this.audioTrackOverrides = audioTrackOverrides!!
                        // A pick takes effect at once: apply() writes it to the selector and
                        // closes the dialog without waiting for the Apply button.
                        apply()
                    },
                    VideoData()
                )
            }
        }
    }

    private fun setUpSubtitleTrackView() {
        val willHaveContent = willHaveContent(trackSelector, C.TRACK_TYPE_TEXT)
        if (!willHaveContent) {
            binding.viewDivider2.visibility = View.GONE
            binding.linSubtitle.visibility = View.GONE
        }
        // Subtitles can be switched off, and the resulting flag arrives as isDisabled in the
        // callback below.
        binding.trackViewSubtitle.setShowDisableOption(true)
        binding.trackViewSubtitle.setAllowMultipleOverrides(allowMultipleOverrides)
        binding.trackViewSubtitle.setAllowAdaptiveSelections(allowAdaptiveSelections)

        for (i in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                val override = parameters.getSelectionOverride(i, trackGroups)
                subtitleTrackOverrides = if (override == null) emptyList() else listOf(override)

                binding.trackViewSubtitle.init(
                    mappedTrackInfo,
                    i,
                    isSubtitleDisabled,
                    subtitleTrackOverrides,
                    null,
                    { isDisabled, subtitleTrackOverrides, _, _ ->
                        this.subtitleTrackOverrides = subtitleTrackOverrides!!
                        // apply() copies each renderer's disabled flag from the snapshot, so an
                        // off choice reaches the caller only through dismissCallback.
                        isDisable = isDisabled
                        apply()
                    },
                    VideoData()
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the Apply button is handled; the header's back control has its own listener.
        if (v == binding.btnApply) {
            // Builds the same parameters that apply() does, from the construction-time snapshot.
            val builder = parameters.buildUpon()
            for (i in 0 until mappedTrackInfo.rendererCount) {
                val trackType = mappedTrackInfo.getRendererType(i)
                // Only renderers of the mode's type are rewritten; all others keep their snapshot
                // overrides and flags.
                if (isAudioSelection && trackType == C.TRACK_TYPE_AUDIO) {
                    builder
                        .clearSelectionOverrides(i)
                        .setRendererDisabled(i, parameters.getRendererDisabled(i))
                    // An empty list leaves the renderer with no override after the clear, so the
                    // selector falls back to its default choice.
                    if (!audioTrackOverrides.isEmpty()) {
                        builder.setSelectionOverride(
                            i, mappedTrackInfo.getTrackGroups(i), audioTrackOverrides[0]
                        )
                    }
                }
                else if (!isAudioSelection && trackType == C.TRACK_TYPE_TEXT) {
                    builder
                        .clearSelectionOverrides(i)
                        .setRendererDisabled(i, parameters.getRendererDisabled(i))
                    if (!subtitleTrackOverrides.isEmpty()) {
                        builder.setSelectionOverride(
                            i, mappedTrackInfo.getTrackGroups(i), subtitleTrackOverrides[0]
                        )
                    }
                }
            }
            trackSelector.setParameters(builder)
            dismiss()
        }
    }

    /**
     * Rewrites overrides for the audio or text renderers shown in this dialog from the current
     * list, on top of the construction-time snapshot, then closes.
     */
    fun apply() {
        // Trace in audio mode with renderers [video, audio, text] and audioTrackOverrides [o]:
        // index 0 is untouched, index 1 is cleared, has its snapshot disabled flag copied and gets
        // o for its groups, and index 2 is untouched.
        val builder = parameters.buildUpon()
        for (i in 0 until mappedTrackInfo.rendererCount) {
            val trackType = mappedTrackInfo.getRendererType(i)
            if (isAudioSelection && trackType == C.TRACK_TYPE_AUDIO) {
                builder
                    .clearSelectionOverrides(i)
                    .setRendererDisabled(i, parameters.getRendererDisabled(i))
                if (!audioTrackOverrides.isEmpty()) {
                    builder.setSelectionOverride(
                        i, mappedTrackInfo.getTrackGroups(i), audioTrackOverrides[0]
                    )
                }
            }
            else if (!isAudioSelection && trackType == C.TRACK_TYPE_TEXT) {
                builder
                    .clearSelectionOverrides(i)
                    .setRendererDisabled(i, parameters.getRendererDisabled(i))
                if (!subtitleTrackOverrides.isEmpty()) {
                    builder.setSelectionOverride(
                        i, mappedTrackInfo.getTrackGroups(i), subtitleTrackOverrides[0]
                    )
                }
            }
        }
        // The selector receives the whole rebuilt parameter set, not only the changed renderer.
        trackSelector.setParameters(builder)
        // Closing triggers onDismiss, which reports isDisable.
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; the binding getter throws from here on.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, whether through apply, Apply, the back control or a configuration
        // change; isDisable stays false unless the subtitle view reported disabled.
        dismissCallback.invoke(isDisable)
    }
}
