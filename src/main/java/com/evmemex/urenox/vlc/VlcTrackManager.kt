/*
 * Collects the video, audio and subtitle tracks of the current libVLC playback and opens a
 * selection dialog for one kind of track. updateTracks fills three lists from the player and must
 * run before the is...Allow checks or openTrackSelector give results that reflect the media.
 * openTrackSelector picks a list and a starting position for the chosen kind. For subtitles it
 * rebuilds the list first, adding subtitle files taken from the video data. openSelectionDialog
 * then shows the list and passes the user's choice and dismissal back through the caller's
 * callbacks.
 */
package com.evmemex.urenox.vlc

import com.evmemex.urenox.R
import com.evmemex.urenox.common.BaseActivity
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia

/**
 * Holds the player whose tracks are listed; mediaPlayer is a var, so it can be replaced and the
 * lists refreshed through updateTracks.
 */
class VlcTrackManager(
    val activity: BaseActivity,
    var mediaPlayer: MediaPlayer
) {
    /**
     * Values for the type argument of openTrackSelector; any other value opens the dialog with an
     * empty list.
     */
    companion object {
        const val TRACK_VIDEO = 1
        const val TRACK_AUDIO = 2
        const val TRACK_SUBTITLE = 3
    }

    /**
     * Filled by updateTracks; the subtitle list is also rebuilt by openTrackSelector.
     */
    private val videoTracks = ArrayList<TrackModel>()
    private val audioTracks = ArrayList<TrackModel>()
    private val subTitleTracks = ArrayList<TrackModel>()

    /**
     * Keeps the most recently shown dialog so callers can reach it after it opens.
     */
    var dialog: VlcTrackSelectionDialog? = null

    /**
     * Clears all three lists first, so each call replaces the earlier results instead of adding to
     * them.
     */
    fun updateTracks() {
        videoTracks.clear()
        audioTracks.clear()
        subTitleTracks.clear()

        // Gets the media being played.
        val media = mediaPlayer.media

        media?.let {
            // Iterates through the list of tracks
            for (i in 0 until it.trackCount) {
                // Gets the media track at the specific index
                val mediaTrack = it.getTrack(i)

                // Checks if the track is a video track.
                if (mediaTrack is IMedia.VideoTrack) {
                    // A video track is labelled by its size, for example 1920 by 1080 becomes
                    // "1920x1080".
                    videoTracks.add(TrackModel(mediaTrack.id, "${(mediaTrack as IMedia.VideoTrack).width}x${(mediaTrack as IMedia.VideoTrack).height}"))
                }

            }
        }

        // Checks if audio tracks exist
        if (mediaPlayer.audioTracks != null && mediaPlayer.audioTracks.isNotEmpty()) {
            // Gets the list of audio tracks
            val audioTrackList = mediaPlayer.audioTracks
            // Iterates through the list of tracks
            for (track in audioTrackList) {
                audioTracks.add(TrackModel(track.id, track.name))
            }
        }

        // Checks if subtitle tracks exist
        if (mediaPlayer.spuTracks != null && mediaPlayer.spuTracks.isNotEmpty()) {

            // Gets the list of subtitle tracks
            val subTitleTrackList = mediaPlayer.spuTracks
            // Iterates through the list of tracks
            for (track in subTitleTrackList) {
                subTitleTracks.add(TrackModel(track.id, track.name))
            }
        }
    }

    /**
     * True only after updateTracks has found at least one track of this kind.
     */
    fun isVideoTrackAllow() = videoTracks.isNotEmpty()

    fun isAudioTrackAllow() = audioTracks.isNotEmpty()

    fun isSubtitleAllow() = subTitleTracks.isNotEmpty()

    fun openTrackSelector(
        lastSelectedPositionAdapter: Int,
        type: Int,
        onTrackChangeCallback: (TrackModel) -> Unit,
        dismissCallback: () -> Unit,
        lastSelectedPosition: (Int) -> Unit,
        videoData: VideoData? = null,
        episodes: ArrayList<Video> = ArrayList()
    ) {
        var lastSelectedPositionInternal = 0
        var title = ""
        val trackList: ArrayList<TrackModel>
        when (type) {

            TRACK_VIDEO -> {

                title = activity.getString(R.string.video)
                trackList = videoTracks

                // indexOf gives -1 when no entry equals the model built from the player's current
                // track id, and that -1 becomes the starting position.
                lastSelectedPositionInternal = videoTracks.indexOf(TrackModel(mediaPlayer.videoTrack))
            }

            TRACK_AUDIO -> {

                title = activity.getString(R.string.audio)
                trackList = audioTracks

                lastSelectedPositionInternal = audioTracks.indexOf(TrackModel(mediaPlayer.audioTrack))
            }

            TRACK_SUBTITLE -> {

                title = activity.getString(R.string.subtitle_cc)
                // Rebuilds the subtitle list here rather than using the one from updateTracks, so
                // the name filter and the extra subtitle files apply. Files are added only when
                // the player reports at least one subtitle track.
                subTitleTracks.clear()

                trackList = subTitleTracks

                if (mediaPlayer.spuTracks != null && mediaPlayer.spuTracks.isNotEmpty()) {

                    // Skips tracks with generic names such as "Track 1" or "Track 1-[...]"
                    val list = mediaPlayer.spuTracks.filter {
                        // Both patterns must match the whole name, so "Track 1" and "Track
                        // 2-[English]" are dropped, while "English" or "Track 1 English" are kept.
                        !Regex("Track\\s\\d+-\\[.*\\]").matches(it.name) && !Regex("Track\\s\\d+").matches(
                            it.name
                        )
                    }

                    // Iterates through the list of tracks
                    list.forEach { track ->
                        subTitleTracks.add(TrackModel(track.id, track.name))
                    }

                    // Each subtitle file of the first video gets id 0, its language, its URL
                    // (empty when missing) and a position that starts at 1.
                    if (videoData?.isMovie == true) {
                        videoData.video!![0].srt_files!!.forEachIndexed { index, _ ->

                            subTitleTracks.add(
                                TrackModel(
                                    0,
                                    videoData.video[0].srt_files!![index].language!!,
                                    videoData.video[0].srt_files!![index].str_url ?: "",
                                    index + 1
                                )
                            )
                        }
                    } else if (videoData?.isSeries == true) {

                        // Stays 0 when no episode is selected; if several are selected, the last
                        // one wins.
                        var selectedVideoIndex = 0

                        episodes.forEachIndexed { index, video ->
                            if (video.isSelected) {
                                selectedVideoIndex = index
                            }
                        }

                        episodes[selectedVideoIndex].srt_files!!.forEachIndexed { index, _ ->

                            subTitleTracks.add(
                                TrackModel(
                                    0,
                                    episodes[selectedVideoIndex].srt_files!![index].language!!,
                                    episodes[selectedVideoIndex].srt_files!![index].str_url ?: "",
                                    index + 1
                                )
                            )
                        }
                    }
                }

                // Selects the current subtitle track if it is in the list
                if (subTitleTracks.indexOf(TrackModel(mediaPlayer.spuTrack)) != -1) {
                    // The position falls back in order: the player's current subtitle if it is in
                    // the list, then the position the adapter saved last time unless that is -1,
                    // and otherwise 0.
                    lastSelectedPositionInternal = subTitleTracks.indexOf(TrackModel(mediaPlayer.spuTrack))

                } else {
                    if (lastSelectedPositionAdapter != -1) {
                        lastSelectedPositionInternal = lastSelectedPositionAdapter

                    }
                }
            }

            else -> trackList = ArrayList()
        }

        // The position callback passes each chosen index to the caller, so it can be supplied
        // again as lastSelectedPositionAdapter the next time the dialog opens.
        openSelectionDialog(
            title = title,
            mList = trackList,
            currentTrackIndex = lastSelectedPositionInternal,
            onTrackChangeCallback = { model ->
                onTrackChangeCallback(model)
            },
            dismissCallback = { dismissCallback() },
            function = {
                lastSelectedPosition(it)
                lastSelectedPositionInternal = it
            }
        )
    }

    private fun openSelectionDialog(
        title: String,
        mList: ArrayList<TrackModel>,
        currentTrackIndex: Int,
        onTrackChangeCallback: (TrackModel) -> Unit,
        dismissCallback: () -> Unit,
        function: (Int) -> Unit
    ) {
        // Creates a new dialog on each call and replaces the stored one.
        dialog = VlcTrackSelectionDialog(
            title,
            mList,
            currentTrackIndex,
            onTrackChangeCallback,
            dismissCallback,
            { function(it) }
        )
        dialog?.show(activity.supportFragmentManager, "VlcTrackSelectionDialog")
    }
}
