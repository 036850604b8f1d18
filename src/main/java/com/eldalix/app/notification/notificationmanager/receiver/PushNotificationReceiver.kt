/*
 * Receives broadcasts and hands every incoming Intent, unchanged, to the injected notification
 * service for handling. Its dependencies are supplied through the Hilt-generated base class it
 * extends.
 */
package com.eldalix.app.notification.notificationmanager.receiver

import android.content.BroadcastReceiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class PushNotificationReceiver : Hilt_PushNotificationReceiver() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var infobipNotificationService: InfobipNotificationService

    @Inject
    lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        // Must run before any injected field is touched, because the Hilt-generated base class
        // performs field injection inside onReceive; calling handleMessage first would read an
        // uninitialized lateinit property.
        super.onReceive(context, intent)
        infobipNotificationService.handleMessage(intent)
    }
}
