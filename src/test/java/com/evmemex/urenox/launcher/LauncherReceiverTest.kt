/*
 * Sends the boot broadcast to the manifest-registered receiver and checks that it starts the
 * splash screen only while the auto-start setting is on.
 */
package com.evmemex.urenox.launcher

import android.content.Intent
import android.os.Looper
import com.evmemex.urenox.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The boot broadcast reaching LauncherReceiver through the manifest. */
@RunWith(RobolectricTestRunner::class)
class LauncherReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun boot(): Intent? {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper lets the receiver run, and nextStartedActivity removes the intent
        // it returns, so each call sees only what its own broadcast started, or null.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun bootLaunchesTheAppOnlyWhenAutoStartIsOn() {
        LauncherUtils.setAutoStartup(false)
        assertNull(boot())
        LauncherUtils.setAutoStartup(true)
        // Only the started component's class is checked, not its flags or extras.
        assertEquals(SplashActivity::class.java.name, boot()!!.component!!.className)
    }
}
