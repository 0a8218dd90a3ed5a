/*
 * Runs the player screen's overlay menus: a settings panel (speed, video quality, audio track,
 * subtitles), an episode list panel and a mute toggle. initSettingView must run first, because it
 * binds the lateinit views that every other method touches. setSettingPlayer and trackSelector
 * supply the player state. All clicks go through the single onClick, which opens or closes panels
 * and keeps at most one of them open. Opening a panel turns controller auto-hide off, and closing
 * one turns it back on. Speeds come from two resource arrays that are matched by index.
 */
package com.evmemex.urenox.exoplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.PlayerEpisodeAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.utility.AnimationHelper
import com.evmemex.urenox.utility.getClassName
import com.evmemex.urenox.view.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.SubtitleView

/**
 * Subclasses inherit the listener, so any view registered in mapping reports to onClick here.
 */
abstract class ExoSettingView : NavigationActivity(), View.OnClickListener {
    private lateinit var settingMenu: TableLayout
    private lateinit var linSetting: LinearLayout
    private lateinit var linEpisodeView: LinearLayout
    private lateinit var playerSettingView: FrameLayout
    private lateinit var imgPlayerSetting: ImageView
    protected var imgBack: ImageView? = null
    private lateinit var imgAudioMute: ImageView
    private lateinit var trSpeed: TableRow
    private lateinit var trQuality: TableRow
    private lateinit var txtQuality: TextView
    private lateinit var trSubtitle: TableRow
    private lateinit var trAudioTrack: TableRow
    private lateinit var txtSpeed: TextView
    private lateinit var txtSubTitleValue: TextView
    private lateinit var rvSetting: RecyclerView
    private lateinit var linSeriesEpisode: LinearLayout
    private lateinit var txtEpisodeHeader: TextView
    private lateinit var rvEpisode: RecyclerView
    private lateinit var txtCurrentEpisode: TextView


    private var subTitleView: SubtitleView? = null
    protected var exoProgress: DefaultTimeBar? = null
    private var exoPlayPause: ImageButton? = null

    private var player: SimpleExoPlayer? = null
    private var playerView: StyledPlayerView? = null

    var mediaVolume = 0
    /**
     * Volume saved when muting and written back when unmuting; for example, muting at 0.6f stores
     * 0.6f, and unmuting restores 0.6f.
     */
    private var mutedVolume = 1f
    var isVolumeMute = false


    // Speed Data
    private var speedSettingsAdapter: PlayerSpeedSettingsAdapter? = null
    /**
     * Speed labels from resources; index i here describes the same speed as index i in
     * playbackSpeedMultBy100List.
     */
    private var playbackSpeedTextList: ArrayList<String> = ArrayList()
    /**
     * Speeds as whole numbers times 100, so 150 stands for a 1.5f playback speed.
     */
    private var playbackSpeedMultBy100List: ArrayList<Int> = ArrayList()
    /**
     * Index of the checked speed in both lists; it stays 0 until setUpSpeedSetting looks up the
     * entry equal to 100.
     */
    private var selectedPlaybackSpeedIndex = 0

    /**
     * playerView is stored before anything else so controllerAutoHide can reach it; mapping must
     * run before setUpSpeedSetting, which reads rvSetting.
     */
    fun initSettingView(playerView: StyledPlayerView) {
        this.playerView = playerView
        mapping()
        setUpSpeedSetting(rvSetting)
    }

    private fun mapping() {
        // Setting Option ClickID Mapping
        imgBack = findViewById(R.id.imgBack)
        linSetting = findViewById(R.id.linSetting)
        playerSettingView = findViewById(R.id.playerSettingView)
        imgPlayerSetting = findViewById(R.id.imgPlayerSetting)
        trSpeed = findViewById(R.id.trSpeed)
        trQuality = findViewById(R.id.trQuality)
        txtQuality = findViewById(R.id.txtQuality)
        trSubtitle = findViewById(R.id.trSubtitle)
        trAudioTrack = findViewById(R.id.trAudioTrack)
        txtSpeed = findViewById(R.id.txtSpeed)
        txtSubTitleValue = findViewById(R.id.txtSubTitleValue)
        rvSetting = findViewById(R.id.rvSpeed)
        settingMenu = findViewById(R.id.settingMenu)
        subTitleView = findViewById(R.id.exo_subtitles)
        exoProgress = findViewById(R.id.exo_progress)
        exoPlayPause = findViewById(R.id.exo_play_pause)
        linSeriesEpisode = findViewById(R.id.linSeriesEpisode)
        txtEpisodeHeader = findViewById(R.id.txtEpisodeHeader)
        rvEpisode = findViewById(R.id.rvEpisode)
        txtCurrentEpisode = findViewById(R.id.txtCurrentEpisode)
        linEpisodeView = findViewById(R.id.linEpisodeView)
        imgAudioMute = findViewById(R.id.imgAudioMute)

        // Register Click
        imgPlayerSetting.setOnClickListener(this)
        linSetting.setOnClickListener(this)
        trSpeed.setOnClickListener(this)
        trQuality.setOnClickListener(this)
        trSubtitle.setOnClickListener(this)
        trAudioTrack.setOnClickListener(this)
        linSeriesEpisode.setOnClickListener(this)
        txtEpisodeHeader.setOnClickListener(this)
        txtCurrentEpisode.setOnClickListener(this)
        imgAudioMute.setOnClickListener(this)
    }

    fun setSettingPlayer(player: SimpleExoPlayer) {
        this.player = player
    }


    override fun onClick(v: View) {
        var isAutoHide: Boolean
        // The settings icon and the panel container both toggle the settings panel.
        if (v == imgPlayerSetting || v == linSetting) {
            // Close Episode dialog if it is open
            if (linSeriesEpisode.visibility == View.VISIBLE) linSeriesEpisode.performClick()

            // The panel is hidden and auto-hide restored only in onAnimationEnd, so the panel
            // stays on screen until the exit animation finishes.
            if (linSetting.visibility == View.VISIBLE) {
                AnimationHelper.existAnimation(playerSettingView, true,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            linSetting.visibility = View.GONE
                            controllerAutoHide(true)
                        }
                    })

            } else {
                // Every open starts at the top-level menu with the speed list hidden, and
                // refreshes the speed label and the track rows from the current player.
                AnimationHelper.enterAnimation(playerSettingView, false)
                linSetting.visibility = View.VISIBLE
                settingMenu.visibility = View.VISIBLE
                rvSetting.visibility = View.GONE
                isAutoHide = false
                controllerAutoHide(isAutoHide)
                updateSettingsPlaybackSpeedLists()
                updateTrackView()
            }
        } else if (v == trSpeed) {
            settingMenu.visibility = View.GONE
            rvSetting.visibility = View.VISIBLE
            rvSetting.requestFocus()
            setUpSpeedSetting(rvSetting)
        } else if (v == trQuality) {
            // The panel is open while this row is clicked, so this click closes it before the
            // dialog appears; without a trackSelector the panel still closes and nothing else
            // happens.
            linSetting.performClick()
            val trackSelector = trackSelector ?: return
            val myTrackSelectionDialog = MyTrackSelectionDialog(
                trackSelector,
                C.TRACK_TYPE_VIDEO,
                getString(R.string.select_video_track)
            ) {
                // The chosen name appears in txtQuality the next time updateTrackView runs, which
                // happens when the panel reopens.
                selectedVideoTrackName = it
            }
            myTrackSelectionDialog.show(supportFragmentManager, getClassName(myTrackSelectionDialog))

        } else if (v == trAudioTrack) {
            linSetting.performClick()
            val trackSelector = trackSelector ?: return
            val myTrackSelectionDialog = MyTrackSelectionDialog(
                trackSelector,
                C.TRACK_TYPE_AUDIO,
                getString(R.string.select_audio_track)
            ) {
                selectedAudioTrackName = it
            }
            myTrackSelectionDialog.show(supportFragmentManager, getClassName(myTrackSelectionDialog))
        } else if (v == trSubtitle) {
            linSetting.performClick()
            // Subtitles are turned on or off by showing or hiding the SubtitleView, not through
            // track selection; the label is then updated to match.
            val subTitleView = subTitleView ?: return
            if (subTitleView.visibility == View.GONE) {
                subTitleView.visibility = View.VISIBLE
            } else {
                subTitleView.visibility = View.GONE
            }
            updateSubTitleText()
        } else if (v == linSeriesEpisode || v == txtEpisodeHeader || v == txtCurrentEpisode) {
            // Closes settings first so the two panels are never open together.
            if (linSetting.visibility == View.VISIBLE) linSetting.performClick()
            if (linSeriesEpisode.visibility == View.VISIBLE) {
                AnimationHelper.existAnimation(linEpisodeView, false,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            linSeriesEpisode.visibility = View.GONE
                            // Auto-hide comes back only if the settings panel was not opened in
                            // the meantime.
                            if (linSetting.visibility != View.VISIBLE) controllerAutoHide(true)
                        }
                    })
            } else {
                AnimationHelper.enterAnimation(linEpisodeView, false)
                linSeriesEpisode.visibility = View.VISIBLE
                txtEpisodeHeader.requestFocus()
                isAutoHide = false
                controllerAutoHide(isAutoHide)
            }
        } else if (v == imgAudioMute) {
            // With no player attached the mute state does not flip, so the icon stays in step with
            // the real volume.
            val player = player ?: return
            isVolumeMute = !isVolumeMute
            if (isVolumeMute) {
                // The volume is read before it is set to 0f below; reading it afterwards would
                // save 0f and unmuting would stay silent.
                mediaVolume = player.volume.toInt()
                mutedVolume = player.volume
            }
            player.volume = if (isVolumeMute) 0f else mutedVolume
            updateVolumeIcon()
        }
    }

    /**
     * true makes the controller show itself and hide after 5000 ms; false sets the timeout to 0,
     * which StyledPlayerView treats as never hiding, so it stays visible while a panel is open.
     */
    fun controllerAutoHide(isAutoHide: Boolean) {
        if (isAutoHide) {
            playerView?.controllerAutoShow = true
            playerView?.controllerShowTimeoutMs = 5000
        } else {
            playerView?.controllerAutoShow = false
            playerView?.controllerShowTimeoutMs = 0
        }
    }

    fun updateVolumeIcon() {
        if (isVolumeMute)   // Volume Off
            imgAudioMute.setImageResource(R.drawable.ic_volume_mute)
        else  // Volume
            imgAudioMute.setImageResource(R.drawable.ic_volume)
    }

    /**
     * Update setting options
     */
    fun updateSettingOptions(mediaItem: MediaItem) {
        // The subtitle row appears only when the media item declares subtitles, and the label says
        // on whenever the list is non-empty, whatever the SubtitleView's current visibility.
        val subTitleList = mediaItem.playbackProperties?.subtitles ?: emptyList()
        trSubtitle.visibility = if (subTitleList.isEmpty()) View.GONE else View.VISIBLE
        txtSubTitleValue.text = if (subTitleList.isNotEmpty()) getString(R.string.on) else getString(R.string.off)
    }

    private fun updateSubTitleText() {
        val subTitleView = subTitleView ?: return
        txtSubTitleValue.text = if (subTitleView.visibility == View.VISIBLE) getString(R.string.on) else getString(R.string.off)
    }

    /***** SetupSpeed playback *****/
    private fun setUpSpeedSetting(rvSetting: RecyclerView) {

        // Speed Setup
        if (speedSettingsAdapter == null) {
            // The adapter and both lists are built only once; later calls only reattach the
            // existing adapter.
            playbackSpeedTextList = ArrayList(resources.getStringArray(R.array.exo_playback_speeds).toList())

            val exoSpeeds = resources.getIntArray(R.array.exo_speed_multiplied_by_100)
            playbackSpeedMultBy100List = ArrayList()
            for (speed in exoSpeeds) playbackSpeedMultBy100List.add(speed)

            // Defaults to the entry for normal speed (100); indexOf gives -1 if the array has no
            // 100.
            selectedPlaybackSpeedIndex = playbackSpeedMultBy100List.indexOf(100)

            // Create a PlayerSpeedSettingsAdapter with the speed labels from the arrays.xml
            speedSettingsAdapter = PlayerSpeedSettingsAdapter(playbackSpeedTextList) {
                onSpeedItemClick(it)
            }.apply {
                checkPosition = selectedPlaybackSpeedIndex
            }
            // Syncs the check mark and label with the player's real speed; with no player yet the
            // default from above stays.
            updateSettingsPlaybackSpeedLists()
        }

        // Setup RecyclerView
        rvSetting.layoutManager = LinearLayoutManager(this)
        rvSetting.adapter = speedSettingsAdapter
    }

    /**
     * The position indexes both parallel lists.
     */
    private fun onSpeedItemClick(position: Int) {
        // Update player playback speed if there is any change
        if (position != selectedPlaybackSpeedIndex) {
            // For example, 125 becomes 1.25f. selectedPlaybackSpeedIndex is not changed here; it
            // is refreshed from the player the next time the panel opens.
            val selectedSpeed = playbackSpeedMultBy100List[position].toFloat() / 100f
            player?.playbackParameters = PlaybackParameters(selectedSpeed)
        }

        // Resets to the top-level menu and closes the panel at once, without the exit animation
        // used in onClick.
        settingMenu.visibility = View.VISIBLE
        rvSetting.visibility = View.GONE
        linSetting.visibility = View.GONE
        controllerAutoHide(true)
    }

    /**
     * Update the Speed list based on the video speed
     */
    fun updateSettingsPlaybackSpeedLists() {
        val player = player ?: return
        // Update playback speed
        val videoPlaybackSpeed = Math.round(player.playbackParameters.speed * 100)
        val itemIndex = playbackSpeedMultBy100List.indexOf(videoPlaybackSpeed)

        // This should not otherwise be -1, but this check exists to avoid a crash if it is.
        if (itemIndex == -1)
            return

        // Moves the adapter's check mark and the row label to the player's current speed.
        selectedPlaybackSpeedIndex = itemIndex
        speedSettingsAdapter?.checkPosition = selectedPlaybackSpeedIndex
        txtSpeed.text = playbackSpeedTextList[itemIndex]
    }

    private fun updateTrackView() {
        if (player == null)
            return

        // A row is shown only when MyTrackSelectionDialog.willHaveContent reports tracks of that
        // type for the current trackSelector.
        trQuality.visibility = if (player != null && MyTrackSelectionDialog.willHaveContent(trackSelector, C.TRACK_TYPE_VIDEO)) View.VISIBLE else View.GONE
        trAudioTrack.visibility = if (player != null && MyTrackSelectionDialog.willHaveContent(trackSelector, C.TRACK_TYPE_AUDIO)) View.VISIBLE else View.GONE

        txtQuality.text = selectedVideoTrackName
    }


    /**
     * The default label comes from the app-wide Controller instance when this activity is
     * constructed; the dialog callbacks overwrite it.
     */
    var selectedVideoTrackName: String = Controller.instance.getString(R.string.exo_track_selection_auto)
    var selectedAudioTrackName: String = Controller.instance.getString(R.string.exo_track_selection_auto)
    var trackSelector: DefaultTrackSelector? = null

    fun toggleVideoPlayPause() {
        // Clicks the player's own play/pause button so that the button's handling runs, rather
        // than changing playWhenReady directly.
        exoPlayPause?.performClick()
    }

    /**
     * currentWindow must be a valid index into mediaList, or reading its title throws.
     */
    fun setUpSeriesEpisodes(mediaList: List<MediaItem>, currentWindow: Int) {
        if (mediaList.isEmpty())
            return
        // Show Episode Title
        txtCurrentEpisode.visibility = View.VISIBLE
        txtCurrentEpisode.text = mediaList[currentWindow].mediaMetadata.title

        // Setup RecyclerView
        rvEpisode.layoutManager = LinearLayoutManager(this)
        rvEpisode.adapter = PlayerEpisodeAdapter(mediaList) { position ->
            if (player?.currentWindowIndex == position)
                return@PlayerEpisodeAdapter
            // Jumps to the default start of the chosen item, then closes the episode panel by way
            // of its own click handler.
            player?.seekToDefaultPosition(position)
            linSeriesEpisode.performClick()
        }
    }

    /**
     * Only the header text changes; the episode list and its adapter are left as they are.
     */
    fun updateEpisodeTitle(title: String) {
        txtCurrentEpisode.text = title
    }
}
