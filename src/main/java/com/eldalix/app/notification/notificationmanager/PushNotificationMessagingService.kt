/*
 * Receives Firebase Cloud Messaging callbacks and forwards each incoming message and each new
 * token to both the Adobe and Infobip notification services, Adobe first. It also posts inbox
 * notifications: sendInboxNotification chooses a launch intent for the message, wraps it in an
 * immutable PendingIntent and hands the id, title, body and image URL to the injected
 * INotificationInbox.
 */
package com.eldalix.app.notification.notificationmanager

import android.app.NotificationManager
import android.content.Intent
import com.eldalix.app.core.notification.AdobeNotificationService
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.util.IntentInfo
import com.eldalix.app.inbox.util.createIntentToHomeTab
import com.eldalix.app.inbox.util.createIntentToMainActivityWithInboxFeature
import com.eldalix.app.inbox.util.isInboxFlow
import com.eldalix.app.inbox.util.toPendingIntent
import com.eldalix.app.notification.util.INotificationInbox
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(FirebaseMessagingService::class)
class PushNotificationMessagingService : Hilt_PushNotificationMessagingService() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var analyticsManager: NotificationAnalyticsManager

    @Inject
    lateinit var adobeNotificationService: AdobeNotificationService
    @Inject
    lateinit var infobipNotificationService: InfobipNotificationService

    @Inject
    lateinit var notificationInboxUtilImpl: INotificationInbox

    companion object {
        /**
         * Log tag used for the token message in onNewToken.
         */
        private val TAG: String = PushNotificationMessagingService::class.java.simpleName
    }

    /**
     * Inbox-flow message types try to open MainActivity with the inbox extras; if that class
     * cannot be loaded by name, runCatching turns the exception into null and the home-tab intent
     * is used instead. Every other message type goes straight to the home tab.
     */
    private fun getNotificationIntent(intentInfo: IntentInfo): Intent {
        return if (intentInfo.inboxMessageIntentInfo.messageType.isInboxFlow()) {
            runCatching {
                createIntentToMainActivityWithInboxFeature(intentInfo)
            }.getOrNull() ?: createIntentToHomeTab()
        } else {
            createIntentToHomeTab()
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        adobeNotificationService.onMessageReceived(message, this)
        infobipNotificationService.onMessageReceived(message, this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is logged at debug level before it is passed to both services.
        Timber.tag(TAG).d("onNewToken $token")
        adobeNotificationService.updateToken(token)
        infobipNotificationService.updateToken(token)
    }

    fun sendInboxNotification(
        id: Long,
        inboxMessage: CoreInboxMessage,
        intentInfo: IntentInfo,
    ) {
        // The id is converted with toInt(), which keeps only the low 32 bits of the Long.
        val intent = toPendingIntent(getNotificationIntent(intentInfo))
        notificationInboxUtilImpl.sendNotification(
            id = id.toInt(),
            title = inboxMessage.title,
            body = inboxMessage.body,
            imageUrl = inboxMessage.imageURL.toString(),
            intent = intent,
        )
    }
}
