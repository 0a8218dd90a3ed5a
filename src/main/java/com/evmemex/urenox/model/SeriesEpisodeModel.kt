/*
 * Describes one series episode and turns it into an ExoPlayer MediaItem that carries the video
 * URI, one English SubRip subtitle track and the title as its metadata.
 */
package com.evmemex.urenox.model

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.Lists

data class SeriesEpisodeModel(val title:String = "",val description:String = "", val image:Int = 0, val videoUrl:String = "" , val setSubtitleUri:String = "",val isSelected: Boolean = false) {
    fun getMediaItem(): MediaItem {
        return MediaItem.Builder().apply {
            setUri(videoUrl)
            // Wraps the single subtitle in a one-element list tagged SubRip and "en".
            setSubtitles(Lists.newArrayList(MediaItem.Subtitle(Uri.parse(setSubtitleUri), MimeTypes.APPLICATION_SUBRIP, "en", -1)))
            setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
        }.build()
    }
}
