/*
 * Receives Firebase Cloud Messaging messages and, for any non-null message, logs its notification
 * body at error level; data payloads are left unhandled.
 */
package rax.akash.footballpredict.services

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage?.data?.isNotEmpty() != null) {
            // Data payloads are not handled.
        }
        if (remoteMessage != null) {
            Log.e("notification", remoteMessage.notification?.body.toString())
        }
    }
}
