/*
 * Drives PlayerActivity under Robolectric against a stub server whose data is rewritten before it
 * starts. The tests check which sources the app loads, how it fails over, how it resumes, what it
 * reports on leaving and how its controls act on the player. PlayerScreens makes the same network
 * calls the app's screens make and builds player intents that pass through a parcel. It also finds
 * and clicks text inside dialog fragments. Each test opens a screen with start(), which attaches a
 * listener to the ExoPlayer that records every loaded item and every seek into a list read by the
 * assertions. All tests share one server and its data, and each test logs in first.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Parcel
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.PlayerScreens.dialogView
import com.evmemex.urenox.activity.PlayerScreens.findText
import com.evmemex.urenox.activity.PlayerScreens.loginAs
import com.evmemex.urenox.activity.PlayerScreens.playerIntent
import com.evmemex.urenox.activity.PlayerScreens.saveWatchTime
import com.evmemex.urenox.activity.PlayerScreens.seasonEpisodes
import com.evmemex.urenox.activity.PlayerScreens.tapInDialog
import com.evmemex.urenox.activity.PlayerScreens.videoDetails
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.DeviceInfo
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.vlc.VlcPlayerActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Helpers of the player tests: log in, read a title, start a player as NavigationActivity does, tap in dialogs. */
internal object PlayerScreens {
    /** Logs in through NetworkCall as LoginActivity does. */
    fun loginAs(user: String, password: String) {
        // The callback stores the user and sets the logged-in flag before it sets done. So once
        // idleUntil sees done, the app already holds the session.
        var done = false
        NetworkCall.login(hashMapOf("user" to user, "password" to password, "device_token" to "", "device_info" to DeviceInfo.getCurrentDeviceInfo()),
            object : BaseResponseListener<ObjectBaseModel<User>>() {
                override fun result(result: ObjectBaseModel<User>?) {
                    AppHelper.setUserDetail(result!!.data); AppHelper.setLogin(true); done = true
                }
            })
        idleUntil("login") { done }
    }

    /** The title's details as the detail screen reads them from the server. */
    fun videoDetails(id: String): VideoData {
        var data: VideoData? = null
        NetworkCall.getVideoDetails(id, object : BaseResponseListener<ListBaseModel<VideoData>>() {
            // Only the first entry of the returned list is kept; the wait below ends once it is
            // set.
            override fun result(result: ListBaseModel<VideoData>?) { data = result!!.data!![0] }
        })
        idleUntil("details of $id") { data != null }
        return data!!
    }

    /** A player intent as NavigationActivity builds it, handed over as the system does: through a parcel. */
    fun playerIntent(cls: Class<out Activity>, details: VideoData, trailer: Boolean = false, episodes: List<Video>? = null): Intent {
        // Only when trailer is true does the trailer flag go in, so a normal start carries no such
        // extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("details", details)
        if (trailer) intent.putExtra("is_play_trailer", true)
        // Seasons and episodes are added only when episodes is given. A title with no seasons
        // would then throw on details.season!!.
        episodes?.let { intent.putParcelableArrayListExtra("seasons", ArrayList(details.season!!)).putParcelableArrayListExtra("episodes", ArrayList(it)) }
        // Writing the intent to a parcel and reading it back gives the activity newly built
        // extras, as a start from another process would. Changes the screen makes to them do not
        // touch the test's objects.
        val p = Parcel.obtain()
        intent.writeToParcel(p, 0); p.setDataPosition(0)
        // The parcel is recycled once the copy exists. The class loader is set so the extras can
        // be unparcelled into VideoData when the activity reads them.
        return Intent.CREATOR.createFromParcel(p).also { p.recycle(); it.setExtrasClassLoader(VideoData::class.java.classLoader) }
    }

    /** The episodes of the first season, the one at [selected] marked as the screens mark it. */
    fun seasonEpisodes(series: VideoData, selected: Int): List<Video> {
        // Marks the first season and only the episode at selected. For example, 1 marks the second
        // episode. A value outside the list, such as -1, leaves every episode unmarked.
        // onEachIndexed returns the same list, so the marks live on the series' own objects.
        series.season!![0].isSelected = true
        return series.season!![0].video.onEachIndexed { i, e -> e.isSelected = i == selected }
    }

    /** A watch time saved through the app's own call. */
    fun saveWatchTime(id: String, stop: Long, total: Long) {
        var saved = false
        // saved takes isSuccess from the listener, so only a save the server accepts ends the
        // wait.
        NetworkCall.updateWatchTime(id, true, stop, total, callback = object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) { saved = isSuccess }
        })
        idleUntil("watch time saved") { saved }
    }

    /** The shown dialog fragment's views; clicks the view showing [text] (or its clickable parent). */
    fun FragmentActivity.tapInDialog(tag: String, text: String) {
        // A short idle first lets a dialog that is still opening be attached before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        idleUntil("$tag with $text") { findText(dialogView(tag), text) != null }
        var v: View = findText(dialogView(tag), text)!!
        // Climbs from the matched text to its nearest clickable ancestor, because the click
        // listener may sit on a row rather than on the text.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /**
     * Gives null when no dialog fragment has this tag or its dialog does not exist yet.
     */
    fun FragmentActivity.dialogView(tag: String): View? =
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView

    /**
     * Searches depth first and returns the first shown TextView whose whole text equals text.
     * Hidden views are skipped, and a null root gives null.
     */
    fun findText(v: View?, text: String): View? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }
}

/**
 * The jobs of the ExoPlayer screen, started with its extras as NavigationActivity builds them. The
 * server's streams are a 2-second AAC segment: ExoPlayer gets READY and plays it through on its own
 * clock (Robolectric has no decoder). Movie 1003 and series 2002 get sources that really fail (a
 * missing path, then text files) for the fail-over.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    companion object {
        /** A copy of the server's data where one trailer is a stream of the server's, 1003 and 2002 fail, and 2001's episode 2 SD is Flussonic. */
        @BeforeClass @JvmStatic fun startServer() {
            // The plain replace runs before the regex, so "/media/vod/robotpals-fullhd-en.m3u8"
            // first becomes "/gone/robotpals.m3u8" and then "/gone/robotpals.txt". Every other
            // robotpals or explorers .m3u8 name turns into a .txt name.
            val data = JsonParser.parseString(File("stubs/server/data.json").readText().replace(
                "/media/vod/robotpals-fullhd-en.m3u8", "/gone/robotpals.m3u8").replace(Regex("((robotpals|explorers)[-\\w]*)\\.m3u8"), "$1.txt")).asJsonObject
            // first throws if video 1002 is missing from the data.
            data.getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asString == "1002" }
                .addProperty("trailer", "/media/vod/quietharbor-trailer.m3u8")
            // Takes the first SD source of the first season's second episode (index 1).
            // aQualityChangeKeepsTheEpisodeAndTokensItsFlussonicSource relies on this entry.
            data.getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asString == "2001" }.getAsJsonArray("seasons")[0]
                .asJsonObject.getAsJsonArray("episodes")[1].asJsonObject.getAsJsonArray("sd_url")[0].asJsonObject
                .apply { addProperty("is_flussonic", 1); addProperty("flussonic_stream_name", "citylights_e2_sd") }
            // The edited copy goes to a temporary file that is deleted when the JVM exits, so the
            // data file on disk is left unchanged.
            StubServer.start(File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Every test starts signed in with the same account.
     */
    @Before fun login() = loginAs("vera@example.test", "vera-pass-1")

    /**
     * Keeps the controller for later lifecycle steps, such as pause, stop and destroy, together
     * with the log the player listener fills.
     */
    private class Screen(val controller: ActivityController<PlayerActivity>, val log: MutableList<String>) {
        // Each read asks the controller again, so this always gives the current activity.
        val activity: PlayerActivity get() = controller.get()
    }

    /** Starts the screen, logging from its first item on what the app does to the player. */
    private fun start(intent: Intent): Screen {
        // The listener is attached after create and start but before resume. The log therefore
        // begins with the item already set, and record() throws if no item is set yet.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).create().start()
        val screen = Screen(controller, controller.get().player.record())
        // Takes the activity the rest of the way to visible and top resumed.
        controller.postCreate(null).resume().postResume().visible().topActivityResumed(true)
        // The speed button getting a listener is taken as the sign that the controls are wired,
        // before any test clicks them.
        idleUntil("controls wired") { screen.activity.findViewById<View>(R.id.btnSpeed).hasOnClickListeners() }
        return screen
    }
    private val PlayerActivity.player get() = findViewById<StyledPlayerView>(R.id.playerView).player as ExoPlayer
    private val PlayerActivity.shownTitle get() = findViewById<TextView>(R.id.txtToolbarTitle).text.toString()
    private fun MediaItem.uri() = localConfiguration!!.uri.toString()
    /**
     * Keeps only the item entries, without their prefix. For example, ["item a", "seek 0", "item
     * b"] gives [a, b].
     */
    private fun List<String>.items() = filter { it.startsWith("item ") }.map { it.removePrefix("item ") }

    /** What the app does to the player: the items it loads and the seeks it makes. */
    private fun ExoPlayer.record() = mutableListOf("item " + currentMediaItem!!.uri()).also { log ->
        addListener(object : Player.Listener {
            // Each transition is logged, and a null item is logged as "item null".
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { log += "item " + mediaItem?.uri() }
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                // Only seeks are logged, with the position they landed on; other discontinuities
                // are ignored.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) log += "seek " + new.positionMs
            }
        })
    }

    /**
     * Passes once the message's text is shown anywhere in the window; message is a string resource
     * id.
     */
    private fun failedOver(screen: Screen, message: Int) {
        val text = screen.activity.getString(message)
        idleUntil("the error message") { findText(screen.activity.window.decorView, text) != null }
    }

    /** The screen plays its item: READY, the position moving on, and no error message. */
    private fun plays(screen: Screen, message: Int) {
        val exo = screen.activity.player
        idleUntil("ready") { exo.playbackState == Player.STATE_READY }
        // The position must grow past where it stood when READY was seen, which shows that
        // playback really advances.
        val from = exo.currentPosition
        idleUntil("the position moving") { exo.currentPosition > from }
        // The error text for this kind of title must not be on screen.
        assertNull(findText(screen.activity.window.decorView, screen.activity.getString(message)))
    }

    @Test
    fun movieTrailerAndSeriesPlayTheServersFirstSource() {
        val movie = videoDetails("1001")
        val screen = start(playerIntent(PlayerActivity::class.java, movie))
        val f = movie.video!![0]
        // The item's subtitles must be the first video entry's subtitle URLs, in the same order.
        assertEquals(f.srt_files!!.map { it.str_url }, screen.activity.player.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.map { it.uri.toString() })
        assertEquals("The Long Road", screen.activity.shownTitle)
        // A movie has no chapters button to show.
        assertFalse(screen.activity.findViewById<View>(R.id.btnChapters).isShown)
        plays(screen, R.string.movie_error)
        // The saved quality (full HD), in the first language; at the end the track button goes.
        assertEquals(listOf(f.full_hd_url!![0].full_hd_url), screen.log.items())
        assertTrue(screen.activity.findViewById<View>(R.id.btnAudioSubtitle).isVisible)
        idleUntil("the end") { screen.activity.player.playbackState == Player.STATE_ENDED }
        assertFalse(screen.activity.findViewById<View>(R.id.btnAudioSubtitle).isVisible)

        val trailer = videoDetails("1002")
        val trailerScreen = start(playerIntent(PlayerActivity::class.java, trailer, trailer = true))
        plays(trailerScreen, R.string.movie_error)
        // A trailer loads only its trailer URL, which the edited data points at the stub server.
        assertEquals(listOf(trailer.trailer), trailerScreen.log.items())
        assertTrue(trailer.trailer!!.startsWith(StubServer.url))
        // No resume prompt appears for a trailer.
        assertNull(trailerScreen.activity.supportFragmentManager.findFragmentByTag("ConfirmationDialog"))

        // An episode plays to its end and the next one follows; the controls go back and forth.
        val series = videoDetails("2001")
        val episodes = seasonEpisodes(series, 0)
        val seriesScreen = start(playerIntent(PlayerActivity::class.java, series, episodes = episodes))
        val exo = seriesScreen.activity.player
        // The whole season is loaded as one playlist, with each episode given by its first HD URL.
        assertEquals(episodes.map { it.hd_url!![0].hd_url }, (0 until exo.mediaItemCount).map { exo.getMediaItemAt(it).uri() })
        assertEquals("City Lights: Episode 1", seriesScreen.activity.shownTitle)
        plays(seriesScreen, R.string.episode_error)
        idleUntil("the next episode") { seriesScreen.activity.shownTitle == "City Lights: Episode 2" }
        // After the first episode ends, the player has moved on to index 1.
        assertEquals(1, exo.currentMediaItemIndex)
        seriesScreen.activity.findViewById<View>(R.id.exo_prev).performClick()
        idleUntil("previous episode") { seriesScreen.activity.shownTitle == "City Lights: Episode 1" }
        seriesScreen.activity.findViewById<View>(R.id.exo_next).performClick()
        idleUntil("next episode") { exo.currentMediaItemIndex == 1 }
    }

    @Test
    fun failingSourcesFailOverInPriorityOrderThenShowTheError() {
        val movie = videoDetails("1003")
        val screen = start(playerIntent(PlayerActivity::class.java, movie))
        failedOver(screen, R.string.movie_error)
        // The saved quality (full HD) first, then by the server's priorities: HD, SD, full HD; each language in turn.
        val f = movie.video!![0]
        assertEquals(listOf(f.full_hd_url!![0].full_hd_url, f.hd_url!![0].hd_url, f.hd_url!![1].hd_url, f.sd_url!![0].sd_url,
            f.sd_url!![1].sd_url, f.full_hd_url!![0].full_hd_url, f.full_hd_url!![1].full_hd_url), screen.log.items().take(7))

        val series = videoDetails("2002")
        // The failing series must end on the episode error message rather than the movie one.
        failedOver(start(playerIntent(PlayerActivity::class.java, series, episodes = seasonEpisodes(series, 0))), R.string.episode_error)
    }

    @Test
    fun resumePromptContinuesOrStartsOver() {
        // Stores 600 000 ms watched out of 6 300 000 ms for 1002, so its details come back with
        // that stop time and the screen asks whether to resume.
        saveWatchTime("1002", 600_000, 6_300_000)
        val movie = videoDetails("1002")
        assertEquals(600_000L, movie.video!![0].stop_time)
        // Each pass opens a new screen and picks one answer. Continue expects a seek to 600 000
        // ms, and start over expects a seek to 0.
        for ((choice, position) in listOf(R.string.continue_from_where_you_stopped to 600_000L, R.string.start_over to 0L)) {
            val screen = start(playerIntent(PlayerActivity::class.java, movie))
            // Drops the start-up entries, so the first entry left is the seek caused by the
            // choice.
            screen.log.clear()
            screen.activity.tapInDialog("ConfirmationDialog", screen.activity.getString(choice))
            idleUntil("the choice") { screen.log.isNotEmpty() }
            // The player keeps the seek within the stream's two seconds.
            assertEquals("seek " + minOf(position, 1999), screen.log[0])
            // playbackPosition keeps the requested value even though the player clamps it. For
            // continue, 600 000 stays 600 000 here while the logged seek is 1 999.
            assertEquals(position, screen.activity.playbackPosition)
            assertTrue(screen.activity.player.playWhenReady)
        }
    }

    @Test
    fun leavingReportsThePlayersPositionAndTheServerKeepsOnlyTwoSecondsOrMore() {
        val times = mutableListOf<Intent>()
        // Collects every time-update broadcast the screen sends.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { times += intent }
        }, IntentFilter("action_video_time_update"))
        val screen = start(playerIntent(PlayerActivity::class.java, videoDetails("1005")))
        plays(screen, R.string.movie_error)
        val at = screen.activity.player.currentPosition
        // Pauses, stops and destroys the screen as leaving it would; the report must arrive after
        // this.
        screen.controller.pause().stop().destroy()
        idleUntil("the report") { times.isNotEmpty() }
        assertEquals("1005", times[0].getStringExtra("intent_extra_id"))
        assertEquals(false, times[0].getBooleanExtra("is_series", true))
        // The reported time equals the player position read just before leaving.
        assertEquals(at, times[0].getLongExtra("video_time", -1))
        // The stream lasts two seconds, so the reported time is under 2 000 ms.
        assertTrue(at in 1..1999)
        // Because less than two seconds were played, the server keeps no stop time.
        assertNull(videoDetails("1005").video!![0].stop_time)
    }

    @Test
    fun controllerDialogsActOnThePlayer() {
        val movie = videoDetails("1001")
        val screen = start(playerIntent(PlayerActivity::class.java, movie))
        val activity = screen.activity
        plays(screen, R.string.movie_error)
        activity.findViewById<View>(R.id.btnSpeed).performClick()
        // The dialog text must match exactly, as in "1.5x".
        activity.tapInDialog("PlaybackSpeedDialog", "1.5x")
        assertEquals(1.5f, activity.player.playbackParameters.speed)
        activity.findViewById<View>(R.id.btnAspectRatio).performClick()
        activity.tapInDialog("AspectRatioDialog", "Zoom")
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, activity.findViewById<StyledPlayerView>(R.id.playerView).resizeMode)
        // Clears the log so that only the source loaded after the quality pick is read.
        screen.log.clear()
        activity.findViewById<View>(R.id.btnVideoTrack).performClick()
        // Quality is picked first and language second; HD with Spanish is expected to load hd_url
        // entry 1.
        activity.tapInDialog("VideoLanguageDialog", "HD")
        activity.tapInDialog("VideoLanguageDialog", "Spanish")
        idleUntil("the new source") { screen.log.items().isNotEmpty() }
        assertEquals(movie.video!![0].hd_url!![1].hd_url, screen.log.items()[0])
        activity.findViewById<View>(R.id.btnCaption).performClick()
        idleUntil("track dialog") { activity.dialogView("PlayerTrackSettingDialog") != null }
        val tracks = activity.dialogView("PlayerTrackSettingDialog")!!
        // The caption button opens the track dialog with only the subtitle section shown.
        assertTrue(tracks.findViewById<View>(R.id.linSubtitle).isShown)
        assertFalse(tracks.findViewById<View>(R.id.linAudio).isShown)
    }

    @Test
    fun volumeFavouriteAndChangeToVlc() {
        val screen = start(playerIntent(PlayerActivity::class.java, videoDetails("1001"))).activity
        val exo = screen.player
        val click = { id: Int -> screen.findViewById<View>(id).performClick() }
        click(R.id.btnVolume)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lyVolumeControl).visibility)
        click(R.id.btnIncreaseVolume)
        // After one increase the volume is 0.6, and the label shows it in tenths as 6.
        assertEquals(0.6f, exo.volume, 0.001f)
        assertEquals("6", screen.findViewById<TextView>(R.id.txtCurrentVolume).text.toString())
        click(R.id.btnMute)
        assertEquals(0f, exo.volume)
        // A second mute press brings back the level from before muting.
        click(R.id.btnMute)
        assertEquals(0.6f, exo.volume, 0.001f)

        val changes = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            // Records is_favourite from the video carried by each change broadcast.
            override fun onReceive(context: Context, intent: Intent) { changes += intent.getParcelableExtra<VideoData>("intent_extra_video_data")!!.is_favourite }
        }, IntentFilter("action_fav_video_change"))
        click(R.id.btnFavourite)
        idleUntil("favourite on") { changes.size == 1 }
        // The server's copy of the title must agree with the broadcast.
        assertEquals(1, videoDetails("1001").is_favourite)
        click(R.id.btnFavourite)
        idleUntil("favourite off") { changes.size == 2 }
        // Two presses give one broadcast for on and one for off, in that order.
        assertEquals(listOf(1, 0), changes)
        assertEquals(0, videoDetails("1001").is_favourite)

        click(R.id.btnChangePlayer)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Changing player starts VlcPlayerActivity with the same title, and this screen must
        // finish.
        assertEquals(VlcPlayerActivity::class.java.name, next.component!!.className)
        assertEquals("1001", next.getParcelableExtra<VideoData>("details")!!.id)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFavouriteTheServerRefusesChangesNothing() {
        // A movie the catalogue no longer holds: the server refuses to mark it.
        val screen = start(playerIntent(PlayerActivity::class.java, videoDetails("1001").copy(id = "1999"))).activity
        val changes = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { changes += intent }
        }, IntentFilter("action_fav_video_change"))
        screen.findViewById<View>(R.id.btnFavourite).performClick()
        // Waits for a toast that ends with the server's refusal text.
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast()?.endsWith("The selected item is invalid.") == true }
        // The screen's own copy stays unmarked, and no change broadcast goes out.
        assertEquals(0, screen.videoData!!.is_favourite)
        assertTrue(changes.isEmpty())
    }

    @Test
    fun chaptersPickAnotherEpisode() {
        val series = videoDetails("2001")
        val screen = start(playerIntent(PlayerActivity::class.java, series, episodes = seasonEpisodes(series, 0))).activity
        screen.findViewById<View>(R.id.btnChapters).performClick()
        // Picking episode 2 in the chapters dialog must move the player to index 1 and update the
        // title.
        screen.tapInDialog("SelectEpisodeDialog", "E2 - Episode 2")
        idleUntil("episode 2") { screen.shownTitle == "City Lights: Episode 2" }
        assertEquals(1, screen.player.currentMediaItemIndex)
    }

    @Test
    fun aQualityChangeKeepsTheEpisodeAndTokensItsFlussonicSource() {
        val series = videoDetails("2001")
        // Marking index 1 starts the screen on the second episode, whose first SD source the
        // edited data made Flussonic.
        val episodes = seasonEpisodes(series, 1)
        val screen = start(playerIntent(PlayerActivity::class.java, series, episodes = episodes))
        val exo = screen.activity.player
        plays(screen, R.string.episode_error)
        assertEquals(1, exo.currentMediaItemIndex)
        screen.log.clear()
        screen.activity.findViewById<View>(R.id.btnVideoTrack).performClick()
        // Choosing SD and then English selects that Flussonic source for the current episode.
        screen.activity.tapInDialog("VideoLanguageDialog", "SD")
        screen.activity.tapInDialog("VideoLanguageDialog", "English")
        idleUntil("the new source") { screen.log.items().isNotEmpty() }
        // The quality change must keep the player on episode index 1.
        assertEquals(1, exo.currentMediaItemIndex)
        assertEquals("City Lights: Episode 2", screen.activity.shownTitle)
        val uri = exo.currentMediaItem!!.uri()
        // The new URI is the SD URL with a token query added; the assert message shows the URI if
        // the check fails.
        assertTrue(uri, uri.startsWith(episodes[1].sd_url!![0].sd_url + "?token="))
    }

    @Test
    fun aDigitThenAnEpisodePickLeavesThePlayersEpisodes() {
        val series = videoDetails("2001")
        val screen = start(playerIntent(PlayerActivity::class.java, series, episodes = seasonEpisodes(series, 0))).activity
        screen.findViewById<View>(R.id.btnChapters).performClick()
        idleUntil("the episodes") { findText(screen.dialogView("SelectEpisodeDialog"), "E2 - Episode 2") != null }
        // The digit starts a search that would run 500 ms later; the pick comes before it.
        (screen.supportFragmentManager.findFragmentByTag("SelectEpisodeDialog") as DialogFragment).dialog!!
            .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_2))
        screen.tapInDialog("SelectEpisodeDialog", "E2 - Episode 2")
        // Idles past the 500 ms the search would wait, so a search that still ran would have
        // changed the episodes by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The player still holds the season's two episodes and stays on the picked one.
        assertEquals(2, screen.episodes.size)
        assertEquals(1, screen.player.currentMediaItemIndex)
    }

    @Test
    fun aSeriesWithNoEpisodeMarkedStartsAtTheFirst() {
        val series = videoDetails("2001")
        // -1 marks no episode, so the screen must fall back to the first one.
        val screen = start(playerIntent(PlayerActivity::class.java, series, episodes = seasonEpisodes(series, -1)))
        assertEquals("City Lights: Episode 1", screen.activity.shownTitle)
        plays(screen, R.string.episode_error)
    }
}
