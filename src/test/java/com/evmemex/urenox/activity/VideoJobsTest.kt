/*
 * Exercises the movie and series lists, video details, seasons and episodes, and the
 * content-request screen under Robolectric against the stub server. The server is started once on
 * a temporary copy of the seed data, extended so that lists have a second page and a paid account
 * exists. Tests log in through the real login call, build the activity under test from an intent,
 * then drive its views. They compare visible row texts, queued launches, toasts and dialogs with
 * what the data should yield. Most checks go through await, which idles the looper until the value
 * matches and then asserts; idle only advances the clock past delays. The favourite test stops and
 * restarts the server, and later tests need it running again.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.bottomsheet.YearListBottomSheet
import com.evmemex.urenox.dialog.ReportIssue
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The movies and series jobs (list, details, seasons and episodes) and the content request, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {

    companion object {
        /**
         * The data file the server runs on, kept so that the favourite test can restart the server
         * on the same data.
         */
        private val dataFile = File.createTempFile("video-jobs", ".json").apply { deleteOnExit() }

        /**
         * The seeded data plus 16 Action movies of 2018 and 15 more City Lights season 1 episodes, so that
         * each list has a second page, and a paid account (pia@example.test) whose plan runs until 2099.
         */
        @BeforeClass @JvmStatic fun startServer() {
            val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
            val videos = data.getAsJsonArray("videos")
            // Each extra is a deep copy of the first video, so the original entry is untouched.
            // The copies get ids 1101 to 1116, the year 2018, no trending flag and genre 1 only.
            for (i in 1..16) videos.add(videos[0].deepCopy().asJsonObject.apply {
                addProperty("id", "${1100 + i}"); addProperty("name", "Extra $i"); addProperty("year", 2018)
                addProperty("trending", false); add("genre_id", JsonArray().apply { add("1") })
            })
            // The first season of video 2001, whose episode list is extended below.
            val episodes = videos.map { it.asJsonObject }.first { it["id"].asString == "2001" }
                .getAsJsonArray("seasons")[0].asJsonObject.getAsJsonArray("episodes")
            // Episodes 3 to 17 copy the first episode with ids 200103 to 200117 and matching
            // numbers, giving 17 episodes in that season.
            for (i in 3..17) episodes.add(episodes[0].deepCopy().asJsonObject.apply {
                addProperty("id", "${200100 + i}"); addProperty("name", "Episode $i"); addProperty("episode_number", i)
            })
            // A paid account with an active plan and an expiry far in the future, for tests that
            // must pass the subscription gate.
            data.getAsJsonArray("users").add(JsonParser.parseString("""{"id": 9, "name": "Pia Paid", "email": "pia@example.test",
                "password": "pia-pass-1", "verified": true, "active": true, "stripe_id": "cus_pia", "expires_at": "2099-01-01 00:00:00",
                "active_subscription": {"plan_id": 1, "name": "Plan", "no_of_days": "30", "devices_count": "2", "status": "active"}}"""))
            // apply writes the extended data to the file before the file is handed to start.
            StubServer.start(dataFile.apply { writeText(data.toString()) })
        }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in as LoginActivity does: the server's user, then the logged-in flag. */
    private fun login(email: String = "vera@example.test", password: String = "vera-pass-1") {
        // call waits for the server's answer; the !! fails the test when the login returns
        // nothing.
        AppHelper.setUserDetail(call<ObjectBaseModel<User>> { NetworkCall.login(hashMapOf("user" to email, "password" to password), it) }!!.data)
        AppHelper.setLogin(true)
    }

    /** Waits for the screen to show what is expected, then compares, so a failure shows both. */
    private fun <T> await(expected: T, actual: () -> T) {
        // runCatching swallows idleUntil's timeout, so that the assertEquals below reports both
        // the expected and the actual value.
        runCatching { idleUntil("$expected") { actual() == expected } }
        assertEquals(expected, actual())
    }

    /**
     * Advances the main looper's clock by ms and runs any delayed tasks that fall due within that
     * time, such as a delayed search.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Reads one text per laid-out row and skips rows without that view, so it sees the rows on
     * screen rather than the adapter's full item count.
     */
    private fun texts(rv: RecyclerView, id: Int) = (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /**
     * Each list sits inside an included layout whose RecyclerView uses the same id, so the lookup
     * goes through the include first.
     */
    private fun Activity.list(include: Int) = findViewById<View>(include).findViewById<RecyclerView>(R.id.recyclerView)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The first-page error view of a list: shown or not, and its message. */
    private fun Activity.errorShown() = findViewById<View>(R.id.layoutErrorView).let { (it.visibility == View.VISIBLE) to it.findViewById<TextView>(R.id.txtMsg).text.toString() }

    /**
     * What errorShown gives when a first page comes back empty.
     */
    private val noData get() = true to app.getString(R.string.no_data_found)

    /**
     * Takes the next queued launch out of the queue, or null when there is none.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** A tap behind the subscription gate: a new payment dialog and no screen started. */
    private fun assertPaymentDialog(tap: () -> Unit) {
        val before = ShadowAlertDialog.getLatestAlertDialog()
        tap()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // assertNotSame makes sure the dialog is new and not one left over from an earlier tap.
        assertNotSame(before, dialog)
        assertEquals(app.getString(R.string.payment_error), shadowOf(dialog).title)
        assertNull(nextStarted())
    }

    /**
     * Turns a callback request into a blocking call by idling until result has run; the answer is
     * null when the listener gets null.
     */
    private fun <T : BaseModel> call(request: (BaseResponseListener<T>) -> Unit): T? {
        var done = false
        var answer: T? = null
        request(object : BaseResponseListener<T>() {
            override fun result(result: T?) { answer = result; done = true }
        })
        idleUntil("the server") { done }
        return answer
    }

    /**
     * The details endpoint answers with a list; the first entry is the requested video.
     */
    private fun serverDetails(id: String) =
        call<ListBaseModel<VideoData>> { NetworkCall.getVideoDetails(id, it) }!!.data[0]

    /**
     * Builds the detail screen for an id, then waits until it has loaded its details.
     */
    private fun detail(id: String): VideoDetailActivity =
        Robolectric.buildActivity(VideoDetailActivity::class.java, Intent(app, VideoDetailActivity::class.java)
            .putExtra("intent_extra_id", id)).setup().get().also { a -> idleUntil("details") { a.details != null } }

    private fun videoList(isSeries: Boolean): VideoListActivity =
        Robolectric.buildActivity(VideoListActivity::class.java, Intent(app, VideoListActivity::class.java)
            .putExtra("isSeries", isSeries)).setup().get()

    /**
     * The filter options sit in a popup window; idling lets it show before one of its options is
     * clicked.
     */
    private fun VideoListActivity.filter(option: Int) {
        click(R.id.imgFilter)
        idle(100)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(option).performClick()
    }

    private fun VideoListActivity.year(year: String) {
        filter(R.id.txtByYear)
        idle(100)
        // last() takes the most recently added year sheet.
        val years = (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<YearListBottomSheet>().last()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the years") { years.childCount > 0 }
        // Clicks the row whose label equals year. A year that is not listed gives index -1,
        // getChildAt returns null and the click throws.
        years.getChildAt(texts(years, R.id.txtName).indexOf(year)).performClick()
    }

    @Test
    fun movieListShowsGenresPagesSearchAndFilters() {
        login()
        // Marks 1002 as a favourite on the server before the list loads, for the Favorite filter
        // further on.
        call<BaseModel> { NetworkCall.favourite("1002", true, true, it) }
        val a = videoList(false)
        val names = { texts(a.list(R.id.layoutMovieList), R.id.txtMovieName) }
        // The first page holds 15 movies: the four seeded ones, then Extra 1 to 11. With 4 + 16 =
        // 20 movies in all, the second page brings the last 5.
        await(listOf("The Long Road", "Quiet Harbor", "Robot Pals", "Starfall") + (1..11).map { "Extra $it" }, names)
        // Scrolling the nested scroll view to its end triggers loading of the next page.
        a.findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, 100_000)
        await(20) { names().size }
        // The second page held 5 movies, less than a page: the list ends with no loading row.
        idle(500)
        assertEquals(20, a.list(R.id.layoutMovieList).adapter!!.itemCount)

        val menu = a.findViewById<RecyclerView>(R.id.rvDrawerMenu)
        await(listOf("All", "Favorite", "Recently Added", "Upcoming", "Trending", "Action", "Drama", "Kids", "Adult")) { texts(menu, R.id.textView) }
        // Row 6 of the drawer is Drama: All is row 0 and Action is row 5.
        menu.getChildAt(6).performClick()
        await(listOf("The Long Road", "Quiet Harbor"), names)

        // Latest Added reverses the Drama pair, which shows that filters apply within the chosen
        // genre.
        a.filter(R.id.txtLatestAdded)
        await(listOf("Quiet Harbor", "The Long Road"), names)
        a.filter(R.id.txtFavorite)
        // Only 1002 was marked as a favourite, so one title remains.
        await(listOf("Quiet Harbor"), names)
        a.year("2021")
        await(listOf("The Long Road"), names)
        a.year("All")
        await(listOf("The Long Road", "Quiet Harbor"), names)

        a.findViewById<EditText>(R.id.edtSearch).setText("harb")
        // Lets the search's delay pass before the query is sent.
        idle(1100)
        await(listOf("Quiet Harbor"), names)
        a.list(R.id.layoutMovieList).getChildAt(0).performClick()
        assertEquals("1002", nextStarted()!!.getStringExtra("intent_extra_id"))
    }

    @Test
    fun seriesListAsksNothingForOneLetterAndSwitchesAFilterOffOnItsSecondChoice() {
        login()
        val a = videoList(true)
        val names = { texts(a.list(R.id.layoutMovieList), R.id.txtMovieName) }
        await(listOf("City Lights", "Little Explorers"), names)
        await(listOf("All", "Favorite", "Recently Added", "Upcoming", "Trending", "Drama", "Kids")) {
            texts(a.findViewById(R.id.rvDrawerMenu), R.id.textView) }

        // One letter, past the debounce: no request (the list would hide while loading), no message.
        a.findViewById<EditText>(R.id.edtSearch).setText("q")
        idle(2000)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layoutMovieList).visibility)
        assertEquals(listOf("City Lights", "Little Explorers"), names())
        assertNull(ShadowToast.getLatestToast())
        assertNull(ShadowAlertDialog.getLatestDialog())
        a.findViewById<EditText>(R.id.edtSearch).setText("")

        // Picking Latest Added a second time switches it off and restores the default order.
        // Picking the same year twice does the same.
        a.filter(R.id.txtLatestAdded)
        await(listOf("Little Explorers", "City Lights"), names)
        a.filter(R.id.txtLatestAdded)
        await(listOf("City Lights", "Little Explorers"), names)
        a.year("2023")
        await(listOf("Little Explorers"), names)
        a.year("2023")
        await(listOf("City Lights", "Little Explorers"), names)
        a.filter(R.id.txtFavorite)
        // The Favorite filter finds no favourite series here, so the empty-list message shows.
        await(noData) { a.errorShown() }
    }

    @Test
    fun videoDetailsFavouriteSimilarReportAndTheGateForAnUnpaidAccount() {
        login()
        var a = detail("1001")
        assertEquals("The Long Road", a.text(R.id.txtTitle))
        assertEquals(app.getString(R.string.watch_now), a.text(R.id.txtWatchNow))
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnSeason).visibility)

        a.click(R.id.chkFavorite)
        // The server reports is_favourite as 1 or 0.
        await(1) { serverDetails("1001").is_favourite }
        assertTrue(a.findViewById<CheckBox>(R.id.chkFavorite).isChecked)
        a.click(R.id.chkFavorite)
        await(0) { serverDetails("1001").is_favourite }
        // With the server gone the request fails: the box and the flag go back.
        StubServer.stop()
        a.click(R.id.chkFavorite)
        await(false) { a.findViewById<CheckBox>(R.id.chkFavorite).isChecked }
        // The local details flag goes back to 0 as well.
        assertEquals(0, a.details!!.is_favourite)
        // Restarts the server on the same file and logs in again for the rest of this test.
        StubServer.start(dataFile)
        login()

        // The unpaid account meets the payment dialog for both the movie and its trailer.
        assertPaymentDialog { a.click(R.id.btnWatchNow) }
        assertPaymentDialog { a.click(R.id.btnTrailer) }
        // The dialog's positive button opens the subscription screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(100)
        assertEquals(SubscriptionActivity::class.java.name, nextStarted()!!.component!!.className)

        a.click(R.id.btnReport)
        idle(100)
        // single() requires exactly one ReportIssue fragment on the screen.
        val report = a.supportFragmentManager.fragments.filterIsInstance<ReportIssue>().single().requireView()
        report.findViewById<RadioButton>(R.id.rbVideo).isChecked = true
        report.findViewById<View>(R.id.btnDone).performClick()
        await("Thank you, your report was sent.") { ShadowToast.getTextOfLatestToast() }

        val similar = a.findViewById<RecyclerView>(R.id.rvSimilarContent)
        await(listOf("Quiet Harbor", "Starfall") + (1..8).map { "Extra $it" }) { texts(similar, R.id.txtMovieName) }
        similar.getChildAt(0).performClick()
        assertEquals("1002", nextStarted()!!.getStringExtra("intent_extra_id"))
        // Opening a similar title replaces this screen, which finishes.
        assertTrue(a.isFinishing)

        a = detail("2001")
        // A series has no watch button; the season button opens SeasonEpisodeActivity with the
        // details as a parcelable.
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnWatchNow).visibility)
        a.click(R.id.btnSeason)
        val seasons = nextStarted()!!
        assertEquals(SeasonEpisodeActivity::class.java.name, seasons.component!!.className)
        assertEquals("City Lights", seasons.getParcelableExtra<VideoData>("details")!!.name)
        a.click(R.id.btnViewAll)
        assertTrue(nextStarted()!!.getBooleanExtra("isSeries", false))

        // An id the server does not know shows the error message in the progress layout.
        val missing = Robolectric.buildActivity(VideoDetailActivity::class.java,
            Intent(app, VideoDetailActivity::class.java).putExtra("intent_extra_id", "9999")).setup().get()
        await("This title is not available.") { missing.findViewById<View>(R.id.lyProgress).findViewById<TextView>(R.id.txtErrorMessage).text.toString() }
    }

    @Test
    fun aPaidAccountContinuesAMovieAndAnEpisodeAndOpensTheTrailer() {
        login("pia@example.test", "pia-pass-1")
        // Records 600 000 ms watched of 1 200 000 ms for movie 1001, which is halfway, so the
        // detail screen shows progress 50.
        call<BaseModel> { NetworkCall.updateWatchTime("1001", true, 600_000, 1_200_000, callback = it) }
        // Records 300 000 ms watched of episode 20012; the series screen later resumes that
        // episode at exactly this stop time.
        call<BaseModel> { NetworkCall.updateWatchTime("20012", false, 300_000, 1_200_000, "301", "2001", it) }

        var a = detail("1001")
        assertEquals(app.getString(R.string.txt_continue_watching), a.text(R.id.txtWatchNow))
        assertEquals(50, a.findViewById<ProgressBar>(R.id.continueWatchProgress).progress)
        a.click(R.id.btnTrailer)
        var next = nextStarted()!!
        assertEquals(YoutubePlayerActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", next.getStringExtra("video_url"))
        a.click(R.id.btnWatchNow)
        next = nextStarted()!!
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        assertEquals("1001", next.getParcelableExtra<VideoData>("details")!!.id)

        a = detail("2001")
        await("Play : S1EP2") { a.text(R.id.txtPlayEpisode) }
        // The button waits for the episodes of the last season; until then a press does nothing.
        var episode: Intent? = null
        // The click is repeated inside the poll until the episodes have loaded and a launch is
        // queued.
        idleUntil("the episode to play") { a.click(R.id.btnPlayEpisode); episode = nextStarted(); episode != null }
        val selected = episode!!.getParcelableArrayListExtra<Video>("episodes")!!.single { it.isSelected }
        assertEquals("20012" to 300_000L, selected.id to selected.stop_time)
    }

    @Test
    fun seasonsSwitchPageSearchAndPlayBehindTheGate() {
        login()
        detail("2001").click(R.id.btnSeason)
        // The controller is kept so that the test can apply a configuration change to the same
        // activity.
        val c = Robolectric.buildActivity(SeasonEpisodeActivity::class.java, nextStarted()).setup()
        val s = c.get()
        val episodes = { texts(s.list(R.id.layoutEpisode), R.id.txtTitle) }
        await((1..17).map { "E$it - Episode $it" }, episodes)
        // A rotation inflates the screen again: the episodes stay as they are, and the new search
        // field still searches.
        c.configurationChange(Configuration(s.resources.configuration).apply {
            orientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT
                else Configuration.ORIENTATION_LANDSCAPE })
        await((1..17).map { "E$it - Episode $it" }, episodes)
        val search = s.findViewById<EditText>(R.id.edtSearch)
        search.setText("12")
        // The keyboard's search action sends the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await(listOf("E1 - Episode 12"), episodes)
        assertPaymentDialog { s.list(R.id.layoutEpisode).getChildAt(0).performClick() }
        // Logging in as the paid account replaces the stored user, and the same row then opens the
        // player.
        login("pia@example.test", "pia-pass-1")
        s.list(R.id.layoutEpisode).getChildAt(0).performClick()
        val next = nextStarted()!!
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        assertEquals("200112", next.getParcelableArrayListExtra<Video>("episodes")!!.single { it.isSelected }.id)
        search.setText("")
        // Clearing the search lets its delay pass, and then all 17 episodes return.
        idle(600)
        await(17) { episodes().size }

        val seasons = s.findViewById<RecyclerView>(R.id.rvSeasons)
        await(listOf("Season 1", "Season 2")) { texts(seasons, R.id.txtTitle) }
        // The second season has two episodes.
        seasons.getChildAt(1).performClick()
        await(listOf("E1 - Episode 1", "E2 - Episode 2"), episodes)
        search.setText("99")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await(noData) { s.errorShown() }
        // The message stays: an empty first page asks for no second one, whose answer would hide it.
        idle(100); Thread.sleep(500); idle(100)
        assertEquals(noData, s.errorShown())
    }

    @Test
    fun requestContentLooksUpPreviewsAndSubmitsAndRefusesAnEmptyId() {
        login()
        val a = Robolectric.buildActivity(RequestContentActivity::class.java).setup().get()
        val id = a.findViewById<EditText>(R.id.etSourceId)
        // Done with an empty id shows only a toast.
        a.click(R.id.btnDone)
        assertEquals("please enter Source ID", ShadowToast.getTextOfLatestToast())

        id.setText("tt0000002")
        a.findViewById<RadioButton>(R.id.rbImdb).isChecked = true
        a.findViewById<CheckBox>(R.id.chkMovie).isChecked = true
        a.click(R.id.btnDone)
        // An unknown id gives a toast and leaves the details section hidden.
        await("No title found for this id.") { ShadowToast.getTextOfLatestToast() }
        assertEquals(View.GONE, a.findViewById<View>(R.id.llDetails).visibility)

        id.setText("tt0000001")
        a.click(R.id.btnDone)
        await(View.VISIBLE) { a.findViewById<View>(R.id.llDetails).visibility }
        assertEquals(listOf("Harbor Lights", "2018-06-01", "7.2/10", "Directors:Ann Vale"),
            listOf(R.id.tvTitle, R.id.txtDate, R.id.tvRateing, R.id.txtDirectors).map { a.text(it) })
        a.click(R.id.btnSubmit)
        await("Your request was saved.") { ShadowToast.getTextOfLatestToast() }
        // A saved request closes the screen.
        assertTrue(a.isFinishing)

        // A second request for the same title is refused by the server, and the screen stays open.
        val again = Robolectric.buildActivity(RequestContentActivity::class.java).setup().get()
        again.findViewById<EditText>(R.id.etSourceId).setText("tt0000001")
        again.findViewById<CheckBox>(R.id.chkMovie).isChecked = true
        again.findViewById<RadioButton>(R.id.rbImdb).isChecked = true
        again.click(R.id.btnDone)
        await(View.VISIBLE) { again.findViewById<View>(R.id.llDetails).visibility }
        again.click(R.id.btnSubmit)
        await(true) { ShadowToast.getTextOfLatestToast().endsWith("You already requested this title.") }
        assertFalse(again.isFinishing)
    }
}
