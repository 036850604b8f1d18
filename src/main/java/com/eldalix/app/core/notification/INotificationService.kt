/*
 * Declares Firebase Messaging notification handling: receiving a RemoteMessage with an optional
 * Context, reading or handling an Intent, registering, and token updates.
 */
package com.eldalix.app.core.notification

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

interface INotificationService {
    fun onMessageReceived(message: RemoteMessage, context: Context?)
    fun getUrl(intent: Intent, shouldTrack: Boolean): String?
    fun handleMessage(intent: Intent)
    fun registerNotification()
    fun updateToken(token: String?)
}
