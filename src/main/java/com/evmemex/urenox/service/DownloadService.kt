/*
 * Runs media downloads in a foreground service, driven by intents that carry an action code and a
 * DownloadMedia. Each intent is posted to the main thread and passed to processRequest, which
 * starts, pauses, cancels or resumes a download through PRDownloader. The companion map, keyed by
 * download id, is the shared record of active downloads, and the listeners registered in
 * scheduleDownload read it. Each state change is broadcast to the rest of the app with a result
 * code and updates a per-download notification. Once the map is empty after a cancel or a
 * completion, the service leaves the foreground. Connectivity events from the bus pause every
 * tracked download on loss and resume them when the connection returns.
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

import com.evmemex.mediafilepicker.utils.FileUtil
import com.evmemex.urenox.Controller
import de.halfbit.tinybus.wires.ConnectivityWire
import com.evmemex.urenox.utility.Log
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress

import de.halfbit.tinybus.Subscribe

import java.util.Locale

/**
 * Download service handles download request coming from broad cast in background intent service.
 */
class DownloadService : ProgressiveService(TAG) {

    companion object {
        private val TAG = DownloadService::class.java.simpleName
        /**
         * Map from download id to its media, held in the companion so it outlives a single service
         * instance; an entry is added on start and removed on cancel, finish or failure.
         */
        private var medias: LongSparseArray<DownloadMedia>? = null
    }
    private val CHANNEL_ID = "Downloading Notification"
    private val foregroundNotificationId: Int = randomNotificationId
    /**
     * Set on a disconnect so that a later connected event resumes downloads only after an actual
     * loss.
     */
    private var wasConnectionLost = false
    /**
     * Single builder shared by all downloads; each started or completed download replaces it, and
     * progress updates for any task edit whichever builder is current.
     */
    private var mBuilder: NotificationCompat.Builder? = null

    override fun onCreate() {
        super.onCreate()

        startForegroundService()

        BusManager.register(this)

        // The map is created only once, so downloads already tracked by an earlier instance stay
        // in it.
        if (medias == null) {
            medias = LongSparseArray()
        }
        intDownloader()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A non-null intent is required; a missing "action" extra defaults to 0, which starts a
        // download.
        val action = intent!!.getIntExtra("action", 0)
        val media = intent.getParcelableExtra<DownloadMedia>("media")
        // Each request is handed to the main thread, where downloader callbacks and connectivity
        // events also run.
        Handler(Looper.getMainLooper()).post { processRequest(action, media) }
    }

    // Actions: 0 = start, 1 = pause, 2 = cancel, 3 = resume
    private fun processRequest(action: Int,  media: DownloadMedia?) {
        val medias = medias ?: return
        if (media == null) return

        when (action) {
            0 -> {
                // A media already tracked under its incoming id is not scheduled twice.
                if (medias[media.id] != null) return

                val downloadMedia = scheduleDownload(media) ?: return
                // The key is the id returned by scheduleDownload, which replaces the id the media
                // arrived with.
                DownloadService.medias!!.put(downloadMedia.id, downloadMedia)
            }
            1 -> {
                PRDownloader.pause(media.id.toInt())
            }
            2 -> {
                // The entry is removed before cancelling, so the progress listener and onFinished
                // ignore any later callbacks for this id; the cancel listener only logs, so no
                // completion notification appears.
                medias.remove(media.id)
                PRDownloader.cancel(media.id.toInt())
                // Notifications are posted under the download id, so the same id clears this
                // download's notification.
                NotificationManagerCompat.from(this).cancel(media.id.toInt())
                if (isLast()) {
                    stopForegroundService()
                }
            }
            3 -> {
                PRDownloader.resume(media.id.toInt())
            }
        }
    }

    private fun startForegroundService() {
        val notificationBuilder =
            NotificationCompat.Builder(this, CHANNEL_ID)
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilder.setContentTitle("Downloading")
        notificationBuilder.setContentText("It won't take that much longer")
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
        notificationBuilder.setGroupSummary(true)
        notificationBuilder.setGroup(TAG)
        // The channel must exist before startForeground posts to it on API 26 and above.
        createChannel()
        startForeground(foregroundNotificationId, notificationBuilder.build())
    }

    /**
     * Initializing downloader
     */
    private fun intDownloader() {
        PRDownloader.initialize(Controller.getInstance(), PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build())
    }

    private fun scheduleDownload(media: DownloadMedia?): DownloadMedia? {
        if (media == null) return null
        // Save location comes from the media's root directory and file name.
        val request = PRDownloader.download(media.url, media.getRootDirectory(this), media.fileName).build()
        request
            .setOnStartOrResumeListener {
                Log.e("PRDownload","onStartOrResume")
               // onStarted reads the map by media.id, which by then holds the id assigned from
               // start below.
               onStarted(media.id)
            }
            .setOnPauseListener {
                Log.e("PRDownload","OnPauseListener")
                onPaused(media.id)
            }
            .setOnCancelListener {
                Log.e("PRDownload","OnCancelListener")
            }
            .setOnProgressListener { progress: Progress ->
                val progressPercent = progress.currentBytes.toDouble() / progress.totalBytes * 100
                val medias = medias!!

                if (medias[media.id] == null) return@setOnProgressListener

                val downloadMedia = medias[media.id]!!

                // Reporting happens only when the whole-number percent changes: a stored 24.7
                // against a new 25.1 compares 24 with 25 and reports, while 25.1 against 25.8
                // stays quiet.
                if (downloadMedia.progress.toInt() != progressPercent.toInt()) {
                    Log.e("PRDownload","progress : $progressPercent")
                    media.progress = progressPercent.toFloat()
                    medias.put(media.id, media)
                    onProcess(
                        media.id, progressPercent.toFloat(),
                        progress.currentBytes, progress.totalBytes
                    )
                }
            }

        // The value returned by start becomes the media's id, which is the key later used for
        // pause, cancel, resume and notifications.
        media.id = request.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                Log.e("PRDownload","onDownloadComplete")
                onFinished(media.id)
            }

            override fun onError(error: com.downloader.Error?) {
                Log.e("PRDownload","onError " + error?.serverErrorMessage)
                onFailed(media.id)
            }
        }).toLong()
        return media
    }

    /**
     *
     * Broadcasting event based on download status.
     */
    fun broadCastEvent(taskId: Long, resultCode: Int, bundle: Bundle?) {
        // A bundle is required; every caller in this class passes one.
        super.broadCastEvent(taskId, "action_download_progress_status", resultCode, bundle!!)
    }

    fun notify(taskId: Long, mBuilder: NotificationCompat.Builder?) {
        mBuilder ?: return
        // The download id, truncated to Int, is the notification id, so each download keeps its
        // own notification.
        NotificationManagerCompat.from(this).notify(taskId.toInt(), mBuilder.build())
    }

    private fun showDownloadStartedNotification(taskId: Long) {
        // Clears every notification this app has posted before showing the preparing notice.
        NotificationManagerCompat.from(this).cancelAll()
        mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        mBuilder?.setOnlyAlertOnce(true)
        mBuilder?.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        mBuilder?.setContentTitle("Media Download")
        mBuilder?.setContentText("Preparing for download..")
        mBuilder?.setSmallIcon(android.R.drawable.stat_sys_download)
        mBuilder?.setGroup(TAG)
        createChannel()
        notify(taskId, mBuilder)
    }

    private fun showProgressUpdateNotification(
        taskId: Long,
        percent: Double,
        processedLength: Long,
        totalLength: Long
    ) {
        mBuilder ?: return
        val percentText = String.format(
            Locale.ENGLISH, "%.2f%s (%s/%s)", percent, "%",
            getStringSizeLengthFile(processedLength),
            getStringSizeLengthFile(totalLength)
        )
        mBuilder?.setContentText(percentText)
        // Max 10000 with percent times 100 keeps two decimals, matching the text: 25.37% becomes
        // 2537 of 10000.
        mBuilder?.setProgress(10000, (percent * 100).toInt(), false)
        notify(taskId, mBuilder)
    }

    private fun setProgressIntermediate(taskId: Long) {
        mBuilder ?: return
        mBuilder?.setContentTitle("Validating Downloaded File..")
        // Zero max with indeterminate true shows an animated bar with no fixed position.
        mBuilder?.setProgress(0, 0, true)
        mBuilder?.build()
        notify(taskId, mBuilder)
    }

    private fun showDownloadCompleteNotification(
        taskId: Long, media: DownloadMedia?,
        status: Boolean
    ) {
        // Removing the entry first lets isLast see whether this was the final download.
        medias?.remove(taskId)
        mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        mBuilder?.setOnlyAlertOnce(true)
        mBuilder?.setSound(null)
        mBuilder?.setSmallIcon(
            if (status) android.R.drawable.stat_sys_download_done else android.R.drawable.stat_notify_error
        )
        mBuilder?.setContentTitle(
            if (status) "Media Downloaded" else "Media Download Failed"
        )
        mBuilder?.setContentText(
            if (status) "Media has been downloaded " else "Error while downloading media file"
        )
        // A zero max with indeterminate false removes the progress bar from the notification.
        mBuilder?.setProgress(0, 0, false)
        mBuilder?.setGroup(TAG)
        notify(taskId, mBuilder)
        if (isLast()) {
            stopForegroundService()
        }
    }

    private fun isLast(): Boolean {
        // True when no download remains tracked, including right after the final removal.
        return medias!!.size()<=0
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // The channel id also serves as its user-visible name.
        val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
        mChannel.setShowBadge(false)
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(mChannel)
    }

    /**
     * Invoked when download starts.
     */
    override fun onStarted(taskId: Long) {
        Log.e(TAG,"onStarted: $taskId")
        val bundle = Bundle()
        bundle.putParcelable("media", medias!![taskId])
        // Result codes broadcast by this class: 0 started, 1 progress, 2 paused, 3 finished, 4
        // failed, 5 connection lost.
        broadCastEvent(taskId, 0, bundle)
        showDownloadStartedNotification(taskId)
    }

    /**
     * Invoked when download is in paused state.
     */
    override fun onPaused(taskId: Long) {
        Log.e(TAG,"onPaused: $taskId")
        val bundle = Bundle()
        bundle.putParcelable("media", medias!![taskId])
        broadCastEvent(taskId, 2, bundle)
    }

    /**
     * Invoked when download is in progress state.
     */
    override fun onProcess(taskId: Long, percent: Float, progressLength: Long, totalLength: Long) {
        val bundle = Bundle()
        bundle.putParcelable("media", medias!![taskId])
        bundle.putFloat("percent", percent)
        bundle.putLong("processed", progressLength)
        bundle.putLong("total", totalLength)
        broadCastEvent(taskId, 1, bundle)
        showProgressUpdateNotification(taskId, percent.toDouble(), progressLength, totalLength)
    }

    /**
     * Invoked when download gets finished.
     */
    override fun onFinished(taskId: Long) {
        Log.e(TAG,"onFinished: $taskId")
        val bundle = Bundle()
        // A download that is no longer tracked produces no broadcast, scan or completion
        // notification.
        val media = medias!![taskId] ?: return
        bundle.putParcelable("media", media)
        broadCastEvent(taskId, 3, bundle)
        // Passes the finished file to the gallery scanner helper so the media can be picked up by
        // other apps.
        FileUtil.initGalleryScanner(this, media.getDownloadFile(this))
        showDownloadCompleteNotification(taskId, media, true)
    }

    /**
     * Invoked when any error occurred while downloading file.
     */
    override fun onFailed(taskId: Long) {
        Log.e(TAG,"onFailed: $taskId")
        val bundle = Bundle()
        bundle.putParcelable("media", medias!![taskId])
        broadCastEvent(taskId, 4, bundle)
        // The media is read again before the completion handler removes its entry.
        showDownloadCompleteNotification(taskId, medias!![taskId], false)
    }

    /**
     * Invoked when internet connection lost.
     */
    override fun connectionLost(taskId: Long) {
        Log.e(TAG,"connectionLost: $taskId")
        val bundle = Bundle()
        bundle.putParcelable("media", medias!![taskId])
        broadCastEvent(taskId, 5, bundle)
    }

    @Subscribe
    fun onConnectivityEvent(event: ConnectivityWire.ConnectionStateEvent) {
        val isConnected = event.isConnected
        if (isConnected && wasConnectionLost) {
            Log.e(TAG, "connectionResumed")
            wasConnectionLost = false
            // Resuming does not change the map, so indexing by the size taken beforehand stays
            // valid.
            val size = medias!!.size()
            for (i in 0 until size) {
                processRequest(3, medias!!.valueAt(i))
            }
        } else if (!isConnected) {
            wasConnectionLost = true
            Log.e(TAG, "connectionLost")
            val size = medias!!.size()
            for (i in 0 until size) {
                // A null entry ends the loop, so later downloads are neither paused nor reported.
                val media = medias!!.valueAt(i) ?: return
                processRequest(1, media)
                val bundle = Bundle()
                bundle.putParcelable("media", media)
                // Each paused download is reported with code 5, the same code connectionLost uses.
                broadCastEvent(media.id, 5, bundle)
            }
        }
    }

    override fun onDestroy() {
        Log.e("----------------onDestroy:Upload service----------------")
        BusManager.unregister(this)
        // Leaves the foreground in case downloads were still tracked when the service is
        // destroyed.
        stopForegroundService()
        super.onDestroy()
    }

}
