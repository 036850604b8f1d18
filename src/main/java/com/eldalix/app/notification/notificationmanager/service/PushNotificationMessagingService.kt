/*
 * Receives Firebase Cloud Messaging callbacks and forwards each incoming message and each
 * refreshed registration token to the injected Adobe notification service. It also posts inbox
 * notifications. NotificationInboxUtilImpl casts its context to this service and calls
 * sendInboxNotification, which picks a destination intent from the message type and wraps it as a
 * pending intent. That method then hands the title, body and image back to the injected
 * INotificationInbox to build and post. Dependencies are field-injected by Hilt through the
 * generated base class.
 */
package com.eldalix.app.notification.notificationmanager.service

import com.google.firebase.messaging.FirebaseMessagingService

import android.app.NotificationManager
import android.content.Intent

import com.eldalix.app.core.notification.AdobeNotificationService
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.util.isInboxFlow
import com.eldalix.app.inbox.util.IntentInfo
import com.eldalix.app.inbox.util.context.createIntentToHomeTab
import com.eldalix.app.inbox.util.context.createIntentToMainActivityWithInboxFeature
import com.eldalix.app.inbox.util.context.toPendingIntent
import com.eldalix.app.notification.notificationmanager.PushNotificationManager
import com.eldalix.app.notification.util.INotificationInbox
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt generates Hilt_PushNotificationMessagingService as the real superclass; the annotation
 * argument names the class it extends, FirebaseMessagingService.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class PushNotificationMessagingService : Hilt_PushNotificationMessagingService() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var adobeNotificationService: AdobeNotificationService

    @Inject
    lateinit var analyticsManager: NotificationAnalyticsManager

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var notificationInboxUtilImpl: INotificationInbox

    companion object {
        private val TAG = PushNotificationMessagingService::class.java.simpleName
    }

    /**
     * Hands incoming messages to the Adobe notification service.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Every message, whether data or notification, goes to the Adobe service, with this
        // service passed along as the context; nothing else is done with it here.
        adobeNotificationService.onMessageReceived(message, this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag(TAG).d("onNewToken %s", token)
        adobeNotificationService.updateToken(token)
    }

    /**
     * Chooses where a tap leads. Inbox-flow message types try the main activity with the inbox
     * feature, and if building that intent throws or yields null, they fall back to the home tab.
     * Every other message type goes straight to the home tab.
     */
    private fun getNotificationIntent(intentInfo: IntentInfo): Intent {
        return if (intentInfo.inboxMessageIntentInfo.messageType.isInboxFlow()) {
            kotlin.runCatching {
                createIntentToMainActivityWithInboxFeature(intentInfo)
            }.getOrNull() ?: createIntentToHomeTab()
        } else {
            createIntentToHomeTab()
        }
    }

    /**
     * Called on the IO dispatcher by NotificationInboxUtilImpl.sendInboxNotification.
     */
    fun sendInboxNotification(
        notificationId: Long,
        inboxMessage: CoreInboxMessage,
        intentInfo: IntentInfo
    ) {
        val pendingIntent = toPendingIntent(getNotificationIntent(intentInfo))
        // The Long id is narrowed with toInt before it reaches NotificationManager.notify, so a
        // messageId of 42 posts under id 42, and posting that id again replaces the earlier
        // notification.
        notificationInboxUtilImpl.sendNotification(
            id = notificationId.toInt(),
            title = inboxMessage.title,
            body = inboxMessage.body,
            imageUrl = inboxMessage.imageURL.toString(),
            intent = pendingIntent
        )
    }
}
