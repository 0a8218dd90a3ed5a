/*
 * Robolectric tests of app start-up against the node stub server, which starts in @BeforeClass so
 * the Application already points at it. They check that the manifest's Application is Controller's
 * instance and loads the country list, and that the socket and the server's online flag follow the
 * app into the foreground and out of it.
 */
package com.evmemex.urenox

import com.evmemex.urenox.activity.AppStartTest
import com.evmemex.urenox.region.RegionManager
import com.evmemex.urenox.socket.SocketIO
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Application the manifest names, started as the program starts. */
@RunWith(RobolectricTestRunner::class)
class ControllerTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Test
    fun controllerStartsFromTheManifestAndLoadsTheCountryList() {
        assertSame(RuntimeEnvironment.getApplication(), Controller.getInstance())
        // The list arrives asynchronously, so the looper runs until it is filled.
        idleUntil("the country list") { RegionManager.getCountries().isNotEmpty() }
        assertEquals(listOf("1"), RegionManager.getCountries().first { it.name == "Canada" }.callingCodes)
    }

    @Test
    fun theAppInTheForegroundIsOnlineWithItsSocketAndInTheBackgroundOffline() {
        AppStartTest.typeAndLogin("vera@example.test", "vera-pass-1")
        assertEquals("DashboardActivity", AppStartTest.nextScreen())
        fun online() = JsonParser.parseString(StubServer.get("__test/otp?email=vera@example.test")).asJsonObject["online"].asBoolean
        // Logging in alone connects nothing; only the launched app goes online.
        assertFalse(SocketIO.socket.connected() || online())

        AppStartTest.launch()
        idleUntil("the socket and the online status") { SocketIO.socket.connected() && online() }
        // Pausing and stopping the launched screen sends the app to the background.
        AppStartTest.splash.pause().stop()
        idleUntil("no socket and the offline status") { !SocketIO.socket.connected() && !online() }
    }
}
