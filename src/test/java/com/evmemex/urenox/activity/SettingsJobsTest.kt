/*
 * Drives the settings screen end to end under Robolectric against a local stub server, which is
 * started once for the class on a temporary copy of its seed data with one account added. Each
 * test first logs in through the real network call and settings sync (loginAs), then builds
 * ConfigurationActivity, taps its rows and finds each dialog it opens by its fragment tag. It then
 * checks the dialog's views, what the app stored locally, or what the server returns. Every helper
 * waits by idling the main looper until a condition holds, so no test assumes that an answer has
 * already arrived. All tests share the one data file, and the update test rewrites it while the
 * server runs.
 */
package com.evmemex.urenox.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.appinstaller.AppInstallManager
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.enumuration.ContentType
import com.evmemex.urenox.idleUntil
import com.evmemex.urenox.launcher.LauncherUtils
import com.evmemex.urenox.model.DeviceInfo
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.service.ApkDownloadService
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The settings screen and its dialogs against stubs/server (issue 14, item 6). */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    companion object {
        /**
         * The data file the server is started on. It lives in the companion so that the update
         * test can later append a build to this same file. deleteOnExit removes it when the JVM
         * ends.
         */
        private val data = File.createTempFile("settings-data", ".json").apply { deleteOnExit() }

        /**
         * Runs once before all tests. It parses the repository's seed file, appends a user with id
         * 9 to its users array, writes the result to the temporary file and starts the server on
         * that file. The seed file on disk is only read.
         */
        @BeforeClass @JvmStatic fun startServer() {
            // A copy with one more account, whose password the change-password job changes.
            val json = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
            json.getAsJsonArray("users").add(JsonParser.parseString(
                """{"id": 9, "name": "Cleo", "email": "cleo@example.test", "password": "cleo-pass-1", "verified": true, "active": true, "stripe_id": "cus_cleo"}"""))
            // The file is written before start, so the server loads the extended data from the
            // first request on.
            data.writeText(json.toString())
            StubServer.start(data)
        }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()

        /** Logs in as LoginActivity does (profile stored, logged in, settings synced) and gives the api token. */
        internal fun loginAs(email: String, password: String): String {
            // Stays null until the login callback runs on the main looper, so it also serves as
            // the done flag for the wait below.
            var token: String? = null
            NetworkCall.login(hashMapOf("user" to email, "password" to password), object : BaseResponseListener<ObjectBaseModel<User>>() {
                override fun result(result: ObjectBaseModel<User>?) {
                    // A null result throws here, so a refused login fails inside the callback
                    // instead of leaving the token null.
                    AppHelper.setUserDetail(result!!.data)
                    AppHelper.setLogin(true)
                    // syncData fetches the account's settings. The wait below takes the live-TV
                    // user agent moving off its default value as the sign that this sync has
                    // finished.
                    Controller.instance.syncData()
                    token = result.data.api_token
                }
            })
            idleUntil("the login and settings sync") { token != null && AppHelper.getLiveTVUserAgent() != "Urenox" }
            // Non-null here, by the wait's condition.
            return token!!
        }

        /** The view of the dialog shown under tag (its class's simple name). */
        internal fun FragmentManager.dialogView(tag: String): View {
            // Dialog fragments are committed asynchronously and inflate their views only once the
            // looper runs, so this polls until the fragment exists and has a view.
            idleUntil(tag) { findFragmentByTag(tag)?.view != null }
            return findFragmentByTag(tag)!!.requireView()
        }

        /**
         * Setting the text directly fires the field's text watchers as typing would, with no
         * keyboard involved.
         */
        internal fun View.type(id: Int, text: String) { findViewById<TextView>(id).text = text }
        /**
         * performClick runs the click listener synchronously; anything that listener posts still
         * needs the looper to idle.
         */
        internal fun View.tap(id: Int) { findViewById<View>(id).performClick() }
        internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        internal fun latestAlert(): AlertDialog {
            // Waits on isShowing and not just on a non-null alert, because the latest alert may be
            // an earlier one that is already dismissed.
            idleUntil("an alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        }

        internal fun nextActivity(): Intent {
            var next: Intent? = null
            // nextStartedActivity removes the intent it returns from Robolectric's queue, so
            // successive calls yield successive launches; the wait keeps the first non-null one.
            idleUntil("a screen to open") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
            return next!!
        }

        /**
         * Waits until the most recent toast has exactly this text; earlier toasts are not
         * searched.
         */
        internal fun awaitToast(text: String) = idleUntil("the toast '$text'") { ShadowToast.getTextOfLatestToast() == text }

        /** A GET on the server as the account with this token, parsed. */
        internal fun serverJson(path: String, token: String): JsonObject =
            JsonParser.parseString(StubServer.get("$path?api_token=$token")).asJsonObject

        /** A POST with a JSON body on the server, its answer's text (also for 4xx answers). */
        internal fun post(path: String, json: String): String {
            // Goes straight to the server with HttpURLConnection, bypassing the app's own network
            // layer.
            val c = URL(StubServer.url + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            // use closes the body stream, which ends the request body before the response code is
            // read.
            c.outputStream.use { it.write(json.toByteArray()) }
            // getInputStream throws for error codes, so any answer of 400 or more is read from
            // errorStream. A refusal therefore still comes back as its JSON text.
            return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        }
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * rows can be clicked straight away.
     */
    private fun settings(): ConfigurationActivity =
        Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()

    @Test
    fun accountDetailsInformationAndSpeedTestShowInTheirDialogs() {
        loginAs("vera@example.test", "vera-pass-1")
        val screen = settings()
        screen.findViewById<View>(R.id.linUserConfiguration).performClick()
        val account = screen.supportFragmentManager.dialogView("UserConfigurationDialog")
        assertEquals("Vera Verified", account.text(R.id.txtName))
        assertEquals("vera@example.test", account.text(R.id.txtEmail))
        assertEquals(screen.getString(R.string.expired), account.text(R.id.txtAccountStatus))
        assertEquals(View.GONE, account.findViewById<View>(R.id.lyExpire).visibility)
        account.tap(R.id.btnClose)

        screen.findViewById<View>(R.id.linInformation).performClick()
        val info = screen.supportFragmentManager.dialogView("InformationDialog")
        assertEquals("1.29", info.text(R.id.txtVersion))
        // The device id shown must be the one DeviceInfo reports for the current device.
        assertEquals(DeviceInfo.getCurrentDeviceInfo().device_id, info.text(R.id.txtDeviceId))

        screen.findViewById<View>(R.id.linSpeedTest).performClick()
        val speed = screen.supportFragmentManager.dialogView("SpeedTestDialog")
        // The speed text ends in bps only once a measurement is shown. After that the start button
        // must be enabled.
        idleUntil("the measured speed") { speed.text(R.id.txtSpeed).endsWith("bps") }
        assertTrue(speed.findViewById<View>(R.id.btnStart).isEnabled)
    }

    @Test
    fun changePasswordShowsFieldErrorsAndTheServersRefusalThenChangesIt() {
        val token = loginAs("cleo@example.test", "cleo-pass-1")
        val screen = settings()
        screen.findViewById<View>(R.id.linAppConfiguration).performClick()
        screen.supportFragmentManager.dialogView("AppConfigurationDialog").tap(R.id.linChangePassword)
        val dialog = screen.supportFragmentManager.dialogView("ChangePasswordDialog")
        // The first save has the old password empty, a new password too short and a confirmation
        // that differs. Each of the three fields then shows its own error.
        dialog.type(R.id.edtNewPassword, "short")
        dialog.type(R.id.edtConfirmPassword, "other")
        dialog.tap(R.id.btnSave)
        assertEquals(screen.getString(R.string.please_enter_old_password), errorOf(dialog, R.id.textInputOldPassword))
        assertEquals(screen.getString(R.string.error_password_not_valid), errorOf(dialog, R.id.textInputNewPassword))
        assertEquals(screen.getString(R.string.error_confirm_password_match), errorOf(dialog, R.id.textInputConfirmPassword))

        // The new fields are valid but the old password is wrong, so the server refuses the change
        // and the app shows its message in an alert. endsWith allows for text the app puts before
        // that message.
        dialog.type(R.id.edtOldPassword, "not-her-password")
        dialog.type(R.id.edtNewPassword, "cleo-pass-2")
        dialog.type(R.id.edtConfirmPassword, "cleo-pass-2")
        dialog.tap(R.id.btnSave)
        assertTrue(shadowOf(latestAlert()).message.toString().endsWith("The old password is incorrect."))

        // Only the old password changes here; the new fields keep the text typed above.
        dialog.type(R.id.edtOldPassword, "cleo-pass-1")
        dialog.tap(R.id.btnSave)
        awaitToast("Password changed.")
        // Confirms the change on the server side: check_pwd with the session token accepts the new
        // password.
        assertTrue(post("api/check_pwd?api_token=$token", """{"password": "cleo-pass-2"}""").contains("\"success\":true"))
    }

    /** Opens parental control, picks a filter and presses Done; gives the dialog, whose children ask for passwords. */
    private fun parentalControl(screen: ConfigurationActivity, choice: Int): Fragment {
        val fragments = screen.supportFragmentManager
        // Waits for any earlier parental dialog to be removed, so that the lookup below cannot
        // find the one that is closing.
        idleUntil("the last parental dialog to close") { fragments.findFragmentByTag("ParentalControlDialog") == null }
        screen.findViewById<View>(R.id.linParentalControl).performClick()
        val view = fragments.dialogView("ParentalControlDialog")
        // Checking the radio button directly selects the filter without a click.
        view.findViewById<CompoundButton>(choice).isChecked = true
        view.tap(R.id.btnDone)
        // The parental dialog stays open after Done while its child dialogs ask for a password, so
        // the dialog is returned for verifyWith.
        return fragments.findFragmentByTag("ParentalControlDialog")!!
    }

    private fun verifyWith(parental: Fragment, password: String) {
        // The verification dialog is a child of the parental dialog, so it is found in that
        // dialog's childFragmentManager and not in the activity's.
        val verify = parental.childFragmentManager.dialogView("PasswordVerificationDialog")
        verify.type(R.id.edtPassword, password)
        verify.tap(R.id.btnSave)
    }

    @Test
    fun parentalControlCreatesTheAdultPasswordRefusesAWrongOneAndSavesTheFilter() {
        loginAs("vera@example.test", "vera-pass-1")
        val screen = settings()
        val updated = screen.getString(R.string.parental_control_updated_successfully)
        // No adult password yet: the offer to create one; "not now" asks for the login password.
        var parental = parentalControl(screen, R.id.rbChildish)
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        verifyWith(parental, "vera-pass-1")
        awaitToast(updated)
        // The Childish filter is stored only after the login password has passed verification.
        assertEquals(ContentType.CHILDISH, AdultContentManager.getContentType())

        parental = parentalControl(screen, R.id.rbAdult)
        // The positive button accepts the offer to create an adult password, which opens
        // ChangePasswordDialog as a creation form inside the parental dialog.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val create = parental.childFragmentManager.dialogView("ChangePasswordDialog")
        assertEquals(screen.getString(R.string.create_adult_content_pass), create.text(R.id.txtTitle))
        // In the creation form, the old-password field takes the login password to authorise the
        // new adult password.
        create.type(R.id.edtOldPassword, "vera-pass-1")
        create.type(R.id.edtNewPassword, "adult-42")
        create.type(R.id.edtConfirmPassword, "adult-42")
        create.tap(R.id.btnSave)
        awaitToast("Adult password created.")
        assertTrue(AdultContentManager.isAdultPassProtected())
        // Then the new adult password is asked for: the login password no longer does.
        verifyWith(parental, "vera-pass-1")
        assertEquals(screen.getString(R.string.please_enter_valid_password), shadowOf(latestAlert()).message.toString())
        // The refused password leaves the stored filter as it was.
        assertEquals(ContentType.CHILDISH, AdultContentManager.getContentType())
        verifyWith(parental, "adult-42")
        awaitToast(updated)
        assertEquals(ContentType.ADULT, AdultContentManager.getContentType())
    }

    /**
     * The dialogs over parental control get their texts and callbacks from whoever opens them, which
     * a recreated screen (a rotation, the process coming back) can't hand back: each closes, and
     * the screen goes on.
     */
    @Test
    fun aRecreatedScreenClosesTheDialogsItCannotGiveTheirCallbacksBack() {
        loginAs("vera@example.test", "vera-pass-1")
        // Kept as the controller rather than the activity, so that recreate can replace it and the
        // lambdas below always read the current activity.
        var screen = Robolectric.buildActivity(ConfigurationActivity::class.java).setup()
        // A lambda, so that each call looks in the newest activity's fragment manager. Its !! also
        // asserts that the parental dialog survived the recreation.
        val parental = { screen.get().supportFragmentManager.findFragmentByTag("ParentalControlDialog")!! }
        fun shown(tag: String) = parental().childFragmentManager.findFragmentByTag(tag)
        fun recreate(tag: String) {
            // A dialog counts as shown once either its content view is inflated or its Dialog is
            // showing, whichever comes first.
            idleUntil(tag) { shown(tag)?.view != null || (shown(tag) as? DialogFragment)?.dialog?.isShowing == true }
            // recreate destroys the activity and builds a new one from its saved state, restoring
            // its fragments.
            screen = screen.recreate()
            // Idling lets the restored child dialogs close themselves before the check below.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shown(tag))
        }
        screen.get().findViewById<View>(R.id.linParentalControl).performClick()
        screen.get().supportFragmentManager.dialogView("ParentalControlDialog").tap(R.id.btnDone)
        // With no adult password yet, Done first opens the confirmation offer; recreating must
        // close it while the parental dialog stays.
        recreate("ConfirmationDialog")
        screen.get().supportFragmentManager.dialogView("ParentalControlDialog").tap(R.id.btnDone)
        // Declining the offer leads on to the login-password check.
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        recreate("PasswordVerificationDialog")
        screen.get().supportFragmentManager.dialogView("ParentalControlDialog").tap(R.id.btnDone)
        // Accepting the offer leads on to the creation form.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        recreate("ChangePasswordDialog")
    }

    @Test
    fun anExistingAdultPasswordIsChangedAndThenAskedForStraightAway() {
        // This seeded account already has an adult password, so the configuration row reads as
        // change rather than create.
        loginAs("paul@example.test", "paul-pass-1")
        val screen = settings()
        screen.findViewById<View>(R.id.linAppConfiguration).performClick()
        val config = screen.supportFragmentManager.dialogView("AppConfigurationDialog")
        assertEquals(screen.getString(R.string.change_adult_content_pass), config.text(R.id.txtCreatePasswordForAdult))
        config.tap(R.id.linCreateAdultContentPassword)
        val change = screen.supportFragmentManager.dialogView("ChangePasswordDialog")
        // The old field takes the account's current adult password from the seed data.
        change.type(R.id.edtOldPassword, "2468")
        change.type(R.id.edtNewPassword, "adult-99")
        change.type(R.id.edtConfirmPassword, "adult-99")
        change.tap(R.id.btnSave)
        awaitToast("Adult password updated.")

        // The parental check asks for the new adult password straight away, on the same screen
        // instance.
        verifyWith(parentalControl(screen, R.id.rbChildish), "adult-99")
        awaitToast(screen.getString(R.string.parental_control_updated_successfully))
        assertEquals(ContentType.CHILDISH, AdultContentManager.getContentType())
    }

    @Test
    fun languageRestartsTheScreenInSpanishAndTheServerKeepsIt() {
        val token = loginAs("vera@example.test", "vera-pass-1")
        val screen = settings()
        screen.findViewById<View>(R.id.linLanguage).performClick()
        val dialog = screen.supportFragmentManager.dialogView("AppLanguageDialog")
        dialog.findViewById<CompoundButton>(R.id.rbSpanish).isChecked = true
        dialog.tap(R.id.btnDone)
        // Choosing a language restarts the screen: a new launch intent is queued and this activity
        // finishes.
        val restart = nextActivity()
        assertTrue(screen.isFinishing)
        // A new activity built from that intent shows its labels in Spanish.
        val spanish = Robolectric.buildActivity(ConfigurationActivity::class.java, restart).setup().get()
        assertEquals("Inicio automático: desactivado", spanish.findViewById<TextView>(R.id.txtAutoStartup).text.toString())
        // The server's sync status records the language for the account.
        assertEquals("spanish", serverJson("api/ministra/syncStatus", token)["data"].asJsonObject["default_language"].asString)
    }

    @Test
    fun screenAfterLoginPlayerAndAutoStartAreSavedHereAndOnTheServer() {
        val token = loginAs("vera@example.test", "vera-pass-1")
        val screen = settings()
        screen.findViewById<View>(R.id.linAction).performClick()
        val action = screen.supportFragmentManager.dialogView("ActionAfterLogin")
        // Last channel stores false locally as the screen-after-login flag and live_tv as the
        // server's preference.
        action.findViewById<CompoundButton>(R.id.rbLastChannel).isChecked = true
        action.tap(R.id.btnDone)
        awaitToast("Preference saved.")
        assertFalse(AppHelper.getScreenAfterLogin())
        assertEquals("live_tv", serverJson("api/profile", token)["data"].asJsonObject["user_preference"].asJsonObject["preference"].asString)

        screen.findViewById<View>(R.id.linPlayer).performClick()
        val player = screen.supportFragmentManager.dialogView("AppPlayerDialog")
        player.findViewById<CompoundButton>(R.id.rbVlc).isChecked = true
        player.tap(R.id.btnDone)
        // The label changes only once the choice is applied; it then shows the enum's value text.
        idleUntil("the player label") { screen.findViewById<TextView>(R.id.txtPlayer).text == AppPlayer.VLC.value }
        assertEquals(AppPlayer.VLC, AppHelper.getDefaultPlayer())

        val autoStart = screen.findViewById<TextView>(R.id.txtAutoStartup)
        assertEquals(screen.getString(R.string.auto_startup_disable), autoStart.text.toString())
        screen.findViewById<View>(R.id.linAutoStart).performClick()
        // The row is disabled as soon as it is tapped, before the server answers.
        assertFalse(screen.findViewById<View>(R.id.linAutoStart).isEnabled)
        awaitToast("Auto startup updated successfully")
        assertEquals(screen.getString(R.string.auto_startup_enable), autoStart.text.toString())
        assertTrue(LauncherUtils.isAutoStartupEnable())
        // The player and auto start are both read back from the server's sync status.
        val saved = serverJson("api/ministra/syncStatus", token)["data"].asJsonObject
        assertEquals("VLC player", saved["default_player"].asString)
        assertTrue(saved["auto_start"].asBoolean)
    }

    @Test
    fun checkForUpdateDownloadsANewerBuildAndOpensTheInstaller() {
        loginAs("vera@example.test", "vera-pass-1")
        val screen = settings()
        // The seeded newest build is the app's own: nothing to download.
        screen.findViewById<View>(R.id.linUpdate).performClick()
        // The seeded newest build matches the app's own version, so only a toast appears and the
        // row stays enabled.
        awaitToast(screen.getString(R.string.no_update_available))
        assertTrue(screen.findViewById<View>(R.id.linUpdate).isEnabled)

        // Appends a newer build to the same file the server was started with, so the server can
        // serve version code 31 without a restart.
        val json = JsonParser.parseString(data.readText()).asJsonObject
        json.getAsJsonArray("app_builds").add(JsonParser.parseString(
            """{"id": 3, "version_name": "1.30", "version_code": "31", "platform": "android", "build_url": "/media/apk/urenox-1.30.apk"}"""))
        data.writeText(json.toString())
        // Polls the build endpoint until its answer includes the new version code, which shows
        // that the server has reloaded the file.
        idleUntil("the server to reload its data") { post("api/ministra/getLatestBuild", "{}").contains("\"31\"") }

        // Without leave to install, the system's setting opens first; coming back with it granted
        // goes on to the download.
        screen.findViewById<View>(R.id.linUpdate).performClick()
        val permission = nextActivity()
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.action)
        // The permission is granted before the result returns, so the result handler goes on to
        // the download even though the result code is RESULT_CANCELED.
        shadowOf(screen.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(screen).receiveResult(permission, android.app.Activity.RESULT_CANCELED, null)
        // The download is a started service. Robolectric does not run services on its own, so the
        // test builds it from the queued intent.
        val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(ApkDownloadService::class.java.name, download.component!!.className)
        // create, then startCommand with flags 0 and start id 1, downloads the APK from the stub
        // server and then queues the installer intent.
        Robolectric.buildService(ApkDownloadService::class.java, download).create().startCommand(0, 1)
        val install = nextActivity()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.data.toString().endsWith("Urenox_1.30.apk"))
        // The APK is saved under the install manager's root directory, with a name built from the
        // version.
        assertTrue(File(AppInstallManager.getRootDirectory(screen), "Urenox_1.30.apk").isFile)
        assertTrue(screen.findViewById<View>(R.id.linUpdate).isEnabled)
    }

    /**
     * The error text a TextInputLayout shows, or null when it shows none.
     */
    private fun errorOf(view: View, id: Int) =
        view.findViewById<com.google.android.material.textfield.TextInputLayout>(id).error?.toString()
}
