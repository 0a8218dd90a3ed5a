/*
 * Drives the sign-up, one-time code, password-reset and logout screens end to end in Robolectric
 * against the node stub server, with one server per test class. The companion helpers type into
 * views by id and tap them. They read the code the server issued for an email through its test
 * endpoint, and play a screen started for a result before handing its result code and intent back
 * to the caller. Network answers and posted work arrive later, so every check waits with
 * idleUntil.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.utility.AppHelper
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The account jobs (sign-up, one-time code, password reset, logout), against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()

        /** The intent of the next screen the app starts, waiting for the network and the clock. */
        fun started(): Intent {
            var next: Intent? = null
            // Each read of nextStartedActivity removes that intent from the queue, so the first
            // non-null one is kept in next; the !! below holds because the wait only ends when it
            // is set, or else throws on timeout.
            idleUntil("a screen to open") {
                next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null
            }
            return next!!
        }

        /**
         * Each pair is a view id and its text; EditText is a TextView, so input fields are found
         * this way.
         */
        fun type(screen: Activity, vararg fields: Pair<Int, String>) =
            fields.forEach { (id, text) -> screen.findViewById<TextView>(id).text = text }

        fun tap(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

        fun otp(email: String): String = JSONObject(StubServer.get("/__test/otp?email=$email")).getString("otp")

        /** Types the code into the six boxes and taps Verify. */
        fun enterCode(screen: Activity, code: String) {
            // Box i gets code[i], so the code needs at least six characters.
            listOf(R.id.edtOTP1, R.id.edtOTP2, R.id.edtOTP3, R.id.edtOTP4, R.id.edtOTP5, R.id.edtOTP6)
                .forEachIndexed { i, id -> type(screen, id to code[i].toString()) }
            tap(screen, R.id.btnVerify)
        }

        /** Runs the screen that [caller] started for a result until it closes, and hands the result back. */
        fun <T : Activity> answer(caller: Activity, request: Intent, screen: Class<T>, steps: (T) -> Unit): T {
            // setup() takes the screen through create, start and resume, with the request as its
            // intent.
            val callee = Robolectric.buildActivity(screen, request).setup().get()
            steps(callee)
            idleUntil("${screen.simpleName} to close") { callee.isFinishing }
            // The caller receives the finished screen's result as if the platform had returned it
            // for this request.
            shadowOf(caller).receiveResult(request, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
            return callee
        }

        fun logIn(user: String, password: String): Activity =
            Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
                type(it, R.id.edtUserName to user, R.id.edtPassword to password)
                tap(it, R.id.btnLogin)
            }

        /** Logs paul in through the login screen (his live TV start stays behind the gate). */
        fun loggedInToken(): String {
            logIn("paul@example.test", "paul-pass-1")
            idleUntil("the login") { AppHelper.isLogin }
            // Reached only after isLogin is true, when the token is expected to be set.
            return AppHelper.apiToken!!
        }

        /** Whether the next screens started include [screen]. */
        fun nextIs(screen: Class<*>): Boolean {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Drains the started-activity queue up to the first match: a miss empties it, and
            // intents before a match are lost.
            return generateSequence { app.nextStartedActivity }.any { it.component?.className == screen.name }
        }

        /** Answers the open ConfirmationDialog with [button]. */
        fun confirm(screen: AppCompatActivity, button: Int) {
            // Runs posted work so the dialog fragment is added before it is looked up by its tag.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag("ConfirmationDialog") as DialogFragment
            (dialog.dialog as AlertDialog).getButton(button).performClick()
        }

        /** Waits for an alert that shows [text]. */
        fun awaitAlert(text: String) = idleUntil("an alert with \"$text\"") {
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)
                ?.let { it.isShowing && shadowOf(it).message.toString().contains(text) } == true
        }
    }

    @Test
    fun signUpVerifiesTheCodeThenTheUnpaidPurchaseFailsAndSignUpCloses() {
        val email = "nina@example.test"
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        type(signUp, R.id.edtUserName to "Nina", R.id.edtEmail to email, R.id.edtPhoneNumber to "5550100",
            R.id.edtPassword to "nina-pass-1", R.id.edtConfirmPassword to "nina-pass-1")
        tap(signUp, R.id.btnSignUp)
        // The first screen sign-up opens is the code screen, and after it the plans.
        val toCode = started()
        assertEquals(VerificationCodeActivity::class.java.name, toCode.component!!.className)
        answer(signUp, toCode, VerificationCodeActivity::class.java) { enterCode(it, otp(email)) }
        assertTrue(AppHelper.isLogin)
        // A used code is cleared on the server.
        assertTrue(JSONObject(StubServer.get("/__test/otp?email=$email")).isNull("otp"))

        val toPlans = started()
        assertEquals(SubscriptionActivity::class.java.name, toPlans.component!!.className)
        // Taps the first plan; the stub declines the payment, and the profile then shows neither
        // an expiry nor an active subscription.
        answer(signUp, toPlans, SubscriptionActivity::class.java) { plans ->
            val list = plans.findViewById<RecyclerView>(R.id.recyclerView)
            idleUntil("the plans") { list.childCount > 0 }
            list.getChildAt(0).performClick()
            awaitAlert("declined")
            val profile = JSONObject(StubServer.get("api/profile?api_token=${AppHelper.apiToken}")).getJSONObject("data")
            assertTrue(profile.isNull("expires_at") && profile.isNull("active_subscription"))
            plans.onBackPressed()
        }
        // Closing the plans screen also finishes sign-up.
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun unverifiedLoginGoesToTheCodeWhereAWrongOneFailsAndAResentOneLogsIn() {
        val email = "uma@example.test"
        val login = logIn(email, "uma-pass-1")
        val toCode = started()
        assertEquals(VerificationCodeActivity::class.java.name, toCode.component!!.className)
        answer(login, toCode, VerificationCodeActivity::class.java) { code ->
            enterCode(code, "000000")
            // A wrong code shows the invalid alert; resending then issues a new code, which otp
            // reads next.
            awaitAlert("The verification code is invalid.")
            tap(code, R.id.btnResendCode)
            idleUntil("the resend toast") { ShadowToast.getTextOfLatestToast() == "A verification code was sent to your email." }
            enterCode(code, otp(email))
        }
        assertEquals(DashboardActivity::class.java.name, started().component!!.className)
        assertTrue(AppHelper.isLogin)
    }

    @Test
    fun forgotPasswordCodeAndResetThenTheNewPasswordLogsIn() {
        val email = "vera@example.test"
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        type(forgot, R.id.edtEmail to email)
        tap(forgot, R.id.btnSubmit)
        // The code screen's result makes forgot-password start the reset screen and finish itself.
        answer(forgot, started(), VerificationCodeActivity::class.java) { enterCode(it, otp(email)) }
        val toReset = started()
        assertTrue(forgot.isFinishing)
        // The reset screen is built from the intent forgot-password started.
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, toReset).setup().get()
        type(reset, R.id.edtNewPassword to "vera-pass-2", R.id.edtConfirmPassword to "vera-pass-2")
        tap(reset, R.id.btnResetPassword)
        idleUntil("the reset") { reset.isFinishing }
        assertEquals("Your password has been reset.", ShadowToast.getTextOfLatestToast())
        logIn(email, "vera-pass-2")
        assertEquals(DashboardActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun logoutFromTheDashboardAndFromSettingsEndsTheSession() {
        // Logout is checked from both screens, logging in again before each since the previous
        // pass ended the session.
        for (screen in listOf(DashboardActivity::class.java, ConfigurationActivity::class.java)) {
            val token = loggedInToken()
            val home = Robolectric.buildActivity(screen).setup().get()
            tap(home, R.id.linLogout)
            confirm(home, DialogInterface.BUTTON_POSITIVE)
            idleUntil("the login screen") { nextIs(LoginActivity::class.java) }
            assertFalse(AppHelper.isLogin)
            // readText throws when the server rejects the old token with an error status.
            assertTrue(runCatching { StubServer.get("api/profile?api_token=$token") }.isFailure)
        }
    }

    @Test
    fun aSessionEndedOnTheServerLogsOutWithTheAlert() {
        val token = loggedInToken()
        // Ends the session on the server only, so the app still holds its login.
        StubServer.get("api/logout?api_token=$token")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The dashboard, opened with the ended token, shows the for_bidden_error alert.
        awaitAlert(dashboard.getString(R.string.for_bidden_error))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the alert sends the app to login and clears its login state.
        idleUntil("the login screen") { nextIs(LoginActivity::class.java) }
        assertFalse(AppHelper.isLogin)
    }
}
