/*
 * Declares the notification entry points: handling intents and incoming Firebase RemoteMessages,
 * token updates, registration, and reading an optional URL from an intent.
 */
package com.eldalix.app.core.notification

import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage

interface InfobipNotificationService {
    fun handleMessage(intent: Intent)
    fun updateToken(token: String?)
    fun registerNotification()
    fun getUrl(intent: Intent, shouldTrack: Boolean): String?
    fun onMessageReceived(message: RemoteMessage, context: Context?)
}
