/*
 * Parses one shared stream block into a live channel and into a title, then checks how each one
 * picks a URL. A priority number maps to a quality through the block's priority table, and a
 * language index picks an entry within that quality. A quality the block lacks falls back to its
 * best quality, which is then saved. Channels and titles keep their saved qualities in separate
 * VideoQuality stores.
 */
package com.evmemex.urenox.model

import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.model.videoresponse.VideoData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which stream URL a channel or a title plays: by saved quality, priority and language index. */
@RunWith(RobolectricTestRunner::class)
class StreamChoiceTest {

    /** Two languages in three qualities, no UHD; the priorities as the server sends them. */
    private val streams = """"priority":{"hd_url_priority":"1","sd_url_priority":"2","full_hd_url_priority":"3","u_hd_url_priority":"4"},
        "sd_url":[{"sd_url":"sd-en"},{"sd_url":"sd-es"}],"hd_url":[{"hd_url":"hd-en"},{"hd_url":"hd-es"}],
        "full_hd_url":[{"full_hd_url":"fhd-en"},{"full_hd_url":"fhd-es"}]"""

    @Test
    fun channelPlaysSavedQualityOrPriorityInTheChosenLanguageElseItsBest() {
        // With nothing saved, index 1 gets the best quality, full HD, in the second language, and
        // that index is kept as the language.
        val channel = Gson().fromJson("{\"id\":\"1\",$streams}", ChannelData::class.java)
        assertEquals("fhd-es", channel.getVideoUrl(playVideo = 1))
        assertEquals(1, VideoQuality.getVideoLanguage())
        // Priority 2 is sd in the table, this call plays language index 0, and SD becomes the
        // saved live quality.
        assertEquals("sd-en", channel.getVideoUrl(playPriority = 2))
        assertEquals(VideoQuality.SD, VideoQuality.getLiveChannelQuality())
        VideoQuality.saveLiveChannelQuality(VideoQuality.HD)
        // With isQualityChanged the saved HD wins over priority 2, which on its own would give SD.
        assertEquals("hd-en", channel.getVideoUrl(playPriority = 2, isQualityChanged = true))
        // A quality or a priority the channel lacks falls back to its best quality, which is saved.
        VideoQuality.saveLiveChannelQuality(VideoQuality.UHD)
        assertEquals("fhd-en", channel.getVideoUrl())
        assertEquals(VideoQuality.FHD, VideoQuality.getLiveChannelQuality())
        // Priority 4 is u_hd, which the block has none of, so it too ends at full HD.
        assertEquals("fhd-en", channel.getVideoUrl(playPriority = 4))
    }

    @Test
    fun titlePlaysItsVideoBySavedQualityOrPriorityKeptApartFromLiveTv() {
        val title = Gson().fromJson("{\"id\":\"7\",\"is_movie\":1,\"video\":[{\"id\":\"7\",$streams}]}", VideoData::class.java)
        // A saved live quality of SD must not steer the title, which still opens at full HD in
        // language 1.
        VideoQuality.saveLiveChannelQuality(VideoQuality.SD)
        assertEquals("fhd-es", title.getMediaItem(playingVideo = 1)[0].localConfiguration!!.uri.toString())
        // Priority 1 is hd, and the choice is stored as the title's quality rather than the live
        // one.
        assertEquals("hd-en", title.getDefaultVideoLink(priority = 1))
        assertEquals(VideoQuality.HD, VideoQuality.getVideoQuality())
        VideoQuality.saveVideoQuality(VideoQuality.UHD)
        assertEquals("fhd-en", title.getDefaultVideoLink())
        assertEquals(VideoQuality.FHD, VideoQuality.getVideoQuality())
        assertEquals(VideoQuality.SD, VideoQuality.getLiveChannelQuality())
        // A title with no video entries yields an empty link rather than failing.
        assertEquals("", VideoData(id = "8").getDefaultVideoLink())
    }
}
