/*
 * Runs VlcPlayerActivity with intents made by PlayerScreens.playerIntent against a stub server
 * whose data this class edits before starting it, and checks which media the libVLC MediaPlayer
 * opens and what the screen shows. start builds the activity and puts its own listener on the
 * player, which logs the URI of each Opening event before passing the event to the activity. It
 * then waits until the controls have click listeners. A login runs before every test, catalogue
 * entries are read back from the server with videoDetails and seasonEpisodes, and the order of
 * sources, episodes and retries is checked by comparing them with the opened log.
 */
package com.evmemex.urenox.vlc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.activity.PlayerScreens.dialogView
import com.evmemex.urenox.activity.PlayerScreens.findText
import com.evmemex.urenox.activity.PlayerScreens.loginAs
import com.evmemex.urenox.activity.PlayerScreens.playerIntent
import com.evmemex.urenox.activity.PlayerScreens.saveWatchTime
import com.evmemex.urenox.activity.PlayerScreens.seasonEpisodes
import com.evmemex.urenox.activity.PlayerScreens.tapInDialog
import com.evmemex.urenox.activity.PlayerScreens.videoDetails
import com.evmemex.urenox.idleUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import java.io.File

/**
 * The jobs of the libVLC player screen, started with its extras as NavigationActivity builds them.
 * The stand-in opens the server's placeholder streams (two seconds each) and runs their clock.
 */
@RunWith(RobolectricTestRunner::class)
class VlcPlayerJobsTest {

    companion object {
        /** A copy of the server's data where one trailer is a stream, every source of one movie is on a closed port, and one episode ranks a quality it lacks. */
        @BeforeClass @JvmStatic fun startServer() {
            // Parses the server's data file so it can be edited before the server starts on the
            // edited copy.
            val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
            // Gson hands back the objects held inside data, so the edits below through this map
            // change data itself.
            val videos = data.getAsJsonArray("videos").map { it.asJsonObject }.associateBy { it["id"].asString }
            // Movie 1002 gets a trailer path, which the trailer case opens.
            videos.getValue("1002").addProperty("trailer", "/media/vod/quietharbor-trailer.m3u8")
            val file = videos.getValue("1003").getAsJsonObject("video")
            for (q in listOf("full_hd_url", "hd_url", "sd_url")) for (u in file.getAsJsonArray(q))
                (u as JsonObject).addProperty(q, u[q].asString.replace("/media/vod/", "http://127.0.0.1:9/"))
            // 2002's first episode ranks full HD first but has no full HD links.
            videos.getValue("2002").getAsJsonArray("seasons")[0].asJsonObject.getAsJsonArray("episodes")[0].asJsonObject
                .getAsJsonObject("priority").apply { addProperty("full_hd_url_priority", "1"); addProperty("hd_url_priority", "3") }
            // The edited data goes to a temporary file removed when the JVM exits, and the server
            // runs on that file.
            StubServer.start(File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Before fun login() = loginAs("vera@example.test", "vera-pass-1")

    /**
     * Pairs an activity with the log of media URIs it has opened, which start fills.
     */
    private class Screen(val activity: VlcPlayerActivity, val opened: MutableList<String>) {
        // getMediaPlayer is declared on VlcBasePlayerActivity and called through reflection; being
        // a getter, each read calls it again.
        val player get() = VlcBasePlayerActivity::class.java.getDeclaredMethod("getMediaPlayer")
            .apply { isAccessible = true }.invoke(activity) as MediaPlayer
        val shownTitle get() = activity.findViewById<TextView>(R.id.txtToolbarTitle).text.toString()
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
    }

    /**
     * Reads the uri field of the player's current Media through reflection.
     */
    private fun MediaPlayer.uri() = Media::class.java.getDeclaredField("uri").apply { isAccessible = true }.get(media).toString()

    /** Starts the screen; logs each media the app has the player open, from the first on. */
    private fun start(intent: Intent): Screen {
        // The lifecycle stops at resume so the logging listener is in place before postResume and
        // the window being shown.
        val controller = Robolectric.buildActivity(VlcPlayerActivity::class.java, intent).create().start().postCreate(null).resume()
        val screen = Screen(controller.get(), mutableListOf())
        val player = screen.player
        // setEventListener puts this wrapper in place of the player's listener, so each event is
        // passed on to the activity's onEvent after any logging.
        player.setEventListener { event ->
            if (event.type == MediaPlayer.Event.Opening) screen.opened += player.uri()
            screen.activity.onEvent(event)
        }
        controller.postResume().visible().topActivityResumed(true)
        // A click listener on btnSpeed is taken as the sign that the controls are wired.
        idleUntil("controls wired") { screen.activity.findViewById<View>(R.id.btnSpeed).hasOnClickListeners() }
        return screen
    }

    @Test
    fun movieTrailerAndSeriesPlayTheServersSourcesAndEpisodesFollowOn() {
        val movie = videoDetails("1001")
        val screen = start(playerIntent(VlcPlayerActivity::class.java, movie))
        idleUntil("playing") { screen.player.isPlaying }
        // The first source by the server's priorities: HD, in the first language.
        assertEquals(listOf(movie.video!![0].hd_url!![0].hd_url), screen.opened)
        assertEquals("The Long Road", screen.shownTitle)

        val trailer = videoDetails("1002")
        // A trailer intent is expected to open only the trailer path added in startServer.
        assertEquals(listOf(trailer.trailer), start(playerIntent(VlcPlayerActivity::class.java, trailer, trailer = true)).opened)

        val series = videoDetails("2001")
        val episodes = seasonEpisodes(series, 0)
        val show = start(playerIntent(VlcPlayerActivity::class.java, series, episodes = episodes))
        assertEquals("City Lights: Episode 1", show.shownTitle)
        // The placeholder ends after two seconds: its watch time goes to the server and episode 2 follows.
        idleUntil("episode 2") { show.opened.size == 2 }
        assertEquals(episodes.map { it.hd_url!![0].hd_url }, show.opened)
        assertEquals("City Lights: Episode 2", show.shownTitle)
        // Read back from the server: episode 1's stop time and total duration must both be 2000
        // ms.
        val watched = videoDetails("2001").season!![0].video[0]
        assertEquals(2000L, watched.stop_time)
        assertEquals(2000L, watched.total_duration)
        // exo_prev goes back to episode 1, which is logged as a third open.
        show.click(R.id.exo_prev)
        idleUntil("back to episode 1") { show.opened.size == 3 }
        assertEquals(episodes[0].hd_url!![0].hd_url, show.opened[2])
    }

    @Test
    fun aFavouriteTheServerRefusesChangesNothing() {
        // A movie the catalogue no longer holds: the server refuses to mark it.
        val screen = start(playerIntent(VlcPlayerActivity::class.java, videoDetails("1001").copy(id = "1999")))
        val changes = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { changes += intent }
        }, IntentFilter("action_fav_video_change"))
        screen.click(R.id.btnFavourite)
        // Waits for the toast carrying the server's refusal message.
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast()?.endsWith("The selected item is invalid.") == true }
        // No favourite-change broadcast may follow a refused request.
        assertTrue(changes.isEmpty())
    }

    @Test
    fun resumePromptContinuesOrStartsOver() {
        // Saves 600000 ms watched out of 6300000 for movie 1005, so opening it brings up the
        // resume prompt first.
        saveWatchTime("1005", 600_000, 6_300_000)
        // Each pair is a prompt button and whether the player should end up at 2000 ms or past it;
        // continuing asks for 600000 ms in a 2000 ms stream.
        for ((choice, end) in listOf(R.string.continue_from_where_you_stopped to true, R.string.start_over to false)) {
            val screen = start(playerIntent(VlcPlayerActivity::class.java, videoDetails("1005")))
            // Nothing opens until a prompt button is chosen.
            assertTrue(screen.opened.isEmpty())
            screen.activity.tapInDialog("ConfirmationDialog", screen.activity.getString(choice))
            // For start over, playing is enough; for continue, the wait also ends once the time
            // reaches 2000.
            idleUntil("playing") { screen.opened.isNotEmpty() && screen.player.isPlaying || end && screen.player.time == 2000L }
            assertEquals(end, screen.player.time >= 2000L)
        }
    }

    @Test
    fun aFailingSourceMovesToTheNextUntilNoneIsLeft() {
        val movie = videoDetails("1003")
        val screen = start(playerIntent(VlcPlayerActivity::class.java, movie))
        val error = screen.activity.getString(R.string.movie_error)
        // Waits for the movie_error text anywhere in the window, shown once no source is left.
        idleUntil("the error message") { findText(screen.activity.window.decorView, error) != null }
        val f = movie.video!![0]
        // Expected order: both HD links, both SD links, then both full HD links; take(6) ignores
        // any open after those.
        assertEquals(listOf(f.hd_url!![0].hd_url, f.hd_url!![1].hd_url, f.sd_url!![0].sd_url, f.sd_url!![1].sd_url,
            f.full_hd_url!![0].full_hd_url, f.full_hd_url!![1].full_hd_url), screen.opened.take(6))
    }

    @Test
    fun controlsActOnThePlayer() {
        val movie = videoDetails("1001")
        val screen = start(playerIntent(VlcPlayerActivity::class.java, movie))
        // The player's volume is expected to match the one VlcHelper keeps before the controls are
        // pressed.
        idleUntil("the saved volume") { screen.player.volume == VlcHelper.getVolume() }
        screen.click(R.id.btnSpeed)
        screen.activity.tapInDialog("VlcPlaybackSpeedDialog", "1.5x")
        assertEquals(1.5f, screen.player.rate)
        screen.click(R.id.btnAspectRatio)
        screen.activity.tapInDialog("VlcAspectRatioDialog", "16:9")
        // The aspect ratio is read from the player's aspectRatio field through reflection.
        assertEquals("16:9", MediaPlayer::class.java.getDeclaredField("aspectRatio").apply { isAccessible = true }.get(screen.player))
        screen.click(R.id.btnVolume)
        assertEquals(View.VISIBLE, screen.activity.findViewById<View>(R.id.lyVolumeControl).visibility)
        // One press is expected to give 51 on the player, in VlcHelper and in the volume text
        // alike.
        screen.click(R.id.btnIncreaseVolume)
        assertEquals(51, screen.player.volume)
        assertEquals(51, VlcHelper.getVolume())
        assertEquals("51", screen.activity.findViewById<TextView>(R.id.txtCurrentVolume).text.toString())
        screen.click(R.id.btnMute)
        assertEquals(0, screen.player.volume)
        // A second mute press brings back the 51 held before muting.
        screen.click(R.id.btnMute)
        assertEquals(51, screen.player.volume)
        screen.click(R.id.btnFavourite)
        // The favourite is checked on the server, read back through videoDetails.
        idleUntil("favourite on") { videoDetails("1001").is_favourite == 1 }
        screen.click(R.id.btnSubtitle)
        idleUntil("the subtitle list") { screen.activity.dialogView("VlcTrackSelectionDialog") != null }
        // The stand-in decodes nothing, so only subtitle files the app adds would be listed: none yet.
        val tracks = screen.activity.dialogView("VlcTrackSelectionDialog")!!
        assertEquals(screen.activity.getString(R.string.subtitle_cc), tracks.findViewById<TextView>(R.id.txtTitle).text.toString())
        // The track list is the rvSpeed RecyclerView of the dialog, and it must be empty.
        assertEquals(0, tracks.findViewById<RecyclerView>(R.id.rvSpeed).adapter!!.itemCount)
        (screen.activity.supportFragmentManager.findFragmentByTag("VlcTrackSelectionDialog") as DialogFragment).dismiss()
        screen.click(R.id.btnVideoTrack)
        screen.activity.tapInDialog("VideoLanguageDialog", "SD")
        // SD and then Spanish are expected to open the second SD link, logged as the second open.
        screen.activity.tapInDialog("VideoLanguageDialog", "Spanish")
        idleUntil("the new source") { screen.opened.size == 2 }
        assertEquals(movie.video!![0].sd_url!![1].sd_url, screen.opened[1])
    }

    @Test
    fun chaptersPickAnotherEpisode() {
        val series = videoDetails("2001")
        val screen = start(playerIntent(VlcPlayerActivity::class.java, series, episodes = seasonEpisodes(series, 0)))
        screen.click(R.id.btnChapters)
        // Picking episode 2 from the chapters dialog opens its first HD link and changes the
        // title.
        screen.activity.tapInDialog("SelectEpisodeDialog", "E2 - Episode 2")
        idleUntil("episode 2") { screen.opened.size == 2 }
        assertEquals("City Lights: Episode 2", screen.shownTitle)
        assertEquals(series.season!![0].video[1].hd_url!![0].hd_url, screen.opened[1])
    }

    @Test
    fun anEpisodeRankingAQualityItLacksEndsAndTheNextFollows() {
        val series = videoDetails("2002")
        val episodes = seasonEpisodes(series, 0)
        val show = start(playerIntent(VlcPlayerActivity::class.java, series, episodes = episodes))
        idleUntil("episode 2") { show.opened.size == 2 }
        // Episode 1 is expected to play its HD link despite its edited priorities, then hand over
        // to episode 2.
        assertEquals(episodes.take(2).map { it.hd_url!![0].hd_url }, show.opened)
    }

    @Test
    fun aSeriesWithNoEpisodeMarkedStartsAtTheFirst() {
        val series = videoDetails("2001")
        // Given -1 instead of an episode index, the screen is expected to start at the first
        // episode.
        val episodes = seasonEpisodes(series, -1)
        val show = start(playerIntent(VlcPlayerActivity::class.java, series, episodes = episodes))
        idleUntil("playing") { show.opened.isNotEmpty() }
        assertEquals(episodes[0].hd_url!![0].hd_url, show.opened[0])
        assertEquals("City Lights: Episode 1", show.shownTitle)
    }
}
