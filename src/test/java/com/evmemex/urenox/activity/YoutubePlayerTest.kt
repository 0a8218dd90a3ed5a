/*
 * Drives the YouTube trailer screen and the detail screen's trailer under Robolectric, playing the
 * part of the web page by calling the player's JavaScript bridge directly. Each test starts an
 * activity and broadcasts a connectivity change so the player loads its IFrame page. It then
 * reports API-ready and ready through the bridge. After that, each player command shows up as the
 * WebView's last loaded javascript: URL, and each state the page reports shows up in the views.
 * The assertions therefore alternate between feeding page events and waiting with idleUntil for
 * their effect.
 */
package com.evmemex.urenox.activity

import android.content.Intent
import android.os.Looper
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.PlayerScreens.loginAs
import com.evmemex.urenox.activity.PlayerScreens.videoDetails
import com.evmemex.urenox.idleUntil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The YouTube screen, started with its extras as NavigationActivity builds them for a trailer on
 * YouTube. The library's web player can't run here: Robolectric's WebView records what it is
 * asked to load and runs no JavaScript, so the page's calls back (the JavaScript bridge) are made
 * by hand, as the page would make them.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubePlayerTest {

    companion object {
        /**
         * Started once for the class, since loginAs and videoDetails in both tests go through the
         * stub server.
         */
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when no
     * branch holds one.
     */
    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun theScreenLoadsTheIdFromTheLinkAndItsControlsActOnThePlayer() {
        loginAs("vera@example.test", "vera-pass-1")
        val movie = videoDetails("1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), YoutubePlayerActivity::class.java)
            .putExtra("video_url", movie.trailer).putExtra(Intent.EXTRA_TITLE, movie.name)
        val activity = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup().get()
        assertEquals("The Long Road", activity.findViewById<TextView>(R.id.txtToolbarTitle).text.toString())
        // The player view waits for the network before it loads the IFrame page.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The WebView's shadow keeps the last HTML loaded with a base URL and the last URL loaded,
        // which is all the test can observe of the page.
        val web = shadowOf(webView(activity.window.decorView)!!)
        idleUntil("the IFrame page") { web.lastLoadDataWithBaseURL != null }
        assertEquals("https://www.youtube.com", web.lastLoadDataWithBaseURL.baseUrl)

        // The bridge object was registered on the WebView under this name, so calling its send
        // methods stands in for the page's JavaScript.
        val page = web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // API-ready comes before ready, the order the page reports them, and only after ready does
        // the player load the video from the link at second 0.0.
        page.sendYouTubeIFrameAPIReady()
        page.sendReady()
        idleUntil("the video") { web.lastLoadedUrl != null }
        assertEquals("javascript:loadVideo('aqz-KE-bpKQ', 0.0)", web.lastLoadedUrl)

        val playPause = activity.findViewById<ImageView>(R.id.play_pause_button)
        // The button follows the state the page reports rather than its own clicks, so it shows
        // pause only after PLAYING arrives.
        page.sendVideoDuration("120")
        page.sendStateChange("PLAYING")
        idleUntil("playing") { shadowOf(playPause.drawable).createdFromResId == R.drawable.exo_ic_pause_circle_filled }
        // Clicking while playing sends pauseVideo, but the icon stays as it is until the page
        // answers PAUSED.
        playPause.performClick()
        idleUntil("pause") { web.lastLoadedUrl == "javascript:pauseVideo()" }
        page.sendStateChange("PAUSED")
        idleUntil("paused") { shadowOf(playPause.drawable).createdFromResId == R.drawable.exo_ic_play_circle_filled }
        // The media play/pause key takes the same route as the button, this time from the paused
        // state.
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
        idleUntil("play") { web.lastLoadedUrl == "javascript:playVideo()" }
        // No current second has been reported, so fast-forward seeks from 0 to 10.0, inside the
        // 120-second duration sent above.
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD))
        idleUntil("seek") { web.lastLoadedUrl == "javascript:seekTo(10.0)" }
    }

    @Test
    fun theDetailTrailerStaysShownWhenTheDetailsAreRedrawn() {
        loginAs("vera@example.test", "vera-pass-1")
        val a = Robolectric.buildActivity(VideoDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            VideoDetailActivity::class.java).putExtra("intent_extra_id", "1001")).setup().get()
        // The details are filled asynchronously from the stub server, so the test waits for them
        // before it touches the player.
        idleUntil("details") { a.details != null }
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val player = a.findViewById<View>(R.id.youtube_player_view)
        val web = shadowOf(webView(player)!!)
        idleUntil("the IFrame page") { web.lastLoadDataWithBaseURL != null }
        val page = web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        page.sendYouTubeIFrameAPIReady()
        page.sendReady()
        // The poster gives way to the trailer 2 s after the player is ready.
        idleUntil("the trailer over the poster") { player.visibility == View.VISIBLE }
        // A favourite change redraws the details on the same views.
        LocalBroadcastManager.getInstance(a).sendBroadcast(
            Intent("action_fav_video_change").putExtra("intent_extra_video_data", a.details))
        // Three seconds runs past the 2-second swap delay, so a redraw that restarted the swap and
        // brought the poster back would have done so by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, player.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.imgPoster).visibility)
    }
}
