/*
 * Runs two Robolectric tests against one stub server that is shared for the whole class. The first
 * test logs in an unpaid account and expects a payment dialog in place of any new screen. Its
 * positive button opens SubscriptionActivity, and launching the app again brings the same dialog
 * back. The second test searches the channel list for text that matches nothing, then clears the
 * search.
 */
package com.evmemex.urenox.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.LiveTvJobsTest.Companion.login
import com.evmemex.urenox.activity.LiveTvJobsTest.Companion.open
import com.evmemex.urenox.activity.LiveTvJobsTest.Companion.rows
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
import org.robolectric.shadows.ShadowAlertDialog

/** The gate before Live TV and the list's empty answer, on the seeded data (no account has paid). */
@RunWith(RobolectricTestRunner::class)
class LiveTvRulesTest {

    /**
     * The server starts before the first test and stops after the last, so both tests run against
     * the same server.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Test
    fun anUnpaidAccountGetsThePaymentDialogInsteadOfLiveTv() {
        val app = RuntimeEnvironment.getApplication()
        // Waits for the latest alert dialog to show and checks that it carries the payment error
        // message. It returns the dialog so the caller can click it or just confirm that it came
        // back.
        fun paymentDialog(): AlertDialog {
            idleUntil("the payment dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals(app.getString(R.string.payment_error_message), shadowOf(dialog).message)
            // nextStartedActivity takes the entry off Robolectric's queue, so null here means
            // nothing was started since the last read.
            assertNull(shadowOf(app).nextStartedActivity)
            return dialog
        }
        AppStartTest.typeAndLogin("paul@example.test", "paul-pass-1")
        paymentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs whatever the click left on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // This read takes the activity started by the click.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Builds SplashActivity with the app's launcher intent, as a fresh start would, so the
        // gate runs again from the top.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        paymentDialog()
    }

    @Test
    fun aSearchWithoutMatchesSaysSoAndClearingItBringsTheListBack() {
        // The helpers come from LiveTvJobsTest's companion, so this test signs in and opens the
        // list the same way those tests do.
        login("vera@example.test", "vera-pass-1")
        val a = open().get()
        // No channel matches this text, so the list must empty and the error view must appear with
        // the no-data message.
        a.binding.edtSearchChannel.setText("nothing like this")
        idleUntil("the empty answer") { a.binding.layoutErrorView.root.visibility == View.VISIBLE }
        assertEquals(a.getString(R.string.no_data_exist), a.binding.layoutErrorView.txtMsg.text.toString())
        assertTrue(rows(a).isEmpty())
        // An empty search must refill the rows and hide the error view again.
        a.binding.edtSearchChannel.setText("")
        idleUntil("the list") { rows(a).isNotEmpty() }
        assertEquals(View.GONE, a.binding.layoutErrorView.root.visibility)
    }
}
