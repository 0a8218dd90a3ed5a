/*
 * Checks how the app answers Socket.IO pushes from the stub server: no connection without a login,
 * a stopped player taking a replaced URL, and dashboard lists following changes made while it
 * runs. The server runs on a temporary copy of stubs/server/data.json, so a test can rewrite that
 * copy while the server runs and the source file stays untouched. Before each test SocketIO's
 * shared socket has its listeners removed and is closed, then replaced by one for the stub server
 * with the status reset to DISCONNECTED, so no handler or connection carries over from an earlier
 * test.
 */
package com.evmemex.urenox.socket

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.AppStartTest
import com.evmemex.urenox.activity.DashboardActivity
import com.evmemex.urenox.activity.PlayerActivity
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.Gson
import io.socket.client.IO
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Socket pushes from stubs/server reaching the screen the app shows. */
@RunWith(RobolectricTestRunner::class)
class SocketJobsTest {

    companion object {
        /**
         * Created once for the class and deleted in stopServer.
         */
        private val data = File.createTempFile("socket-data", ".json")

        @BeforeClass @JvmStatic fun startServer() {
            // overwrite = true is needed because createTempFile has already made the target file.
            File("stubs/server/data.json").copyTo(data, overwrite = true)
            StubServer.start(data)
        }

        @AfterClass @JvmStatic fun stopServer() {
            StubServer.stop()
            data.delete()
        }
    }

    /** SocketIO keeps its socket for the whole test run: each test starts on a fresh, unconnected one. */
    @Before
    fun socketOnThisServer() {
        // off() with no arguments removes every listener, so handlers on the old socket stop
        // running before it is closed.
        SocketIO.socket.off()
        SocketIO.socket.close()
        SocketIO.socket = IO.socket(StubServer.url)
        SocketIO.status = SocketStatus.DISCONNECTED
    }

    private fun names(activity: Activity, row: Int, text: Int): List<String> {
        val list = activity.findViewById<View>(row).findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows the RecyclerView has laid out are read, and mapNotNull skips any row without
        // the given text view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(text)?.text?.toString() }
    }

    @Test
    fun noSocketWithoutALogin() {
        // No login happens in this test, so connect is expected to leave the status at
        // DISCONNECTED.
        SocketIO.connect()
        assertEquals(SocketStatus.DISCONNECTED, SocketIO.status)
    }

    @Test
    fun aStoppedPlayerScreenTakesTheNewUrlForWhenItComesBack() {
        val old = StubServer.url + "media/vod/quietharbor-fullhd-en.m3u8"
        // A movie with a single full HD source at old, parsed from JSON into VideoData as the
        // screen's details extra.
        val movie = Gson().fromJson("{\"id\":\"1002\",\"is_movie\":1,\"video\":[{\"full_hd_url\":[{\"full_hd_url\":\"$old\"}]}]}", VideoData::class.java)
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, Intent(app, PlayerActivity::class.java).putExtra("details", movie)).setup()
        // The screen is paused and stopped before the push, so the new URL arrives while it is in
        // the background.
        screen.pause().stop()
        // The emitter's handler is called directly with the payload the server would send; the new
        // URL is old with ?backup added.
        SocketIO.replaceUrlEmitter.onResponse("{\"old_url\":\"$old\",\"new_url\":\"$old?backup\"}")
        shadowOf(Looper.getMainLooper()).idle()
        // Back in front, the player is expected to hold the new URL as its current media item.
        screen.start().resume()
        val player = screen.get().findViewById<StyledPlayerView>(R.id.playerView).player!!
        assertEquals("$old?backup", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun dashboardFollowsLiveTvVideoSeriesAndReplaceUrl() {
        AppStartTest.typeAndLogin("vera@example.test", "vera-pass-1")
        assertEquals("DashboardActivity", AppStartTest.nextScreen())
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Waits for the socket to connect after login, before any push is expected.
        idleUntil("the socket") { SocketIO.socket.connected() }
        idleUntil("the top channels") { names(dashboard, R.id.lyTopChannels, R.id.txtName).isNotEmpty() }

        // live_tv: a watch counter call puts Music Mix ahead of the channels nobody watched.
        NetworkCall.addTvWatchCount("5", object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {}
        })
        idleUntil("Music Mix on top") { names(dashboard, R.id.lyTopChannels, R.id.txtName).first() == "Music Mix" }

        // video_series and replace_url: an edit of the server's data file while it runs.
        data.writeText(data.readText().replace("\"The Long Road\"", "\"The Long Road Home\"")
            .replace("news24-hd-en.m3u8", "news24-hd-en-2.m3u8").replace("robotpals-hd-en.m3u8", "robotpals-hd-en-2.m3u8"))
        idleUntil("the new title") { "The Long Road Home" in names(dashboard, R.id.lyTrendingMoviesSeries, R.id.txtMovieName) }
        idleUntil("the new stream URLs") {
            // Stream URLs are read from AppHelper.dashboardData rather than the screen: channel 1
            // and movie 1003 must both carry the -2 streams.
            val shown = AppHelper.dashboardData!!
            shown.most_viewed_channel.first { it.id == "1" }.hd_url!![0].hd_url!!.endsWith("/media/live/news24-hd-en-2.m3u8") &&
                shown.trending_movie_series.first { it.id == "1003" }.movieInfo!!.hd_url!![0].hd_url!!.endsWith("/media/vod/robotpals-hd-en-2.m3u8")
        }
    }
}
