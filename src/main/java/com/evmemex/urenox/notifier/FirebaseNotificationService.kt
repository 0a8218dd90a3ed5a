/*
 * Bridges Firebase Cloud Messaging into the app. Incoming data messages are logged and, only for a
 * logged-in user, rebroadcast locally as "action_new_notification" so that open screens can react;
 * this path posts no system notification. A refreshed token reaches the server through the
 * companion updateToken, but only while the user is logged in. show registers the channel and then
 * posts a high-importance notification whose tap opens DashboardActivity. readNotification turns a
 * JSON list into a read receipt for this device's entries.
 */
package com.evmemex.urenox.notifier

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.activity.DashboardActivity
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.NotificationInfo
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.PreferenceManager
import com.evmemex.urenox.utility.Utils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "onMessageReceived")
        // Messages that carry only a notification payload have an empty data map and stop here, so
        // nothing is broadcast for them.
        if (remoteMessage.data.isNullOrEmpty()) return
        Log.e(
            TAG,
            "Notification Data " + Gson().toJson(remoteMessage.data)
        )


        // LocalBroadcastManager delivers only to receivers registered in this process on the
        // application instance.
        if (AppHelper.isLogin) {
            LocalBroadcastManager.getInstance(Controller.getInstance())
                .sendBroadcast(Intent("action_new_notification"))
        }
    }

    // Marks the notifications addressed to this device as read
    private fun readNotification(messageData: String?) {
        if (messageData.isNullOrEmpty()) return
        // The TypeToken keeps the generic List<NotificationInfo> type for Gson; JSON that parses
        // to null ends the call.
        val sType = object : TypeToken<List<NotificationInfo>>() {}.type
        val notilist: List<NotificationInfo> =
            Gson().fromJson(messageData, sType) ?: return
        val myid = Utils.getUniquePsuedoID()
        // Example: if two of three entries carry this device's id, those two ids are sent; if none
        // match, an empty list is still sent, because let always runs.
        notilist
            .filter { it.deviceId == myid }
            .map { it.id }
            .let { list ->
                NetworkCall.readNotification(list, object : BaseResponseListener<BaseModel>() {
                    // The reply is discarded, so nothing here reacts to success or failure.
                    override fun result(response: BaseModel?) {}
                })
            }
    }

    /**
     * Channels exist only from API 26. This runs before every show, and re-creating the same
     * channel id updates the existing channel instead of adding another.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel =
                NotificationChannel(CHANNEL_MESSAGE_ID, CHANNEL_NAME, importance)
            val notificationManager = NotificationManagerCompat.from(Controller.getInstance())
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun show(
        notification_id: Int,
        title: String?,
        contentText: String?,
        pendingIntent: PendingIntent?
    ) {
        createChannel()
        val context: Context = Controller.getInstance()

        val notification = NotificationCompat.Builder(
            context,
            CHANNEL_MESSAGE_ID
        )
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(contentText))
            .setContentTitle(title)
            .setContentText(contentText)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
        // A non-null pendingIntent only turns the tap action on; the intent attached is the
        // dashboard one built below, keyed by notification_id.
        if (pendingIntent != null) notification.setContentIntent(
            getPendingIntentConnection(
                context,
                notification_id
            )
        )

        // Posting again with the same notification_id replaces the notification already shown
        // under that id.
        NotificationManagerCompat.from(context).notify(notification_id, notification.build())
    }

    private val pendingIntentFlag =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

    private fun getPendingIntentConnection(context: Context, unique_id: Int): PendingIntent {
        val intent = Intent(context, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("position", 0)
        // The notification id serves as the request code, so each notification keeps its own
        // PendingIntent.
        return PendingIntent.getActivity(context, unique_id, intent, pendingIntentFlag)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("fcmToken", token)
        // While the user is logged out, the new token is only logged, not stored or uploaded.
        if (!AppHelper.isLogin) return
        updateToken(token)
    }

    companion object {
        private const val TAG = "FirebaseNotificationService"
        private const val CHANNEL_MESSAGE_ID = "urenox_general_notification_channel_id"
        private const val CHANNEL_NAME = "Notification"
        const val TYPE_GENERAL = "general_notification"

        fun updateToken(token: String) {
            // The token is saved before the upload, so the stored value is the newest token even
            // when the request fails.
            PreferenceManager.getInstance().putString("fire_base_token", token)
            val uploadParam: HashMap<String, Any> = HashMap()
            uploadParam["device_token"] = token
            NetworkCall.updateFcmToken(uploadParam, object : BaseResponseListener<BaseModel>() {
                override fun result(response: BaseModel?) {}
            })
        }
    }
}
