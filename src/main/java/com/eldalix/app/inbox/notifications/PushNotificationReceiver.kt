/*
 * Acts as a Hilt-injected broadcast receiver that passes each received intent unchanged to the
 * Infobip notification service for handling.
 */
package com.eldalix.app.inbox.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.util.IntentInfoMapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class PushNotificationReceiver : Hilt_PushNotificationReceiver() {

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var inboxMessageMapper: InboxMessageMapper

    @Inject
    lateinit var intentInfoMapper: IntentInfoMapper

    @Inject
    lateinit var infobipNotificationService: InfobipNotificationService

    /**
     * The super call must come first, because Hilt's generated base class performs field injection
     * inside onReceive. Without it, infobipNotificationService would still be uninitialised and
     * reading it would throw.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        infobipNotificationService.handleMessage(intent)
    }

    /**
     * The receiver's simple class name is kept as a log tag, matching the messaging service's
     * convention.
     */
    companion object {
        private val TAG = PushNotificationReceiver::class.java.simpleName
    }
}
