/*
 * Reacts to mobile messaging broadcasts by adjusting push notification setup. A
 * registration-created event asks the notification manager to update its configuration. A
 * message-received event rebuilds the Message from the intent extras and maps it to intent info.
 * Its inbox message type then decides the flag passed to setNotificationBuilder. The injected
 * fields are only usable after super.onReceive has run.
 */
package com.eldalix.app.android.ui.notification

import android.content.BroadcastReceiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.eldalix.app.android.data.inbox.InboxMessageRepository
import com.eldalix.app.android.data.inbox.model.InboxMessageMapper
import com.eldalix.app.android.ui.common.model.IntentInfoMapper
import com.eldalix.app.android.util.inbox.isInboxFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.infobip.mobile.messaging.Event
import org.infobip.mobile.messaging.Message

@AndroidEntryPoint(BroadcastReceiver::class)
class PushNotificationReceiver : Hilt_PushNotificationReceiver() {
    companion object {
        private val TAG = PushNotificationReceiver::class.java.simpleName
    }

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var intentInfoMapper: IntentInfoMapper

    @Inject
    lateinit var inboxMessageMapper: InboxMessageMapper

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var notificationManager: NotificationManager

    private fun handleMessage(intent: Intent) {
        // When the extras cannot be turned into a Message, the method does nothing.
        val message = Message.createFrom(intent.extras)
        if (message != null) {
            Log.d(TAG, "message received")
            Log.d(TAG, "payload " + message.customPayload)
            val intentInfo = intentInfoMapper.convert(message)
            // A missing inboxMessageIntentInfo passes a null type to isInboxFlow.
            val isInboxMessage = isInboxFlow(intentInfo.inboxMessageIntentInfo?.messageType)
            pushNotificationManager.setNotificationBuilder(!isInboxMessage)
        }
    }

    private fun upgradeConfig() {
        Log.d(TAG, "registration created")

        pushNotificationManager.updateConfiguration()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The generated Hilt base injects the lateinit fields here, so it must run before either
        // handler reads them.
        super.onReceive(context, intent)
        // Broadcasts with any other action are ignored.
        when(intent.action) {
            Event.REGISTRATION_CREATED.key -> {
                upgradeConfig()
            }
            Event.MESSAGE_RECEIVED.key -> {
                handleMessage(intent)
            }
        }
    }
}
