/*
 * Drives FirebaseNotificationService through Robolectric with push and token intents and checks
 * what reaches the app and the server started for the class. The push helper builds a fresh
 * service, delivers one intent and drains the main looper, so main-thread work the service posted
 * has run before the next assertion. Effects on the server come later and are polled with
 * idleUntil through serverRead. Both tests depend on their own order of steps: the logged-out case
 * comes first and login through AppStartTest after it.
 */
package com.evmemex.urenox.notifier

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.AppStartTest
import com.evmemex.urenox.activity.RequestContentActivity
import com.evmemex.urenox.dialog.NotificationListDialog
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.PreferenceManager
import com.google.firebase.messaging.FirebaseMessagingService
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push messages and token refreshes reaching FirebaseNotificationService, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    /**
     * StubServer starts once before the first test and stops after the last, so both tests share
     * one server and whatever state the first leaves on it.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /** Hands the intent to the service as the push service would. */
    private fun push(action: String, vararg extras: Pair<String, String>) {
        // Extras are string pairs only; with none, the intent carries the action alone, which is
        // how the data-less message is sent.
        val intent = Intent(action).apply { extras.forEach { putExtra(it.first, it.second) } }
        // startCommand(0, 1) passes no flags and start id 1; a new service instance is created for
        // every push.
        Robolectric.buildService(FirebaseNotificationService::class.java, intent).create().startCommand(0, 1)
        // Draining the main looper lets work the service posted run before push returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The query uses the token AppHelper holds at the moment of the call, so these reads return
     * the user's data only after loginVera has run.
     */
    private fun serverRead(path: String) = JSONObject(StubServer.get("$path?api_token=${AppHelper.apiToken}"))

    /**
     * Fails the test unless the dashboard is the next screen after login.
     */
    private fun loginVera() {
        AppStartTest.typeAndLogin("vera@example.test", "vera-pass-1")
        assertEquals("DashboardActivity", AppStartTest.nextScreen())
    }

    @Test
    fun messageWhileLoggedInShowsTheServersNotificationsAndMarksThemRead() {
        // Counts local broadcasts of action_new_notification for the whole test.
        var told = 0
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
            object : BroadcastReceiver() { override fun onReceive(c: Context, i: Intent) { told++ } },
            IntentFilter("action_new_notification"))
        // Logged out, and then a message without data: neither reaches the screens.
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "title" to "New")
        loginVera()
        // The screen is set up after login so that it is open to host the notification list dialog
        // when the typed message arrives.
        val screen = Robolectric.buildActivity(RequestContentActivity::class.java).setup()
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        // Zero here shows that neither the logged-out push nor the empty one broadcast.
        assertEquals(0, told)

        // With a type extra of general_notification, the message is expected to lead to a server
        // request and the list dialog.
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "title" to "New", "type" to "general_notification")
        // The list is looked up as the latest dialog: screens left open by earlier test classes
        // hear the broadcast too, and the first answer from the server is the one shown.
        idleUntil("the notification list") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnClose)?.isShown == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView is measured and laid out by hand so its rows exist to be read; 1000 px
        // leaves room for both expected rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtTitle).text.toString() }
        assertEquals(listOf("Welcome", "Your account"), titles)
        // Marking as read happens on the server after the list shows, so it is polled until
        // get_notifications returns no data.
        idleUntil("the notifications read") { serverRead("api/get_notifications").getJSONArray("data").length() == 0 }
        // The list is not saved: a recreated screen closes the dialog rather than show it empty.
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is NotificationListDialog })
        // Recreating runs the activity through destroy and create again; the dialog is expected
        // not to come back.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is NotificationListDialog })
    }

    @Test
    fun newTokenIsSentToTheServerOnlyWhenLoggedIn() {
        push(FirebaseMessagingService.ACTION_NEW_TOKEN, "token" to "token-before-login")
        assertNull(PreferenceManager.getInstance().getString("fire_base_token"))
        loginVera()
        push(FirebaseMessagingService.ACTION_NEW_TOKEN, "token" to "token-after-login")
        idleUntil("the token on the server") {
            serverRead("api/profile").getJSONObject("data").optString("device_token") == "token-after-login"
        }
        assertEquals("token-after-login", PreferenceManager.getInstance().getString("fire_base_token"))
    }
}
