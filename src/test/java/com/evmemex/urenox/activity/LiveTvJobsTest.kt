/*
 * Tests the Live TV screen's list, search, sorting, genres, paging, playback fallbacks,
 * full-screen keys and server-side records against the stub server. Login and channel lookups go
 * straight through NetworkCall and skip the login screen. open() builds LiveTVActivity with a
 * fixed set of extras and, by default, waits for the list to load. Expected lists come from the
 * server itself through post() and names(), and rows() reads only what the list has laid out.
 * idleFor() advances the main looper's fake clock, which is how the tests pass the screen's timed
 * steps; dataFile lets a test restart the server on the same data.
 */
package com.evmemex.urenox.activity

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.bottomsheet.EPGInformationBottomSheet
import com.evmemex.urenox.bottomsheet.SelectChannelCategoryBottomSheet
import com.evmemex.urenox.dialog.PasswordVerificationDialog
import com.evmemex.urenox.dialog.ReportIssue
import com.evmemex.urenox.dialog.SortingDialog
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.player.livestreaming.FullScreenLivePlayer
import com.evmemex.urenox.utility.AppHelper
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.Media
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalTime

/**
 * The Live TV jobs against stubs/server, on a copy of its data with 35 more channels (three
 * pages), channels 38 (without priorities) and 39 whose every source is a text file (no player can
 * play it), channel 40 whose first source is missing, and paul paid.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTvJobsTest {

    companion object {
        /**
         * Kept so that a test which stops the server can start it again on the same modified data.
         */
        lateinit var dataFile: File

        @BeforeClass @JvmStatic fun startServer() {
            val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
            val channels = data.getAsJsonArray("channels")
            // Copies of channel index 1 get ids 6 to 40 and numbers 100 + n; for example, n = 6
            // gives id "6", number "106" and the name "Extra 6".
            for (n in 6..40) channels.add(channels[1].deepCopy().asJsonObject.apply {
                addProperty("id", "$n"); addProperty("number", "${100 + n}"); addProperty("name", "Extra $n")
            })
            // The last three entries are the copies with ids 38, 39 and 40, because they were
            // appended last.
            channels[channels.size() - 3].asJsonObject.apply {
                remove("priority")
                // The first source of each quality is pointed at a .txt path, which no player can
                // play.
                for (q in listOf("u_hd_url", "full_hd_url", "hd_url", "sd_url")) getAsJsonArray(q)[0].asJsonObject.addProperty(q, "/media/live/extra38-$q.txt")
            }
            for (q in listOf("u_hd_url", "full_hd_url", "hd_url", "sd_url"))
                channels[channels.size() - 2].asJsonObject.getAsJsonArray(q)[0].asJsonObject.addProperty(q, "/media/live/extra39-$q.txt")
            // Only the first full HD source of channel 40 points at a missing path; its other
            // sources stay playable.
            channels.last().asJsonObject.getAsJsonArray("full_hd_url")[0].asJsonObject.addProperty("full_hd_url", "/gone/extra40.m3u8")
            // A far-future expiry makes the third seeded user a paid account, which the tests log
            // in as.
            data.getAsJsonArray("users")[2].asJsonObject.addProperty("expires_at", "2099-01-01 00:00:00")
            dataFile = File.createTempFile("live-tv", ".json").apply { deleteOnExit(); writeText(data.toString()) }
            StubServer.start(dataFile)
        }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()

        fun login(email: String, password: String) {
            // The callback sets the login flag and the user details in AppHelper, then flips done,
            // which the wait polls.
            var done = false
            NetworkCall.login(hashMapOf("user" to email, "password" to password), object : BaseResponseListener<ObjectBaseModel<User>>() {
                override fun result(result: ObjectBaseModel<User>?) {
                    AppHelper.setUserDetail(result!!.data); AppHelper.setLogin(true); done = true
                }
            })
            idleUntil("login") { done }
        }

        /** The channel as the server answers it, the way the dashboard gets it before opening Live TV. */
        fun channel(id: String): ChannelData {
            var data: ChannelData? = null
            // Keeps only the first channel in the answer.
            NetworkCall.getChannelData(id, object : BaseResponseListener<ListBaseModel<ChannelData>>() {
                override fun result(result: ListBaseModel<ChannelData>?) { data = result!!.data[0] }
            })
            idleUntil("channel $id") { data != null }
            return data!!
        }

        /** Live TV started with the extras NavigationActivity.openLiveTVActivity puts in. */
        fun open(type: Int = 101, channel: ChannelData? = null, wait: Boolean = true): ActivityController<LiveTVActivity> {
            // Gson turns a null channel into the text "null", so open() with no channel still
            // passes the extra.
            val intent = Intent(RuntimeEnvironment.getApplication(), LiveTVActivity::class.java)
                .putExtra("channel", Gson().toJson(channel)).putExtra("type", type).putExtra("fromSplash", false)
                .putExtra("after_login", false).putExtra("channelNumber", "").putExtra("channelID", "")
                .putExtra("autoSearchChannel", false)
            // With wait false, the caller polls the player instead; otherwise this waits for a
            // non-empty list and for the loading shimmer to hide.
            return Robolectric.buildActivity(LiveTVActivity::class.java, intent).setup().also { c ->
                if (wait) idleUntil("the channel list") { c.get().channelList.isNotEmpty() && !c.get().binding.layoutShimmer.shimmerLayout.isShown }
            }
        }

        /** The channel names the list shows. */
        fun rows(a: LiveTVActivity): List<String> {
            // Running due tasks first lets the list lay out before its children are read.
            idleFor(0)
            val rv = a.binding.rvChannel
            return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.channelName)!!.text.toString() }
        }

        /**
         * reified lets the type check run at runtime; the fragment must also have a view, so
         * callers can use requireView().
         */
        inline fun <reified T : DialogFragment> dialog(a: LiveTVActivity): T {
            idleUntil("the ${T::class.simpleName}") { a.supportFragmentManager.fragments.any { it is T && it.view != null } }
            return a.supportFragmentManager.fragments.filterIsInstance<T>().first()
        }

        /** The URL the libVLC stand-in plays. */
        fun vlcUri(a: LiveTVActivity) = Media::class.java.getDeclaredField("uri").apply { isAccessible = true }.get(a.vlcPlayer!!.media).toString()

        /**
         * Moves the fake clock forward by ms and runs whatever falls due; 0 runs only what is
         * already due.
         */
        fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

        /** Opens the category sheet and taps a genre, once the sheet has settled (or, settle false, at once). */
        fun pickGenre(a: LiveTVActivity, name: String, settle: Boolean = true) {
            a.binding.layoutTopBar.txtCategory.performClick()
            val grid = dialog<SelectChannelCategoryBottomSheet>(a).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // 300 ms passes the sheet's 200 ms keyboard hide before the genre is tapped.
            if (settle) idleFor(300)
            (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtName).text == name }.performClick()
        }

        /** A POST to the server with the logged-in user's token, for reading back its data. */
        fun post(path: String, body: String): JsonObject {
            // The token travels as a query parameter, as the app's calls use it.
            val c = URL("${StubServer.url}$path?api_token=${AppHelper.apiToken}").openConnection() as HttpURLConnection
            c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
            // HttpURLConnection throws on an error status when the body is read, so a refused
            // request fails the test here.
            return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        }

        /** The channels of a list type, as the screen asks for them or (byNumber false) in the server's own order. */
        fun names(type: Int, byNumber: Boolean = true) = post("api/ministra/livetvChannels", """{"type":$type${if (byNumber) ""","order_by":{"number":"ASC"}""" else ""}}""").getAsJsonArray("data").map { it.asJsonObject["name"].asString }
    }

    @Test
    fun eachListTypeAndGenreShowsItsChannels() {
        login("paul@example.test", "paul-pass-1")
        val all = open()
        // The list is in channel-number order, and the first channel plays on opening.
        assertEquals(listOf("News 24", "Sports One", "Kids Fun", "Music Mix"), rows(all.get()).take(4))
        assertEquals("News 24", all.get().playingChannel!!.name)
        all.get().binding.rvChannel.getChildAt(1).performClick()
        all.get().binding.imgFavorite.performClick()
        // Type 103 is expected to gain the favourite, and type 104, in the server's own order, is
        // expected to start with the channel just played.
        idleUntil("the favourite") { "Sports One" in names(103) && names(104, false).first() == "Sports One" }
        // Each screen is destroyed before the next opens, so only one player and list are live at
        // a time.
        all.pause().stop().destroy()
        for (type in listOf(102, 103, 104)) {
            val expected = names(type)
            val list = open(type)
            // rows() sees only the laid-out children, so just the first five are compared.
            assertEquals("type $type", expected.take(5), rows(list.get()))
            list.pause().stop().destroy()
        }
        val genre = open().get()
        pickGenre(genre, "Music")
        idleUntil("the genre") { rows(genre) == listOf("Music Mix") }
        assertEquals("Music", genre.binding.layoutTopBar.txtCategory.text)
    }

    @Test
    fun aGenrePickedBeforeTheSheetsKeyboardHideClosesTheSheet() {
        login("paul@example.test", "paul-pass-1")
        val a = open().get()
        // The genre is tapped before the sheet's 200 ms keyboard hide, which is the case this test
        // covers.
        pickGenre(a, "Music", settle = false) // before the sheet's 200 ms keyboard hide
        idleFor(300) // and past it
        idleUntil("the genre") { rows(a) == listOf("Music Mix") }
        assertTrue(a.supportFragmentManager.fragments.none { it is SelectChannelCategoryBottomSheet })
    }

    @Test
    fun theListPagesDownAndUp() {
        login("paul@example.test", "paul-pass-1")
        // Pages hold 15 channels in number order, with 104 left out: page 1 is 101 to 116, page 2
        // is 117 to 131, page 3 is 132 to 140. Channel 25, number 125, therefore opens page 2.
        val a = open(channel = channel("25")).get()
        assertEquals((117..131).map { "$it" }, a.channelList.map { it?.number })
        // Scrolling far past the end is expected to append page 3; scrolling far past the top is
        // expected to prepend page 1.
        a.binding.rvChannel.scrollBy(0, 100_000)
        idleUntil("the next page") { a.channelList.lastOrNull()?.number == "140" }
        a.binding.rvChannel.scrollBy(0, -100_000)
        idleUntil("the previous page") { a.channelList.firstOrNull()?.number == "101" }
        // The whole list must be 101 to 140 without 104, in order and with no duplicates.
        assertEquals((101..140).filter { it != 104 }.map { "$it" }, a.channelList.map { it?.number })
    }

    @Test
    fun aNextPageThatFailsIsAskedForAgainOnTheNextScroll() {
        login("paul@example.test", "paul-pass-1")
        val a = open(channel = channel("25")).get() // page 2: 117..131
        // With the server stopped, the page 3 request fails, and the finally block restarts the
        // server even if an assertion throws.
        StubServer.stop()
        try {
            a.binding.rvChannel.scrollBy(0, 100_000)
            // A null entry at the end is the loading row; once the request fails, it is expected
            // to go away and leave 131 last.
            assertEquals(null, a.channelList.last()) // the loading row: page 3 is asked for
            idleUntil("the failed page 3") { a.channelList.last()?.number == "131" }
        } finally {
            StubServer.start(dataFile)
        }
        login("paul@example.test", "paul-pass-1") // the new server knows no earlier login
        // A small scroll up, then down again, gives the scroll listener a new reach of the end, so
        // page 3 is requested again.
        a.binding.rvChannel.scrollBy(0, -300)
        a.binding.rvChannel.scrollBy(0, 100_000)
        idleUntil("page 3") { a.channelList.lastOrNull()?.number == "140" }
    }

    @Test
    fun searchByNameAndByNumberThenSortByName() {
        login("paul@example.test", "paul-pass-1")
        val a = open().get()
        a.binding.edtSearchChannel.setText("sport")
        idleUntil("the search") { rows(a) == listOf("Sports One") }
        // A number search is expected to list the matching channel and also start playing it.
        a.binding.edtSearchChannel.setText("105")
        idleUntil("the number") { rows(a) == listOf("Music Mix") }
        assertEquals("Music Mix", a.playingChannel!!.name)
        a.binding.edtSearchChannel.setText("102") // as long as "105"
        idleUntil("the other number") { rows(a) == listOf("Sports One") }
        a.binding.edtSearchChannel.setText("")
        // Clearing the search restores one page of 15.
        idleUntil("the whole list") { a.channelList.size == 15 }
        a.binding.imgSort.performClick()
        val sort = dialog<SortingDialog>(a).requireView()
        sort.findViewById<RadioButton>(R.id.rbName).isChecked = true
        sort.findViewById<View>(R.id.btnDone).performClick()
        // Names sort as plain text, so "Extra 10" comes before "Extra 6" and "Kids Fun"; the next
        // line checks that the whole list is in that order.
        idleUntil("sorted by name") { a.channelList.firstOrNull()?.name == "Extra 10" }
        assertEquals(a.channelList.map { it!!.name!! }.sorted(), a.channelList.map { it!!.name })
    }

    @Test
    fun theAdultGenreOpensWithTheAdultPassword() {
        login("paul@example.test", "paul-pass-1")
        val a = open().get()
        // The adult channel stays out of the normal list until the adult password is accepted.
        assertTrue("Late Night" !in a.channelList.map { it?.name })
        pickGenre(a, "Adult TV")
        val password = dialog<PasswordVerificationDialog>(a).requireView()
        password.findViewById<TextView>(R.id.edtPassword).text = "1357"
        password.findViewById<View>(R.id.btnSave).performClick()
        // A wrong password is expected to show a refusal alert and leave the list unchanged; the
        // second password is expected to show only the adult channel.
        idleUntil("the refusal") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(a.getString(R.string.please_enter_valid_password), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertTrue("Late Night" !in a.channelList.map { it?.name })
        password.findViewById<TextView>(R.id.edtPassword).text = "2468"
        password.findViewById<View>(R.id.btnSave).performClick()
        idleUntil("the adult list") { rows(a) == listOf("Late Night") }
    }

    @Test
    fun exoPlayerPlaysAChannelFromItsFirstSourceAndAPlaylistGoesOnAtItsEnd() {
        login("paul@example.test", "paul-pass-1")
        var a: LiveTVActivity? = null
        // Strips the server URL, so the expected values can be relative paths.
        fun uri() = a!!.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().removePrefix(StubServer.url)
        for ((id, first) in listOf("2" to "media/live/sportsone-fullhd-en.m3u8", "5" to "media/live/musicmix-pl1.m3u8")) {
            a = open(channel = channel(id), wait = false).get()
            // Ready alone does not prove playback, so the test also waits for the position to move
            // forward.
            idleUntil("channel $id ready") { a.exoPlayer?.playbackState == Player.STATE_READY }
            assertEquals(first, uri())
            val from = a.exoPlayer!!.currentPosition
            idleUntil("channel $id playing") { a.exoPlayer!!.currentPosition > from }
        }
        // Channel 5's source is a playlist; its next entry is expected to follow the first without
        // an error toast.
        idleUntil("the playlist's next entry") { uri() == "media/live/musicmix-pl2.m3u8" }
        assertFalse(ShadowToast.showedToast(a!!.getString(R.string.tv_error)))
    }

    @Test
    fun exoPlayerPlaysTheServersUrlsAndGivesUpAfterTheLast() {
        login("paul@example.test", "paul-pass-1")
        val a = open(channel = channel("39"), wait = false).get()
        val error = a.getString(R.string.tv_error)
        idleUntil("the give-up") { ShadowToast.showedToast(error) }
        // After the give-up, the player is expected to be left on the first, UHD .txt source.
        assertEquals("${StubServer.url}media/live/extra39-u_hd_url.txt", a.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Twenty rounds of 100 ms on the fake clock plus real sleeps give background player work
        // time; the count must stay at one toast, so the give-up does not repeat.
        repeat(20) { idleFor(100); Thread.sleep(50) }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aChannelWithoutPrioritiesGivesUpAfterItsSources() {
        login("paul@example.test", "paul-pass-1")
        // Channel 38 has no priority field, but must still try its sources and then give up with
        // the error toast.
        val a = open(channel = channel("38"), wait = false).get()
        idleUntil("the give-up") { ShadowToast.showedToast(a.getString(R.string.tv_error)) }
    }

    @Test
    fun theSavedQualitysFlussonicSourcePlaysWithItsToken() {
        login("paul@example.test", "paul-pass-1")
        // With UHD saved as the live quality, channel 1's UHD source is expected to be requested
        // with a token query parameter.
        VideoQuality.saveLiveChannelQuality(VideoQuality.UHD)
        val a = open(channel = channel("1"), wait = false).get()
        idleUntil("the tokened source") { a.exoPlayer?.currentMediaItem?.localConfiguration?.uri.toString().startsWith("${StubServer.url}media/live/news24-uhd-en.m3u8?token=") }
    }

    @Test
    fun aRefusedTokenMovesOnToTheNextSource() {
        login("paul@example.test", "paul-pass-1")
        AppHelper.setDefaultPlayer(AppPlayer.VLC) // ExoPlayer retries the empty URL a refused token leaves, without end
        VideoQuality.saveLiveChannelQuality(VideoQuality.UHD)
        // A copy of channel 2 that calls its UHD source a Flussonic stream, which the server's data doesn't.
        val stale = channel("2").apply { u_hd_url!![0].is_flussonic = 1; u_hd_url!![0].flussonic_stream_name = "sportsone_uhd" }
        val a = open(channel = stale, wait = false).get()
        // The refused token is expected to skip the UHD source, and VLC lands on channel 2's SD
        // source.
        idleUntil("playing") { a.vlcPlayer?.isPlaying == true }
        assertEquals("${StubServer.url}media/live/sportsone-sd-en.m3u8", vlcUri(a))
    }

    @Test
    fun vlcPlaysTheServersUrlAndMovesOnFromAFailedSource() {
        login("paul@example.test", "paul-pass-1")
        AppHelper.setDefaultPlayer(AppPlayer.VLC)
        // Channel 40's missing first source is expected to fail, with VLC moving on to the SD
        // source.
        val a = open(channel = channel("40"), wait = false).get()
        idleUntil("playing") { a.vlcPlayer?.isPlaying == true }
        assertEquals("${StubServer.url}media/live/sportsone-sd-en.m3u8", vlcUri(a))
    }

    @Test
    fun epgFavouriteReportAndSwitchPlayer() {
        login("paul@example.test", "paul-pass-1")
        val a = open().get()
        // The seeded guide has four programmes of six hours each; for example, hour 14 gives index
        // 2, "Midday Report".
        val now = listOf("Night News", "Morning News", "Midday Report", "Evening News")[LocalTime.now().hour / 6]
        assertTrue(a.binding.lyEpg.isShown && a.binding.txtEpg.text.lines()[0].endsWith(now))
        a.binding.txtViewMoreEpg.performClick()
        // The full guide sheet is expected to list ten entries.
        assertEquals(10, dialog<EPGInformationBottomSheet>(a).requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        a.controller.btnFavourite.performClick()
        // Each toggle is checked both by its toast and by the server's favourites list, type 103.
        idleUntil("favourite on") { ShadowToast.showedToast("Added to favourites.") && "News 24" in names(103) }
        a.controller.btnFavourite.performClick()
        idleUntil("favourite off") { ShadowToast.showedToast("Removed from favourites.") && "News 24" !in names(103) }
        a.binding.imgReport.performClick()
        val report = dialog<ReportIssue>(a).requireView()
        report.findViewById<RadioButton>(R.id.rbVideo).isChecked = true
        report.findViewById<View>(R.id.btnDone).performClick()
        idleUntil("the thanks") { ShadowToast.showedToast("Thank you, your report was sent.") }
        // Switching the player is expected to save VLC as the default, release ExoPlayer and show
        // the VLC view.
        a.binding.imgSwitchPlayer.performClick()
        assertEquals(AppPlayer.VLC, AppHelper.getDefaultPlayer())
        idleUntil("vlc playing") { a.vlcPlayer?.isPlaying == true }
        assertTrue(a.binding.liveTv.vlcLayout.vlcRootView.isShown && a.exoPlayer == null)
    }

    @Test
    fun fullScreenChangesChannelsWithTheKeysAndSwitchesPlayer() {
        login("paul@example.test", "paul-pass-1")
        val a = open().get()
        a.binding.rvChannel.getChildAt(0).performClick() // the playing channel again
        val full = ShadowDialog.getLatestDialog() as FullScreenLivePlayer
        assertTrue(full.isShowing && a.isFullScreen)
        // Keys are sent as ACTION_UP events straight to the full-screen dialog.
        fun key(code: Int) = full.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        // Right moves from the first channel to the second. Left twice goes back past the first
        // and wraps to the last loaded channel, "Extra 16", the end of page 1.
        key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("Sports One", a.playingChannel!!.name)
        key(KeyEvent.KEYCODE_DPAD_LEFT); key(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals("Extra 16", a.playingChannel!!.name)
        // Typed digits 1, 0 and 5 are acted on after a delay, so the test polls for channel 105.
        key(KeyEvent.KEYCODE_1); key(KeyEvent.KEYCODE_0); key(KeyEvent.KEYCODE_5)
        idleUntil("the typed number") { a.playingChannel!!.name == "Music Mix" }
        a.controller.btnSwitchPlayer.performClick()
        idleUntil("vlc in full screen") { a.vlcPlayer?.isPlaying == true }
        // Back is expected to close full screen and leave VLC shown in the normal layout.
        key(KeyEvent.KEYCODE_BACK)
        idleFor(0)
        assertTrue(!full.isShowing && !a.isFullScreen && a.binding.liveTv.vlcLayout.vlcRootView.isShown)
    }

    @Test
    fun watchingAChannelCountsAndIsRemembered() {
        login("paul@example.test", "paul-pass-1")
        // Reads a channel's server-side details; the counter field is compared before and after.
        fun detail(id: String) = post("api/ministra/iptvAlbumDetails", """{"id":"$id"}""").getAsJsonArray("data")[0].asJsonObject
        fun lastChannel() = JsonParser.parseString(StubServer.get("api/profile?api_token=${AppHelper.apiToken}")).asJsonObject
            .getAsJsonObject("data").getAsJsonObject("user_preference")["channel_id"].asString
        val before = detail("3")["counter"].asInt
        val a = open().get()
        a.binding.rvChannel.getChildAt(3).performClick() // Music Mix, a playlist
        a.binding.rvChannel.getChildAt(2).performClick() // Kids Fun
        idleUntil("the server's data") {
            // Kids Fun, id 3, must have its counter raised by one, head the type 104 list and be
            // stored as the profile's channel; the playlist channel must remember its first entry.
            detail("3")["counter"].asInt == before + 1 && names(104, false).first() == "Kids Fun" && lastChannel() == "3" &&
                detail("5")["last_played_playlist"].asString == "${StubServer.url}media/live/musicmix-pl1.m3u8"
        }
        // The app's own stored channel is expected to match the last one played.
        assertEquals("Kids Fun", AppHelper.getChannelDetail()!!.name)
    }

    @Test
    fun afterLoginAndOnTheNextStartLiveTvOpensForPaul() {
        val app = RuntimeEnvironment.getApplication()
        fun next(): Intent {
            var intent: Intent? = null
            // Every screen this test expects is Live TV, so next() checks the class of whatever
            // opens.
            idleUntil("a screen to open") { intent = shadowOf(app).nextStartedActivity; intent != null }
            assertEquals(LiveTVActivity::class.java.name, intent!!.component!!.className)
            return intent!!
        }
        AppStartTest.typeAndLogin("paul@example.test", "paul-pass-1")
        // A login by this paid account is expected to open Live TV with the after_login flag.
        val tv = Robolectric.buildActivity(LiveTVActivity::class.java, next().also { assertTrue(it.getBooleanExtra("after_login", false)) }).setup()
        idleUntil("a channel playing") { tv.get().playingChannel != null }
        val playing = tv.get().playingChannel!!.id
        // The player screen is destroyed before the splash screen is launched as on a fresh start.
        tv.pause().stop().destroy()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val splash = next()
        assertTrue(splash.getBooleanExtra("fromSplash", false))
        // The splash screen's Live TV intent is expected to carry the fromSplash flag and the JSON
        // of the channel last played.
        assertEquals(playing, Gson().fromJson(splash.getStringExtra("channel"), ChannelData::class.java).id)
    }
}
