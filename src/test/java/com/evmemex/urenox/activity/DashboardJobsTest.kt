/*
 * Exercises the dashboard for a logged-in but unpaid account against the stub server, which is fed
 * an enlarged copy of the seed data. openDashboard logs in through AppStartTest, starts its own
 * DashboardActivity, and waits until the channel row, the slider and the unpaid warning are all
 * showing. Every test therefore begins with that warning as the latest alert, and checks for a new
 * alert compare against it. Each controller passed through start() is recorded and torn down after
 * the test, so timers such as the slider's do not outlive it.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.utility.AppHelper
import com.google.gson.JsonParser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The dashboard's jobs for a logged-in, unpaid account, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    companion object {
        /** The seeded data with twelve more channels, so the top channels row has a second page. */
        @BeforeClass @JvmStatic fun startServer() {
            // Reads the shared seed file, relative to the working directory, and leaves it
            // unchanged; the edits go to a temporary copy.
            val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
            val channels = data.getAsJsonArray("channels")
            // deepCopy keeps the edits off the original channel; for example, n = 12 gives id and
            // number "912" and the name "Extra 12", the channel the paging test expects at
            // position 15.
            for (n in 1..12) channels.add(channels[0].deepCopy().asJsonObject.apply {
                addProperty("id", "${900 + n}"); addProperty("number", "${900 + n}"); addProperty("name", "Extra $n")
            })
            // The temporary file is deleted when the JVM exits.
            StubServer.start(File.createTempFile("dashboard", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Screens started here; closed after each test, so no slider timer outlives it. */
    private val started = ArrayList<ActivityController<out Activity>>()

    /**
     * With setup false, only create and start run and resume does not, which lets a test read what
     * the screen shows from stored data alone; either way, the controller is recorded for
     * teardown.
     */
    private fun <T : Activity> start(type: Class<T>, setup: Boolean = true): T =
        Robolectric.buildActivity(type).also { started += it }.run { if (setup) setup() else create().start() }.get()

    /**
     * Pause, stop and destroy are called in lifecycle order on every recorded screen.
     */
    @After fun closeScreens() = started.forEach { it.pause().stop().destroy() }

    /**
     * Each row is an included layout holding its own list; the series-category row keeps its
     * titles under a different list id, hence the parameter.
     */
    private fun row(dash: DashboardActivity, id: Int, list: Int = R.id.recyclerView) =
        dash.findViewById<View>(id).findViewById<RecyclerView>(list)

    /**
     * Reads only the children that are laid out, not the whole adapter, so items off screen are
     * not included.
     */
    private fun texts(list: View, textId: Int) =
        (0 until (list as ViewGroup).childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }

    /**
     * Consuming the dashboard intent here keeps it from being mistaken for a screen opened later
     * in the test.
     */
    private fun openDashboard(): DashboardActivity {
        AppStartTest.typeAndLogin("vera@example.test", "vera-pass-1")
        assertEquals("DashboardActivity", AppStartTest.nextScreen())
        val dash = start(DashboardActivity::class.java)
        idleUntil("the rows, the slider and the subscription warning") {
            (row(dash, R.id.lyTopChannels).adapter?.itemCount ?: 0) > 0 &&
                (dash.findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0) > 0 && latestAlert()?.isShowing == true
        }
        return dash
    }

    /**
     * Consumes the intent it returns, so assertNull after an action means that action opened
     * nothing.
     */
    private fun nextScreen(): Intent? = shadowOf(app).nextStartedActivity

    private fun latestAlert() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    private fun message(alert: AlertDialog?) = shadowOf(alert).message.toString()

    /**
     * Needs the item to be bound; the !! fails if that position is not laid out.
     */
    private fun click(row: RecyclerView, position: Int) {
        row.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun rowsFillFromTheServerAndFromTheCacheOnTheNextStart() {
        val dash = openDashboard()
        val trending = listOf("City Lights", "Robot Pals", "The Long Road")
        assertEquals(trending, texts(row(dash, R.id.lyTrendingMoviesSeries), R.id.txtMovieName).sorted())
        assertEquals(listOf("Starfall"), texts(row(dash, R.id.lyUpcoming), R.id.txtMovieName))
        assertEquals(listOf("Action", "Drama", "Kids"), texts(row(dash, R.id.lyMoviesCategory), R.id.tv_cat))
        // The first page of the channel row holds 15 entries; the paging test below expects one
        // more once the end is reached.
        assertEquals(15, row(dash, R.id.lyTopChannels).adapter!!.itemCount)
        // The favourite-channels row is expected to stay hidden for this account.
        assertEquals(View.GONE, dash.findViewById<View>(R.id.lyFavChannels).visibility)
        assertEquals(3, dash.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        assertTrue(trending.containsAll(texts(dash.findViewById(R.id.viewPager), R.id.tv_title)))

        // The next start of the process shows the stored rows before any answer from the server.
        AppHelper.dashboardData = null
        // The in-memory dashboard data was cleared just above, so these counts can only come from
        // data stored by the first screen.
        val next = start(DashboardActivity::class.java, setup = false)
        assertEquals(3, row(next, R.id.lyTrendingMoviesSeries).adapter!!.itemCount)
        assertEquals(3, next.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
    }

    @Test
    fun rowPagingAsksForTheNextPage() {
        val channels = row(openDashboard(), R.id.lyTopChannels)
        // Scrolling to the last of the 15 items is expected to request the next page, which brings
        // the count to 16.
        channels.scrollToPosition(14)
        idleUntil("the second page") { channels.adapter!!.itemCount == 16 }
        channels.scrollToPosition(15)
        idleUntil("the last channel") { channels.findViewHolderForAdapterPosition(15) != null }
        assertEquals("Extra 12", channels.findViewHolderForAdapterPosition(15)!!.itemView.findViewById<TextView>(R.id.txtName).text)
    }

    @Test
    fun sliderRowsAndCategoriesOpenTheirContentAndChannelsStayBehindTheGate() {
        val dash = openDashboard()
        // Which trending title fills the first slider page is not fixed, so the id only has to be
        // one of the three.
        dash.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).performClick()
        val slide = nextScreen()!!
        assertEquals(VideoDetailActivity::class.java.name, slide.component!!.className)
        assertTrue(slide.getStringExtra("intent_extra_id") in listOf("1001", "1003", "2001"))
        click(row(dash, R.id.lyUpcoming), 0)
        assertEquals("1005", nextScreen()!!.getStringExtra("intent_extra_id"))

        // The series row starts on its first category; clicking the second category is expected to
        // swap the titles shown in the inner list.
        assertEquals(listOf("City Lights"), texts(row(dash, R.id.lySeriesCategory, R.id.item_recyclerView), R.id.txtMovieName))
        click(row(dash, R.id.lySeriesCategory), 1)
        idleUntil("the Kids series") {
            texts(row(dash, R.id.lySeriesCategory, R.id.item_recyclerView), R.id.txtMovieName) == listOf("Little Explorers")
        }

        // The start-up warning is already the latest alert, so it is kept here and the channel tap
        // is proven by a different alert object appearing.
        val before = latestAlert()
        click(row(dash, R.id.lyTopChannels), 0)
        idleUntil("the payment dialog") { latestAlert() !== before && latestAlert()?.isShowing == true }
        assertEquals(dash.getString(R.string.payment_error_message), message(latestAlert()))
        // Channels are gated for an unpaid account: a payment alert shows, and no screen opens.
        assertNull(nextScreen())
    }

    @Test
    fun menuButtonsOpenTheirScreensAndDialogs() {
        val dash = openDashboard()
        fun clickMenu(id: Int) = dash.findViewById<View>(id).performClick()
        // Movies and series open the same list screen, told apart by the isSeries extra checked in
        // the loop.
        val screens = mapOf(R.id.linMovieTab to VideoListActivity::class.java, R.id.linSeries to VideoListActivity::class.java,
            R.id.linConfiguration to ConfigurationActivity::class.java, R.id.linRequestContent to RequestContentActivity::class.java)
        for ((id, screen) in screens) {
            clickMenu(id)
            val intent = nextScreen()!!
            assertEquals(screen.name, intent.component!!.className)
            if (screen == VideoListActivity::class.java) assertEquals(id == R.id.linSeries, intent.getBooleanExtra("isSeries", false))
        }
        // Dialogs are found by their fragment tag, and each is waited for until it is actually
        // showing.
        val dialogs = mapOf(R.id.ll_speed_test to "SpeedTestDialog", R.id.ll_switch_player to "AppPlayerDialog",
            R.id.ll_user to "UserConfigurationDialog", R.id.linLogout to "ConfirmationDialog")
        for ((id, dialog) in dialogs) {
            clickMenu(id)
            idleUntil(dialog) { (dash.supportFragmentManager.findFragmentByTag(dialog) as DialogFragment?)?.dialog?.isShowing == true }
        }
        clickMenu(R.id.ll_keyboard)
        assertTrue(shadowOf(dash.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        // Live TV is gated the same way as a channel tap: a new payment alert and no started
        // screen.
        val before = latestAlert()
        clickMenu(R.id.linLiveTv)
        assertNotSame(before, latestAlert())
        assertEquals(dash.getString(R.string.payment_error_message), message(latestAlert()))
        assertNull(nextScreen())
    }

    @Test
    fun typedChannelNumberGoesToLiveTvThroughTheGate() {
        val dash = openDashboard()
        val before = latestAlert()
        // Keys 1 and 0, then the field's last digit 2, make "102", which the toast is expected to
        // show.
        dash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1))
        dash.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0))
        // The on-screen keyboard's field adds its last digit; a letter adds nothing.
        dash.findViewById<TextView>(R.id.et_keyboard).text = "2"
        dash.findViewById<TextView>(R.id.et_keyboard).text = "2x"
        // Removing the letter leaves "2": a deletion adds no digit.
        dash.findViewById<EditText>(R.id.et_keyboard).text.delete(1, 2)
        assertEquals("102", ShadowToast.getTextOfLatestToast().toString())
        // Nothing has opened yet; the number is acted on after a delay, hence the wait for a new
        // alert.
        assertTrue(latestAlert() === before)
        idleUntil("the number to be opened") { latestAlert() !== before }
        assertEquals(dash.getString(R.string.payment_error_message), message(latestAlert()))
        assertNull(nextScreen())
    }

    @Test
    fun unpaidAccountIsWarnedAtStartAndSentToTheSubscription() {
        val dash = openDashboard()
        val alert = latestAlert()!!
        assertEquals(dash.getString(R.string.payment_error_message), message(alert))
        // The warning's positive button is expected to open the subscription screen with the
        // boolean extra false; the default true in the lookup makes a missing extra fail.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        idleUntil("the subscription screen") { next = nextScreen(); next != null }
        val intent = next!!
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)
        assertEquals(false, intent.getBooleanExtra("intent_extra_boolean", true))
    }

    @Test
    fun aDashboardOpenedForLiveTvStillLoadsItsRowsAndSlider() {
        AppStartTest.typeAndLogin("vera@example.test", "vera-pass-1")
        AppStartTest.nextScreen()
        // Even when started with the Live TV flag, the dashboard must still fill its rows and
        // slider.
        val intent = Intent(app, DashboardActivity::class.java).putExtra("defaultLiveTv", true)
        val dash = Robolectric.buildActivity(DashboardActivity::class.java, intent).also { started += it }.setup().get()
        idleUntil("the rows and the slider") {
            (row(dash, R.id.lyTopChannels).adapter?.itemCount ?: 0) > 0 &&
                (dash.findViewById<ViewPager>(R.id.viewPager).adapter?.count ?: 0) > 0
        }
    }

    @Test
    fun unusedDashboardVariantsStartAndFillTheirRows() {
        AppStartTest.typeAndLogin("vera@example.test", "vera-pass-1")
        AppStartTest.nextScreen()
        // Both alternate dashboard screens are only checked for starting and loading some data.
        val new = start(DashboardNewActivity::class.java)
        idleUntil("the new dashboard's rows") { (new.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 }
        val old = start(DashboardOldActivity::class.java)
        idleUntil("the old dashboard's data") { old.findViewById<View>(R.id.layoutData).visibility == View.VISIBLE }
    }
}
