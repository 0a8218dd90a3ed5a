/*
 * Drives the app the way a user starts it: from the launcher intent, and through the login form,
 * against the stub server. launch() runs the start-up provider and SplashActivity, then reports
 * the short class name of the first screen they start. typeAndLogin submits the login form without
 * waiting, and nextScreen() polls for the screen that results. The companion's helpers are also
 * called from other test classes, which is why splash keeps the controller of the latest launch.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.idleUntil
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** The start from the launcher and the login, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Static JUnit class hooks, so one server serves all tests in this class.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()

        /** The screen the app opens next, waiting for the network and the clock. */
        fun nextScreen(): String {
            // Robolectric's nextStartedActivity removes the intent it returns, so each call
            // consumes one started screen; the loop keeps polling until one appears.
            var next: Intent? = null
            idleUntil("a screen to open") {
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null
            }
            // Keeps only the text after the last dot; for example, ".activity.LoginActivity"
            // becomes "LoginActivity".
            return next!!.component!!.shortClassName.substringAfterLast('.')
        }

        /** The launcher's screen of the last launch(). */
        lateinit var splash: ActivityController<SplashActivity>

        fun launch(): String {
            // The launcher intent is the one the package manager resolves for this package, which
            // is the intent a home screen would send.
            val launcher = RuntimeEnvironment.getApplication().packageManager
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
            // The host's part that Robolectric leaves out: the manifest's start-up provider before the first screen.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.evmemex.urenox.androidx-startup")
            // setup() takes the splash screen through create, start and resume; which screen comes
            // next is left to its own logic.
            splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
            return nextScreen().also { println("Screen reached: $it") }
        }

        /**
         * Returns right after the click; the login request is still in flight, so callers must
         * poll with nextScreen() or idleUntil.
         */
        fun typeAndLogin(user: String, password: String): Activity {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<TextView>(R.id.edtUserName).text = user
            login.findViewById<TextView>(R.id.edtPassword).text = password
            login.findViewById<TextView>(R.id.btnLogin).performClick()
            return login
        }
    }

    @Test
    fun newInstallReachesLogin() {
        // With no stored login, the first launch is expected to land on the login screen.
        assertEquals("LoginActivity", launch())
    }

    @Test
    fun loginReachesDashboardAndTheNextStartGoesThere() {
        // After a successful login, a later launch within the same test is expected to skip the
        // login screen.
        typeAndLogin("vera@example.test", "vera-pass-1")
        assertEquals("DashboardActivity", nextScreen())
        assertEquals("DashboardActivity", launch())
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        typeAndLogin("vera@example.test", "not-her-password")
        idleUntil("the alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(shadowOf(alert).message.toString().contains("These credentials do not match our records."))
        // A failed login must show the server's message and open no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
