/*
 * Shows a full-screen picker for either the audio track or, when issubtitle is true, the subtitle
 * track of the player, driven by the DefaultTrackSelector's current mapped track info.
 * onViewCreated shows one section and initializes its track view for each renderer of that type,
 * using the override stored in the parameters. When the track view reports a choice, the callback
 * stores the new overrides and calls submittedSubtitle. That method rebuilds the selector
 * parameters from the snapshot taken at construction, sets them on the selector and dismisses. The
 * Apply button runs the same rebuild, and every dismissal passes isDisable to dismissCallback.
 */
package com.evmemex.urenox.exoplayer.player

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

class PlayerTrackSettingDialog(
    val player: BaseExoPlayer,
    val trackSelector: DefaultTrackSelector,
    val dismissCallback: (disable: Boolean) -> Unit,
    val issubtitle:Boolean = false,
    val issubtitleDisable:Boolean = false,
    val videoData:VideoData = VideoData()
) : BaseFullScreenDialog(), View.OnClickListener {

    companion object {
        /**
         * Returns false when there is no selector or when it has no mapped track info yet, which
         * is the case before tracks have been mapped.
         */
        fun willHaveContent(trackSelector: DefaultTrackSelector?, selectedTrackType:Int): Boolean {
            if (trackSelector == null) {
                return false
            }
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            return mappedTrackInfo != null && willHaveContent(mappedTrackInfo,selectedTrackType)
        }

        /**
         * Renderers are scanned in index order. Renderers without track groups are skipped, and
         * the first one of the requested type returns true.
         */
        private fun willHaveContent(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, selectedTrackType:Int): Boolean {
            for (i in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                if (trackGroups.length != 0) {
                    val trackType = mappedTrackInfo.getRendererType(i)
                    if (trackType == selectedTrackType) {
                        return true
                    }
                }
            }
            return false
        }
        /**
         * True as soon as one renderer with at least one track group is audio or text; video
         * renderers never count. For example, a source whose only non-empty renderer is video
         * returns false.
         */
        fun isTrackSelectorAllow(trackSelector: DefaultTrackSelector?): Boolean {
            if (trackSelector == null) {
                return false
            }
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return false
            for (i in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                if (trackGroups.length != 0) {
                    val trackType = mappedTrackInfo.getRendererType(i)
                    if (isSupportedTrackType(trackType)) {
                        return true
                    }
                }
            }
            return false
        }


        /**
         * Video is listed explicitly but gives the same false as the else branch.
         */
        private fun isSupportedTrackType(trackType: Int): Boolean {
            return when (trackType) {
                C.TRACK_TYPE_VIDEO -> false
                C.TRACK_TYPE_AUDIO -> true
                C.TRACK_TYPE_TEXT -> true
                else -> false
            }
        }
    }

    /**
     * Last position reported by the subtitle track view; it is passed to player.onCaptionLanguage
     * whenever a text renderer's parameters are rebuilt, and stays 0 until the subtitle callback
     * fires.
     */
    var customPosition = 0

    /**
     * Written only by the subtitle callback in this class, and delivered to dismissCallback in
     * onDismiss.
     */
    var isDisable=false

    private var _binding: DialogPlayerTrackSettingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding: DialogPlayerTrackSettingBinding get() = _binding!!

    /**
     * Nothing in this class changes these, so every track view is configured with both set to
     * false.
     */
    private var allowMultipleOverrides: Boolean = false
    private var allowAdaptiveSelections: Boolean = false

    /**
     * Captured once at construction, so selector changes made later are not seen by this dialog.
     */
    private var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = trackSelector.currentMappedTrackInfo
    /**
     * Every rebuild starts from this construction-time snapshot via buildUpon, and the field is
     * never reassigned; the !! throws during construction if the selector returns null.
     */
    private var parameters: DefaultTrackSelector.Parameters = trackSelector.parameters!!
    /**
     * Each list holds zero or one override, and only element 0 is ever applied.
     */
    private var audioTrackOverrides: List<DefaultTrackSelector.SelectionOverride> = emptyList()
    private var subtitleTrackOverrides: List<DefaultTrackSelector.SelectionOverride> = emptyList()
    private var videoTrackOverrides: List<DefaultTrackSelector.SelectionOverride> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPlayerTrackSettingBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * The dialog closes on rotation or other configuration changes instead of rebuilding its
     * layout, and onDismiss still fires the callback.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.txtBackToHome.setOnClickListener {
            dismiss()
        }
        binding.clickListener = this

        // The video section is always hidden here, and setUpVideoTrackView is not called from this
        // method.
        binding.linVideo.visibility =View.GONE
        binding.viewDivider1.visibility =View.GONE
        if (issubtitle) {
            setUpSubtitleTrackView()
            binding.linSubtitle.visibility = View.VISIBLE
            binding.linAudio.visibility = View.GONE
        } else {
            setUpAudioTrackView()
            binding.linAudio.visibility = View.VISIBLE
            binding.linSubtitle.visibility = View.GONE
        }

        binding.viewDivider2.visibility = View.GONE
      // Gives initial focus to the back control in the header.
      binding.layoutHeader.txtBackToHome.requestFocus()
    }
    /**
     * Follows the same steps as the audio setup, but its callback only stores the overrides and
     * does not submit.
     */
    private fun setUpVideoTrackView() {
        // Only hides the section; configuration of the track view continues even when there is no
        // video content.
        if (!willHaveContent(trackSelector, C.TRACK_TYPE_VIDEO)) {
            binding.linVideo.visibility =View.GONE
        }
        binding.trackViewVideo.setShowDisableOption(false)
        binding.trackViewVideo.setAllowMultipleOverrides(allowMultipleOverrides)
        binding.trackViewVideo.setAllowAdaptiveSelections(allowAdaptiveSelections)
        if (mappedTrackInfo == null) return
        // The same view is initialized once per matching renderer, so with several video renderers
        // the last one's init and override are the ones left in place.
        for (i in 0 until (mappedTrackInfo?.rendererCount ?: 0)) {
            val trackType = mappedTrackInfo?.getRendererType(i)
            if (trackType == C.TRACK_TYPE_VIDEO) {
                val trackGroups = mappedTrackInfo?.getTrackGroups(i)
                val override = parameters.getSelectionOverride(i, trackGroups!!)
                videoTrackOverrides = if (override == null) emptyList() else listOf(override)
                binding.trackViewVideo.init(
                    mappedTrackInfo,
                    i,
                    parameters.getRendererDisabled(i),
                    videoTrackOverrides,
                    null,
                    { isDisable, list, label, customPosition ->
                        videoTrackOverrides = list!!
                    },
                    VideoData()
                )
            }
        }
    }

    private fun setUpAudioTrackView() {
        // Hiding the section does not stop the rest of the setup; with no audio renderer the loop
        // simply finds nothing to init.
        if (!willHaveContent(trackSelector, C.TRACK_TYPE_AUDIO)) {
            binding.viewDivider1.visibility = View.GONE
            binding.linAudio.visibility = View.GONE
        }
        binding.trackViewAudio.setShowDisableOption(false)
        binding.trackViewAudio.setAllowMultipleOverrides(allowMultipleOverrides)
        binding.trackViewAudio.setAllowAdaptiveSelections(allowAdaptiveSelections)
        if (mappedTrackInfo == null) return
        for (i in 0 until (mappedTrackInfo?.rendererCount ?: 0)) {
            val trackType = mappedTrackInfo?.getRendererType(i)
            if (trackType == C.TRACK_TYPE_AUDIO) {
                val trackGroups = mappedTrackInfo?.getTrackGroups(i)
                val override = parameters.getSelectionOverride(i, trackGroups!!)
                // An existing override becomes a one-element list, so the view opens with the
                // current selection marked.
                audioTrackOverrides = if (override == null) emptyList() else listOf(override)
                binding.trackViewAudio.init(
                    mappedTrackInfo,
                    i,
                    parameters.getRendererDisabled(i),
                    audioTrackOverrides,
                    null,
                    { isDisable, list, label, customPosition ->
                        audioTrackOverrides = list!!
                        // Choosing an audio track applies it at once and closes the dialog,
                        // without waiting for Apply.
                        submittedSubtitle()
                      },
                    VideoData()
                )
            }
        }
    }
    private fun setUpSubtitleTrackView() {
        if (!willHaveContent(trackSelector, C.TRACK_TYPE_TEXT)) {
            binding.viewDivider2.visibility = View.GONE
            binding.linSubtitle.visibility = View.GONE
        }
        // Only the subtitle view offers a disable entry; audio and video pass false.
        binding.trackViewSubtitle.setShowDisableOption( true)
        binding.trackViewSubtitle.setAllowMultipleOverrides( allowMultipleOverrides)
        binding.trackViewSubtitle.setAllowAdaptiveSelections(allowAdaptiveSelections)
        if (mappedTrackInfo == null) return
        for (i in 0 until (mappedTrackInfo?.rendererCount ?: 0)) {
            val trackType = mappedTrackInfo?.getRendererType(i)
            if (trackType == C.TRACK_TYPE_TEXT) {
                val trackGroups = mappedTrackInfo?.getTrackGroups(i)
                val override = parameters.getSelectionOverride(i, trackGroups!!)
                subtitleTrackOverrides = if (override == null) emptyList() else listOf(override)
                // The initial disabled state comes from the issubtitleDisable constructor
                // argument, not from parameters.getRendererDisabled as in the audio setup.
                binding.trackViewSubtitle.init(
                    mappedTrackInfo,
                    i,
                    issubtitleDisable,
                    subtitleTrackOverrides,
                    null,
                    { isDisable, list, label, customPosition ->
                        this.customPosition = customPosition
                        subtitleTrackOverrides = list!!
                        // The qualified this is needed because the lambda parameter of the same
                        // name shadows the field; the value is only forwarded through
                        // dismissCallback and is not written into the renderer-disabled flag.
                        this@PlayerTrackSettingDialog.isDisable=isDisable
                        submittedSubtitle()
                    },
                    videoData
                )
            }
        }
    }
    /**
     * Only btnApply is handled; any other view routed here is ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.btnApply) {

            val trackSelectionParameters= parameters.buildUpon()
            // Without mapped track info this returns before any change, and the dialog stays open.
            if(mappedTrackInfo == null) return

            // Example: with renderers 0=video, 1=audio and 2=text and issubtitle true, renderer 0
            // is cleared and keeps its disabled flag, renderer 1 is left as in the snapshot, and
            // renderer 2 is cleared and gets subtitleTrackOverrides[0] if present, followed by
            // onCaptionLanguage(customPosition).
            for (i in 0 until (mappedTrackInfo?.rendererCount ?: 0)) {
                val trackType = mappedTrackInfo?.getRendererType(i)
                // Video renderers are always cleared and re-set; because videoTrackOverrides is
                // filled only by setUpVideoTrackView, this normally leaves them with no override.
                if (trackType == C.TRACK_TYPE_VIDEO) {
                    trackSelectionParameters
                        .clearSelectionOverrides(i)
                        .setRendererDisabled(i, parameters.getRendererDisabled(i))
                    if (videoTrackOverrides.isNotEmpty()) {
                        trackSelectionParameters.setSelectionOverride(
                            i, mappedTrackInfo!!.getTrackGroups(i), videoTrackOverrides[0]
                        )
                    }
                }
                // The renderer type that is not shown in this mode is skipped, so its snapshot
                // settings carry over unchanged.
                if (!issubtitle && trackType == C.TRACK_TYPE_AUDIO) {
                    trackSelectionParameters
                        .clearSelectionOverrides(i)
                        .setRendererDisabled(i, parameters.getRendererDisabled(i))
                    if (audioTrackOverrides.isNotEmpty()) {
                        trackSelectionParameters.setSelectionOverride(
                            i, mappedTrackInfo!!.getTrackGroups(i), audioTrackOverrides[0]
                        )
                    }
                }
                if (issubtitle && trackType == C.TRACK_TYPE_TEXT) {
                    trackSelectionParameters
                        .clearSelectionOverrides(i)
                        .setRendererDisabled(i, parameters.getRendererDisabled(i))
                    if (subtitleTrackOverrides.isNotEmpty()) {
                        trackSelectionParameters.setSelectionOverride(
                            i, mappedTrackInfo!!.getTrackGroups(i), subtitleTrackOverrides[0]
                        )
                    }
                    // Called for every text renderer, even when no override was chosen.
                    player.onCaptionLanguage(customPosition)
                }
            }
            // Replaces the selector's parameters as one unit, which makes the player re-run track
            // selection.
            trackSelector.setParameters(trackSelectionParameters)
            dismiss()
        }
    }

    /**
     * Performs the same rebuild as the Apply branch of onClick and is called from both the audio
     * and subtitle callbacks, despite its name.
     */
    fun submittedSubtitle()
    {
        val trackSelectionParameters= parameters.buildUpon()
        if(mappedTrackInfo == null) return
        for (i in 0 until (mappedTrackInfo?.rendererCount ?: 0)) {
            val trackType = mappedTrackInfo?.getRendererType(i)
            if (trackType == C.TRACK_TYPE_VIDEO) {
                trackSelectionParameters
                    .clearSelectionOverrides(i)
                    .setRendererDisabled(i, parameters.getRendererDisabled(i))
                if (videoTrackOverrides.isNotEmpty()) {
                    trackSelectionParameters.setSelectionOverride(
                        i, mappedTrackInfo!!.getTrackGroups(i), videoTrackOverrides[0]
                    )
                }
            }
            if (!issubtitle && trackType == C.TRACK_TYPE_AUDIO) {
                trackSelectionParameters
                    .clearSelectionOverrides(i)
                    .setRendererDisabled(i, parameters.getRendererDisabled(i))
                if (audioTrackOverrides.isNotEmpty()) {
                    trackSelectionParameters.setSelectionOverride(
                        i, mappedTrackInfo!!.getTrackGroups(i), audioTrackOverrides[0]
                    )
                }
            }
            if (issubtitle && trackType == C.TRACK_TYPE_TEXT) {
                trackSelectionParameters
                    .clearSelectionOverrides(i)
                    .setRendererDisabled(i, parameters.getRendererDisabled(i))
                if (subtitleTrackOverrides.isNotEmpty()) {
                    trackSelectionParameters.setSelectionOverride(
                        i, mappedTrackInfo!!.getTrackGroups(i), subtitleTrackOverrides[0]
                    )
                }
                player.onCaptionLanguage(customPosition)
            }
        }
        trackSelector.setParameters(trackSelectionParameters)
        // Dismissing leads to onDismiss, so dismissCallback runs right after the parameters are
        // set.
        dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: Apply, a track choice, the back header or a configuration
        // change.
        dismissCallback.invoke(isDisable)
    }

}
