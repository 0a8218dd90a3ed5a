/*
 * Runs app-update APK downloads as a foreground service on PRDownloader, tracking active downloads
 * in a shared map keyed by the downloader's id. Intents carry an action code and an
 * AppUpdateModel, and onHandleIntent passes them to processRequest on the main looper, which adds,
 * pauses, cancels or resumes a download. Downloader callbacks feed onStarted, onPaused, onProcess,
 * onFinished and onFailed, and each of these broadcasts a status code with the model and updates
 * notifications. Connectivity events from the bus pause every tracked download when the network
 * drops and resume them when it returns. The foreground notification is removed once a finish or
 * failure leaves the map empty.
 */
package com.evmemex.urenox.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evmemex.urenox.Controller
import com.evmemex.urenox.appinstaller.AppInstallManager
import com.evmemex.urenox.model.AppUpdateModel
import de.halfbit.tinybus.wires.ConnectivityWire
import com.evmemex.urenox.utility.Log.e
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress
import de.halfbit.tinybus.Subscribe
import java.util.Locale

class ApkDownloadService : ProgressiveService(TAG) {
    /**
     * Taken once at construction, so the foreground notification keeps one id for the life of this
     * instance.
     */
    private val foregroundNotificationId: Int = randomNotificationId
    /**
     * Used both as the channel id and as the channel name in createChannel, and every notification
     * here is posted on it.
     */
    private val CHANNEL_ID = "App Downloading Notification"
    /**
     * Set when connectivity drops and cleared on reconnect, so downloads are resumed only after a
     * loss was seen, not on every connected event.
     */
    private var wasConnectionLost = false
    /**
     * Per-download builder created by showDownloadStartedNotification; progress updates reuse it
     * and do nothing until it exists.
     */
    private var mBuilder: NotificationCompat.Builder? = null
    override fun onCreate() {
        super.onCreate()
        // The service goes to the foreground first, and bus registration then lets connectivity
        // events reach this instance.
        startForegroundService()
        BusManager.register(this)
        // The map lives in the companion, so it outlives a single service instance and is created
        // only if no earlier instance made it.
        if (medias == null) {
            medias = LongSparseArray()
        }
        intDownloader()
    }

    override fun onHandleIntent(intent: Intent?) {
        // Action codes are 0 add, 1 pause, 2 cancel and 3 resume; a missing extra defaults to 0,
        // which means add.
        val action = intent!!.getIntExtra("action", 0)
        val media: AppUpdateModel? = intent.getParcelableExtra("media")
        // Work moves to the main looper, so every change to the shared map made through
        // processRequest runs on one thread.
        Handler(Looper.getMainLooper()).post { processRequest(action, media) }
    }

    private fun processRequest(action: Int, media: AppUpdateModel?) {
        if (medias == null) {
            return
        }
        if (media == null) {
            return
        }
        when (action) {
            // add
            0 -> {
                // A duplicate add is ignored when the map already holds this id.
                if (medias!!.get(media.id) != null) return
                // scheduleDownload replaces the model's id with the downloader's id, so the entry
                // is keyed by the value that pause, cancel and resume later hand to PRDownloader.
                val newObject = scheduleDownload(media) ?: return
                medias!!.put(newObject.id, newObject)
            }
            // pause
            1 -> {
                // PRDownloader identifies downloads by Int, so the Long id is narrowed here and in
                // cancel and resume.
                PRDownloader.pause(media.id.toInt())
            }
            // cancel
            2 -> {
                // The entry leaves the map before the cancel, and the cancel listener set in
                // scheduleDownload only logs.
                medias!!.remove(media.id)
                PRDownloader.cancel(media.id.toInt())
            }
            // resume
            3 -> {
                PRDownloader.resume(media.id.toInt())
            }
        }
    }

    /**
     * create ForegroundService notification
     */
    private fun startForegroundService() {
        // Builds the summary notification of the TAG group, so per-download notifications posted
        // with the same group can be bundled under it.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.setContentTitle("Downloading")
        builder.setContentText("It won't take that much longer")
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
        builder.setGroupSummary(true)
        builder.setGroup(TAG)
        // On API 26 and higher a notification needs its channel to exist, so createChannel runs
        // before startForeground.
        createChannel()
        startForeground(foregroundNotificationId, builder.build())
    }


    private fun intDownloader() {
        // With the database enabled, the library stores partial-download state that pause and
        // resume rely on.
        val config = PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build()
        PRDownloader.initialize(Controller.getInstance(), config)
    }

    private fun scheduleDownload(media: AppUpdateModel?): AppUpdateModel? {
        if (media == null) return null
        // The file is saved in the installer's root directory as Urenox_<versionName>.apk, so two
        // models with the same versionName target the same file.
        val task = PRDownloader.download(
            media.buildUrl,
            AppInstallManager.getRootDirectory(this).path,
            "Urenox_" + media.versionName + ".apk"
        )
            .build()
        task.setOnStartOrResumeListener { e("PRDownload", "onStartOrResume"); onStarted(media.id) }
            .setOnPauseListener { e("PRDownload", "OnPauseListener"); onPaused(media.id) }
            .setOnCancelListener { e("PRDownload", "OnCancelListener") }
            .setOnProgressListener { progress: Progress ->
                val percent = progress.currentBytes.toDouble() / progress.totalBytes * 100
                val model = medias!![media.id] ?: return@setOnProgressListener
                // Only a change in the whole-number percent gets through. A stored 42.3 and a new
                // 42.9 both give 42, so nothing is sent, while 43.1 sends an update. This limits
                // both broadcasts and notification updates.
                if (model.progress.toInt() != percent.toInt()) {
                    e("PRDownload", "progress : $percent")
                    // The stored progress is the baseline for the next comparison.
                    media.progress = percent.toFloat()
                    medias!!.put(media.id, media)
                    onProcess(
                        media.id, percent.toFloat(),
                        progress.currentBytes,
                        progress.totalBytes
                    )
                }
            }
        // start returns the downloader's id and it overwrites the model's id; the listener lambdas
        // read media.id when they run, so they see this new value.
        media.id = task.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                e("PRDownload", "onDownloadComplete")
                onFinished(media.id)
            }

            override fun onError(error: com.downloader.Error?) {
                e("PRDownload", "onError ${error?.serverErrorMessage}")
                onFailed(media.id)
            }

        }).toLong()
        return media
    }

    /**
     * Every status broadcast shares one action name, and the code tells the events apart: 0
     * started, 1 progress, 2 paused, 3 finished, 4 failed, 5 connection lost.
     */
    fun broadCastEvent(taskId: Long, code: Int, bundle: Bundle?) {
        super.broadCastEvent(taskId, "action_download_progress_status", code, bundle!!)
    }

    fun notify(taskId: Long, builder: NotificationCompat.Builder?) {
        if (builder == null) return
        // A notification is keyed by its task id, so a later call for the same id replaces it.
        NotificationManagerCompat.from(this).notify(taskId.toInt(), builder.build())
    }

    private fun showDownloadStartedNotification(taskId: Long) {
        // Removes the app's previously posted notifications before the new one is built.
        NotificationManagerCompat.from(this).cancelAll()
        // With alert-once set, only the first post of this builder plays the sound, and later
        // progress updates of it are silent.
        mBuilder = NotificationCompat.Builder(this, CHANNEL_ID).setOnlyAlertOnce(true)
        mBuilder?.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        mBuilder?.setContentTitle("Downloading Update")
        mBuilder?.setContentText("Preparing for download..")
        mBuilder?.setSmallIcon(android.R.drawable.stat_sys_download)
        mBuilder?.setGroup(TAG)
        createChannel()
        notify(taskId, mBuilder)
    }

    private fun showProgressUpdateNotification(
        taskId: Long,
        percent: Double,
        download: Long,
        totalLength: Long
    ) {
        val builder = mBuilder ?: return
        // Renders as 42.50% followed by the two sizes in parentheses; the percent sign is passed
        // as an argument, so the pattern needs no escaped literal.
        val stringBuilder = String.format(
            Locale.ENGLISH,
            "%.2f%s (%s/%s)",
            percent,
            "%",
            getStringSizeLengthFile(download),
            getStringSizeLengthFile(totalLength)
        )
        builder.setContentText(stringBuilder)
        // A 0 to 10000 scale keeps two decimals, so 42.5 percent becomes 4250.
        builder.setProgress(10000, (percent * 100).toInt(), false)
        notify(taskId, builder)
    }

    private fun setProgressIntermediate(taskId: Long) {
        val builder = mBuilder ?: return
        builder.setContentTitle("Validating Downloaded File..")
        builder.setProgress(0, 0, true)
        builder.build()
        notify(taskId, mBuilder)
    }

    private fun showDownloadCompleteNotification(
        taskId: Long,
        media: AppUpdateModel?,
        status: Boolean
    ) {
        // Success and failure both clear the entry and its notification, and an empty map then
        // stops the foreground service.
        medias?.remove(taskId)
        NotificationManagerCompat.from(this).cancel(taskId.toInt())
        if (isLast()) {
            stopForegroundService()
        }
    }

    private fun isLast(): Boolean {
        // True when no download is left in the map.
        return medias?.size()!! <= 0

    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
        // Recreating a channel that already exists does not change its importance, so calling this
        // before each notification keeps the same settings.
        val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance)
        mChannel.setShowBadge(false)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Broadcasts code 0 with the current model, then posts the per-download notification that
     * later progress updates reuse.
     */
    override fun onStarted(taskId: Long) {
        e(TAG, "onStarted: $taskId")
        val bundle = Bundle().apply {
            putParcelable("media", medias!![taskId])
        }
        broadCastEvent(taskId, 0, bundle)
        showDownloadStartedNotification(taskId)
    }

    override fun onPaused(taskId: Long) {
        e(TAG, "onPaused: $taskId")
        val bundle = Bundle().apply {
            putParcelable("media", medias!![taskId])
        }
        broadCastEvent(taskId, 2, bundle)
    }

    override fun onProcess(
        taskId: Long,
        percent: Float,
        progressLength: Long,
        totalLength: Long,
    ) {
        val bundle = Bundle().apply {
            putParcelable("media", medias!![taskId])
            putFloat("percent", percent)
            putLong("processed", progressLength)
            putLong("total", totalLength)
        }
        broadCastEvent(taskId, 1, bundle)
        showProgressUpdateNotification(taskId, percent.toDouble(), progressLength, totalLength)
    }

    /**
     * A finish for an id no longer in the map sends nothing and leaves the notifications and
     * foreground state unchanged.
     */
    override fun onFinished(taskId: Long) {
        e(TAG, "onFinished: $taskId")
        val bundle = Bundle()
        val model = medias!![taskId]
        if (model == null) return
        bundle.putParcelable("media", model)
        broadCastEvent(taskId, 3, bundle)
        showDownloadCompleteNotification(taskId, model, true)
    }

    override fun onFailed(taskId: Long) {
        e(TAG, "onFailed: $taskId")
        val bundle = Bundle().apply {
            putParcelable("media", medias!![taskId])
        }
        broadCastEvent(taskId, 4, bundle)
        // A failure goes through the same cleanup as a finish, which removes the entry and its
        // notification.
        showDownloadCompleteNotification(taskId, medias!![taskId], false)
    }

    override fun connectionLost(taskId: Long) {
        e(TAG, "connectionLost: $taskId")
        val bundle = Bundle().apply {
            putParcelable("media", medias!![taskId])
        }
        broadCastEvent(taskId, 5, bundle)
    }

    @Subscribe
    fun onConnectivityEvent(event: ConnectivityWire.ConnectionStateEvent) {
        val connected = event.isConnected
        if (connected && wasConnectionLost) {
            e(TAG, "connectionResumed")
            wasConnectionLost = false
            // Resumes each tracked download through processRequest with code 3.
            for (i in 0 until medias!!.size()) {
                processRequest(3, medias!!.valueAt(i))
            }
        } else if (!connected) {
            // Each tracked download is paused with code 1, and listeners get code 5 for it.
            wasConnectionLost = true
            e(TAG, "connectionLost")
            for (i in 0 until medias!!.size()) {
                val media = medias!!.valueAt(i)
                if (media == null) return
                processRequest(1, media)
                val bundle = Bundle().apply {
                    putParcelable("media", media)
                }
                broadCastEvent(media.id, 5, bundle)
            }
        }
    }

    override fun onDestroy() {
        e("----------------onDestroy:Upload service----------------")
        // Unregistering first means no further connectivity events reach this instance after it
        // stops the foreground.
        BusManager.unregister(this)
        stopForegroundService()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ApkDownloadService"

        /**
         * Keyed by downloader id, each entry holds the latest model with its progress.
         */
        private var medias: LongSparseArray<AppUpdateModel>? = null
    }
}
