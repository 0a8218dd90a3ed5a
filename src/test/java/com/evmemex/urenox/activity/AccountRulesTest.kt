/*
 * Checks the account screens' field validation, their refusals from the stub server, and the
 * logout and blocked-account branches, under Robolectric. The stub server is started once for the
 * class. Each test builds a screen with Robolectric.buildActivity and drives it with the typing,
 * tapping, alert and confirmation helpers imported from AccountJobsTest. It then reads back
 * TextInputLayout errors, focus, the finish state, or the queue of started activities. Field
 * errors are compared as ordered lists, one entry per field, so an error on the wrong field fails
 * as surely as a missing one.
 */
package com.evmemex.urenox.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.AccountJobsTest.Companion.awaitAlert
import com.evmemex.urenox.activity.AccountJobsTest.Companion.confirm
import com.evmemex.urenox.activity.AccountJobsTest.Companion.loggedInToken
import com.evmemex.urenox.activity.AccountJobsTest.Companion.nextIs
import com.evmemex.urenox.activity.AccountJobsTest.Companion.tap
import com.evmemex.urenox.activity.AccountJobsTest.Companion.type
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.utility.AppHelper
import com.google.android.material.textfield.TextInputLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The form checks, refusals and branches the account jobs rest on, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * A getter, so the application is fetched from Robolectric on each use rather than held in a
     * field.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns one entry per id, in the order given, with null where the layout shows no error; for
     * example, two ids where only the first has an error give [message, null].
     */
    private fun errors(screen: Activity, vararg ids: Int) =
        ids.map { screen.findViewById<TextInputLayout>(it).error?.toString() }

    /**
     * Resolves the string resources in the same order as the ids passed to errors(), so expected
     * and actual lists line up position by position.
     */
    private fun strings(vararg ids: Int) = ids.map { app.getString(it) }

    /**
     * Runs SignUpActivity through the full setup lifecycle, types each id/text pair, then taps
     * sign-up; called with no pairs, it submits the empty form.
     */
    private fun signUp(vararg fields: Pair<Int, String>) =
        Robolectric.buildActivity(SignUpActivity::class.java).setup().get().also { type(it, *fields); tap(it, R.id.btnSignUp) }

    @Test
    fun loginAndSignUpShowTheirFieldErrorsAndSendNothingAndATakenEmailIsRefused() {
        // Tapping login with nothing typed is expected to flag both fields.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { tap(it, R.id.btnLogin) }
        assertEquals(strings(R.string.please_enter_email, R.string.please_enter_password),
            errors(login, R.id.textInputUserName, R.id.textInputPassword))

        // The order here is the order of the expected messages below; reordering one list without
        // the other breaks the comparison.
        val fields = intArrayOf(R.id.textInputUserName, R.id.textInputEmail, R.id.textInputPhoneNumber,
            R.id.textInputPassword, R.id.textInputConfirmPassword)
        // An empty sign-up form is expected to show an error on all five fields, with the email
        // field getting the invalid-email message.
        assertEquals(strings(R.string.please_enter_user_name, R.string.please_enter_valid_email, R.string.please_enter_phone_number,
            R.string.please_enter_password, R.string.please_enter_confirm_password), errors(signUp(), *fields))
        // Name and phone are acceptable here, so their slots expect null; the email lacks a domain
        // ending, the password is too short, and the confirmation differs.
        val mistakes = signUp(R.id.edtUserName to "Nina", R.id.edtEmail to "nina@example", R.id.edtPhoneNumber to "5550100",
            R.id.edtPassword to "short", R.id.edtConfirmPassword to "other")
        assertEquals(listOf(null, app.getString(R.string.please_enter_valid_email), null,
            app.getString(R.string.error_password_valid), app.getString(R.string.error_confirm_password_match)), errors(mistakes, *fields))
        // Idling the main looper runs any posted work first, so a screen started from a queued
        // task would show up before the null check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        // A well-formed form whose email the stub server already holds; the refusal must come as
        // an alert, and no screen may open.
        signUp(R.id.edtUserName to "Vera", R.id.edtEmail to "vera@example.test", R.id.edtPhoneNumber to "5550100",
            R.id.edtPassword to "vera-pass-1", R.id.edtConfirmPassword to "vera-pass-1")
        awaitAlert("The email has already been taken.")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theCodeBoxesMoveTheFocusAnIncompleteCodeSendsNothingAndBackCancels() {
        val intent = Intent(app, VerificationCodeActivity::class.java).putExtra("intent_extra_email", "uma@example.test")
        val code = Robolectric.buildActivity(VerificationCodeActivity::class.java, intent).setup().get()
        val box = listOf(R.id.edtOTP1, R.id.edtOTP2, R.id.edtOTP3, R.id.edtOTP4, R.id.edtOTP5, R.id.edtOTP6)
            .map { code.findViewById<EditText>(it) }
        // Two digits in the first two boxes are expected to move focus on to the third box.
        type(code, R.id.edtOTP1 to "4", R.id.edtOTP2 to "8")
        assertTrue(box[2].hasFocus())
        // Delete on the empty third box is expected to step back to the second box and clear it,
        // which leaves only the first digit entered.
        box[2].dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertTrue(box[1].hasFocus() && box[1].text.isEmpty())
        // Focus is parked on the last box so that the next check shows verify moving it back; with
        // one digit the code is incomplete, and focus is expected at the first empty box, index 1.
        box[5].requestFocus()
        tap(code, R.id.btnVerify)
        assertTrue(box[1].hasFocus())
        // Back must finish the screen with RESULT_CANCELED so that the caller can tell a cancel
        // from a verified code.
        code.onBackPressed()
        assertTrue(code.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(code).resultCode)
    }

    @Test
    fun forgotAndResetCheckTheirFieldsAndShowTheServersRefusals() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // The forgot-password form is tried three ways in turn: empty, then a malformed address,
        // then a well-formed address the server does not know.
        tap(forgot, R.id.btnSubmit)
        assertEquals(strings(R.string.please_enter_email), errors(forgot, R.id.textInputEmail))
        type(forgot, R.id.edtEmail to "vera@example")
        tap(forgot, R.id.btnSubmit)
        assertEquals(strings(R.string.please_enter_valid_email), errors(forgot, R.id.textInputEmail))
        type(forgot, R.id.edtEmail to "nobody@example.test")
        tap(forgot, R.id.btnSubmit)
        awaitAlert("We can't find a user with that email address.")

        // The reset screen gets its email and code as extras; the server is expected to reject
        // this code once the local checks pass.
        val intent = Intent(app, ResetPasswordActivity::class.java)
            .putExtra("intent_extra_email", "vera@example.test").putExtra("intent_extra_otp", "000000")
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
        val fields = intArrayOf(R.id.textInputNewPassword, R.id.textInputConfirmPassword)
        // The same two-step local validation as sign-up: first the missing-field errors, then the
        // too-short and mismatch errors.
        tap(reset, R.id.btnResetPassword)
        assertEquals(strings(R.string.please_enter_password, R.string.please_enter_confirm_password), errors(reset, *fields))
        type(reset, R.id.edtNewPassword to "short", R.id.edtConfirmPassword to "other")
        tap(reset, R.id.btnResetPassword)
        assertEquals(strings(R.string.error_password_valid, R.string.error_confirm_password_match), errors(reset, *fields))
        type(reset, R.id.edtNewPassword to "vera-pass-2", R.id.edtConfirmPassword to "vera-pass-2")
        tap(reset, R.id.btnResetPassword)
        awaitAlert("The verification code is invalid.")
        // A server refusal must leave the reset screen open so the user can retry.
        assertFalse(reset.isFinishing)
    }

    @Test
    fun aDeclinedLogoutKeepsTheSessionAndABlockedAccountLogsOutWithItsAlert() {
        // The logged-in state is set up through the shared helper before the settings screen is
        // built, so that logout has a session to act on.
        loggedInToken()
        val settings = Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()
        tap(settings, R.id.linLogout)
        // Declining the confirmation must leave AppHelper.isLogin set and start no login screen.
        confirm(settings, DialogInterface.BUTTON_NEGATIVE)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppHelper.isLogin)
        assertFalse(nextIs(LoginActivity::class.java))

        // The blocked-account broadcast goes through LocalBroadcastManager under the action the
        // app listens for; confirming its alert is expected to log the user out.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("action_for_blocked"))
        awaitAlert(app.getString(R.string.for_block_error))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Logout may finish after more looper work, so the test polls for the login screen before
        // checking the flag.
        idleUntil("the login screen") { nextIs(LoginActivity::class.java) }
        assertFalse(AppHelper.isLogin)
    }
}
