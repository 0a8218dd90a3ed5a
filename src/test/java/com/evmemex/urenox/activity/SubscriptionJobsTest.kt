/*
 * Runs the subscription flows end to end under Robolectric against the stub server's seed data,
 * reusing the login, dialog and alert helpers from SettingsJobsTest's companion. plans() opens the
 * plan list from the settings screen's configuration dialog and waits until both seeded plans are
 * laid out. When it is reached through the current-plan row, it first answers the no-plan offer.
 * Purchases go through the Stripe library, whose test switch decides whether payment succeeds.
 * Each test checks the result both in the app's stored user and in the server's profile.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.SettingsJobsTest.Companion.dialogView
import com.evmemex.urenox.activity.SettingsJobsTest.Companion.latestAlert
import com.evmemex.urenox.activity.SettingsJobsTest.Companion.loginAs
import com.evmemex.urenox.activity.SettingsJobsTest.Companion.nextActivity
import com.evmemex.urenox.activity.SettingsJobsTest.Companion.serverJson
import com.evmemex.urenox.activity.SettingsJobsTest.Companion.tap
import com.evmemex.urenox.activity.SettingsJobsTest.Companion.text
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.utility.AppHelper
import com.stripe.android.Stripe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plans, purchases and the current plan against stubs/server and the Stripe stand-in (issue 14, item 7). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {

    companion object {
        /**
         * start() without a file serves the seed data unchanged.
         */
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private fun settings(): ConfigurationActivity =
        Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()

    /** The plan screen as the settings screen opens it, once its list has come from the server. */
    private fun plans(screen: ConfigurationActivity, row: Int): SubscriptionActivity {
        screen.findViewById<View>(R.id.linAppConfiguration).performClick()
        screen.supportFragmentManager.dialogView("AppConfigurationDialog").tap(row)
        // Only the current-plan row meets the no-plan offer first; the purchase row goes straight
        // to the plan screen.
        if (row == R.id.linMySubscription) {
            // Without a plan there is nothing to show: the offer to buy one instead.
            val offer = latestAlert()
            assertEquals(screen.getString(R.string.you_dont_have_any_plan), shadowOf(offer).message.toString())
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // The settings screen only queues the launch intent, so the test builds
        // SubscriptionActivity from it.
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, nextActivity()).setup().get()
        val list = plans.findViewById<RecyclerView>(R.id.recyclerView)
        // Two laid-out rows mean that both seeded plans have arrived and are bound.
        idleUntil("the plans") { list.childCount == 2 }
        return plans
    }

    /**
     * getChildAt indexes the rows that are laid out. Here these match adapter positions, since the
     * list of two plans starts unscrolled.
     */
    private fun planRow(plans: SubscriptionActivity, index: Int): View =
        plans.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(index)

    @Test
    fun theServersPlansAreListedAndAnUnpaidPurchaseStartsNone() {
        val token = loginAs("vera@example.test", "vera-pass-1")
        val plans = plans(settings(), R.id.linMySubscription)
        assertEquals("Basic Monthly", planRow(plans, 0).text(R.id.txtTitle))
        assertEquals("$ 99", planRow(plans, 1).text(R.id.txtPrice))
        assertEquals("Yearly", planRow(plans, 1).text(R.id.txtDuration))

        // With payments failing, tapping a plan ends in an alert and the plan screen stays open.
        // Neither the server nor the app records a subscription.
        planRow(plans, 0).performClick()
        val alert = latestAlert()
        assertTrue(shadowOf(alert).message.toString().startsWith("Payment method not authorised"))
        assertFalse(plans.isFinishing)
        assertTrue(serverJson("api/profile", token)["data"].asJsonObject["expires_at"].isJsonNull)
        assertFalse(AppHelper.hasSubscription())
    }

    @Test
    fun aPaidPurchaseStartsThePlanOpensTheGateAndItsRenewalCanBeCancelled() {
        val token = loginAs("paul@example.test", "paul-pass-1")
        val screen = settings()
        // Without a subscription, opening live TV shows the payment alert instead of starting the
        // player.
        screen.openLiveTVActivity(ChannelData())
        assertEquals(screen.getString(R.string.payment_error_message), shadowOf(latestAlert()).message.toString())
        latestAlert().dismiss()

        val plans = plans(screen, R.id.linSubscription)
        // Payments succeed only inside the try; the finally block switches them off again even if
        // the purchase times out.
        Stripe.setPaymentsSucceedForTest(true)
        try {
            planRow(plans, 1).performClick()
            // The plan screen finishes once the purchase has gone through.
            idleUntil("the purchase") { plans.isFinishing }
        } finally {
            Stripe.setPaymentsSucceedForTest(false)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(plans).resultCode)
        val profile = serverJson("api/profile", token)["data"].asJsonObject
        assertEquals("Premium Yearly", profile["active_subscription"].asJsonObject["name"].asString)
        // The app refreshes its stored profile after the purchase, so the test waits for it before
        // comparing the expiry with the server's.
        idleUntil("the profile refresh") { AppHelper.hasSubscription() }
        assertEquals(profile["expires_at"].asString, AppHelper.getUserDetail()!!.expires_at)
        screen.openLiveTVActivity(ChannelData())
        assertEquals(LiveTVActivity::class.java.name, nextActivity().component!!.className)

        screen.findViewById<View>(R.id.linAppConfiguration).performClick()
        screen.supportFragmentManager.dialogView("AppConfigurationDialog").tap(R.id.linMySubscription)
        val current = screen.supportFragmentManager.dialogView("CurrentSubscriptionDialog")
        idleUntil("the plan in use") { current.text(R.id.txtPlanName) == "Premium Yearly" }
        assertEquals("Yearly", current.text(R.id.txtDuration))
        // Cancelling renewal sets the server's subscription status to cancelled, while the app
        // still reports an active subscription.
        current.tap(R.id.btnCancelRenewal)
        idleUntil("the cancelled renewal") {
            serverJson("api/profile", token)["data"].asJsonObject["active_subscription"].asJsonObject["status"].asString == "cancelled"
        }
        assertTrue(AppHelper.hasSubscription())
    }
}
