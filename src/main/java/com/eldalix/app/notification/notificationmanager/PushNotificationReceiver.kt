/*
 * Broadcast receiver whose only work on each received intent is to pass it to the Infobip
 * notification service's handleMessage. Hilt injects the fields inside super.onReceive, so that
 * call must stay first, before any injected field is used.
 */
package com.eldalix.app.notification.notificationmanager

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class PushNotificationReceiver : Hilt_PushNotificationReceiver() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var infobipNotificationService: InfobipNotificationService

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        infobipNotificationService.handleMessage(intent)
    }
}
