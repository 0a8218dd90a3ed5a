/*
 * Starts DownloadService with an ACTION_START intent for a file on the stub server and checks the
 * result codes it broadcasts, the notification it leaves and the bytes it writes. download
 * registers a local receiver for ACTION_DOWNLOAD_PROGRESS_STATUS before starting the service, so
 * the first code is not missed, and waits until the last code received is 3 or 4. The tests expect
 * 0, 1, 3 for a file that downloads and 0, 4 for one the server lacks.
 */
package com.evmemex.urenox.service

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.StubServer
import com.evmemex.urenox.activity.LoginActivity
import com.evmemex.urenox.idleUntil
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** DownloadService started with its intent, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /** Starts a download of path, with a screen showing, and gives the result codes it broadcasts until it ends. */
    private fun download(path: String): List<Int> {
        val app = RuntimeEnvironment.getApplication()
        // An activity is created and resumed first, so the download runs while the app has a
        // screen showing.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val codes = ArrayList<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // A broadcast without a result_code extra is logged as -1, which fails the list
            // comparisons.
            override fun onReceive(context: Context, intent: Intent) { codes += intent.getIntExtra("result_code", -1) }
        }, IntentFilter(ProgressiveService.ACTION_DOWNLOAD_PROGRESS_STATUS))
        val intent = Intent(app, DownloadService::class.java)
            .putExtra("action", ProgressiveService.ACTION_START)
            .putExtra("media", DownloadMedia(0, "media", StubServer.url + path))
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        // Only codes 3 and 4 end the wait; intermediate codes keep it going.
        idleUntil("the end of the download") { codes.lastOrNull() in listOf(3, 4) }
        return codes
    }

    /** The titles of the notifications on show. */
    private fun shownTitles() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun downloadsAFileAndBroadcastsStartProgressAndEnd() {
        assertEquals(listOf(0, 1, 3), download("media/sub/longroad-en.srt"))
        assertEquals(listOf("Media Downloaded"), shownTitles())
        // A DownloadMedia built with the same arguments yields, through getDownloadFile, the file
        // the service should have written.
        val file = DownloadMedia(0, "media", StubServer.url + "media/sub/longroad-en.srt")
            .getDownloadFile(RuntimeEnvironment.getApplication())
        // The file on disk must match the bytes the server returns for the same path.
        assertArrayEquals(StubServer.get("media/sub/longroad-en.srt").toByteArray(), file.readBytes())
    }

    @Test
    fun aMissingFileBroadcastsFailure() {
        assertEquals(listOf(0, 4), download("no/such/file.srt"))
        assertEquals(listOf("Media Download Failed"), shownTitles())
    }
}
