/*
 * Base for IntentService subclasses that run progress-reporting tasks. Subclasses implement the
 * start, progress, pause, finish and fail hooks, and this class supplies local broadcasting, a
 * 2-second debounce timer and a once-per-second re-broadcast loop. updateProgress records progress
 * on the item and hands off to updateStorage, which either cancels or restarts the debounce timer.
 * The stored intents live in the companion object, so every instance shares them, while each
 * instance owns its own loop handler, which onDestroy stops.
 */
package com.evmemex.urenox.service

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.collection.LongSparseArray
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evmemex.mediafilepicker.enumeration.ActionState

import java.text.DecimalFormat
import java.util.Locale
import java.util.Random

abstract class ProgressiveService(name: String) : android.app.IntentService(name) {

    /**
     * Chosen once per instance in the range 1 to 9999, since nextInt(9999) yields 0 to 9998.
     */
    val randomNotificationId: Int = Random().nextInt(9999) + 1
    private var handler: Handler? = null
        private var runnable: Runnable? = null

    /**
     * Removes the foreground notification first, then stops the service.
     */
    fun stopForegroundService() {
        stopForeground(true)
        stopSelf()
    }

    abstract fun onStarted(taskId: Long)

    abstract fun onProcess(taskId: Long, percent: Float, progressLength: Long, totalLength: Long)

    abstract fun onPaused(taskId: Long)

    abstract fun onFinished(taskId: Long)

    abstract fun onFailed(taskId: Long)

    /**
     * Writes resultCode into the caller's bundle under result_code, so the passed bundle itself is
     * changed, then sends it as a local broadcast with the given action.
     */
    fun broadCastEvent(id: Long, action: String?, resultCode: Int, bundle: Bundle) {
        val intent = Intent(action)
        bundle.putInt("result_code", resultCode)
        intent.putExtras(bundle)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Keeps only the newest intent for each id, replacing any earlier one.
     */
    private fun broadcast(id: Long, intent: Intent) {

        if (longSparseArray == null)
            longSparseArray = LongSparseArray()

        val oldIntent = longSparseArray!!.get(id)
        if (oldIntent == null) {
            longSparseArray!!.put(id, intent)
        } else {
            longSparseArray!!.put(id, intent)
            // Periodic re-broadcast starts once an id is updated again
            if (boardCastHandler == null) {
                boardCastHandler = Handler(Looper.getMainLooper())
                boardCastHandler!!.postDelayed(boardCastRunnable, BROADCAST_INTERVAL)
            }
        }
    }

    var boardCastHandler: Handler? = null
    /**
     * Every BROADCAST_INTERVAL (1000 ms) it resends every stored intent and posts itself again, so
     * it keeps running until removeBroadCastCallback removes it.
     */
    private var boardCastRunnable: Runnable = object : Runnable {
        override fun run() {

            if (longSparseArray == null)
                return

            val length = longSparseArray!!.size()
            for (i in 0 until length) {
                LocalBroadcastManager.getInstance(this@ProgressiveService).sendBroadcast(longSparseArray!!.valueAt(i))
            }
            boardCastHandler!!.postDelayed(this, BROADCAST_INTERVAL)
        }
    }

    private fun removeBroadCastCallback() {
        if (boardCastHandler != null) {
            boardCastHandler!!.removeCallbacks(boardCastRunnable)
        }
        // Clearing the handler lets broadcast start a fresh loop later.
        boardCastHandler = null
    }

    /**
     * Restarts a 2-second timer on the main looper: calls within 2 seconds push it back, and
     * handler stays non-null until 2 seconds pass with no new call.
     */
    private fun addCallback(item: DownloadMedia) {

        if (this.handler != null) {
            removeCallback()
        }
        runnable = Runnable { this@ProgressiveService.handler = null }

        this.handler = Handler(Looper.getMainLooper())
        this.handler!!.postDelayed(runnable!!, 2000L)
    }

    /**
     * Cancels any pending timer and clears both fields, so the next addCallback starts from a
     * clean state.
     */
    private fun removeCallback() {
        if (this.runnable != null && this.handler != null) {
            this.handler!!.removeCallbacks(runnable!!)
        }
        this.handler = null
        runnable = null
    }

    override fun onDestroy() {
        // The loop runs on the main looper, so it has to be removed here or it would keep firing
        // after the service is destroyed.
        removeBroadCastCallback()
        super.onDestroy()
    }

    fun response(intent: Intent?) {
        if (intent == null)
            return

        val extras = intent.extras ?: return

        extras.getInt("result_code", -1)
        val item = extras.getParcelable<DownloadMedia>(KEY_MEDIA)
    }

    /**
     * Does nothing for a null item, and the item goes into the shared map only when that map is
     * non-null.
     */
    fun updateProgress(item: DownloadMedia?, action: String?, actionState: ActionState, progress: Float) {

        if (item == null)
            return

        item.progress = progress

        if (itemHashMap != null)
            itemHashMap!![item.id.toString()] = item

        // Any state other than PROGRESS forces the timer off, while PROGRESS updates restart it.
        updateStorage(item, actionState != ActionState.PROGRESS)
    }

    fun updateStorage(item: DownloadMedia, force: Boolean) {
        if (force) {
            removeCallback()
        } else {
            addCallback(item)
        }
    }

    /**
     * Does nothing by default, and subclasses may override it.
     */
    open fun connectionLost(taskId: Long) {

    }

    companion object {

        const val ACTION_START = 0
        const val ACTION_PAUSE = 1
        const val ACTION_CANCEL = 2
        const val ACTION_RETRY = 3
        const val ACTION_DELETE = 4

        const val STATUS_PENDING = 0
        const val STATUS_PROGRESS = 1
        const val STATUS_PAUSED = 2
        const val STATUS_FINISHED = 3
        const val STATUS_ERROR = 4
        const val STATUS_CONNECTION_LOST = 5

        const val KEY_MEDIA = "media"
        const val KEY_ACTION = "action"

        const val KEY_STAR_MESSAGE = "start_messages"

        const val KEY_MESSAGES = "message_ids"

        const val KEY_MESSAGE_TYPE = "message_type"
        const val KEY_ROOM = "room_id"

        const val ACTION_UPLOAD_PROGRESS_STATUS = "action_upload_progress_status"
        const val ACTION_DOWNLOAD_PROGRESS_STATUS = "action_download_progress_status"
        const val ACTION_DELETE_PROGRESS_STATUS = "action_delete_status"

        private const val BROADCAST_INTERVAL = 1000L

        /**
         * Latest intent per task id for the re-broadcast loop, created lazily by broadcast.
         */
        private var longSparseArray: LongSparseArray<Intent>? = null

        @JvmStatic
        fun getStringSizeLengthFile(size: Long): String {

            val df = DecimalFormat.getInstance(Locale.ENGLISH) as DecimalFormat
            df.applyPattern("0.00")

            val sizeKb = 1024.0f;
            val sizeMb = sizeKb * sizeKb;
            val sizeGb = sizeMb * sizeKb;

            return if (size < sizeMb) {
                df.format(size.toDouble() / sizeKb) + " KB"
            } else if (size < sizeGb) {
                df.format(size.toDouble() / sizeMb) + " MB"
            } else if (size < sizeKb * sizeMb * sizeKb) {
                df.format(size.toDouble() / sizeGb) + " GB"
            } else ""

        }

        /**
         * Keyed by the item id as a string, and updateProgress writes to it only when it is
         * non-null.
         */
        private var itemHashMap: HashMap<String, DownloadMedia>? = null

    }
}
