/*
 * Receives Firebase Cloud Messaging callbacks and fans each incoming push out to the Adobe and
 * Infobip notification services, in that order. Refreshed registration tokens are logged and
 * passed to the push notification manager. Separately, sendInboxNotification posts an inbox
 * message as a system notification: getNotificationIntent picks the tap destination, which is
 * wrapped in a PendingIntent and passed with the message title, body and image to the
 * INotificationInbox implementation.
 */
package com.eldalix.app.inbox.notifications

import android.app.NotificationManager
import android.content.Intent
import com.eldalix.app.core.notification.AdobeNotificationService
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.util.INotificationInbox
import com.eldalix.app.inbox.util.IntentInfo
import com.eldalix.app.inbox.util.IntentInfoMapper
import com.eldalix.app.inbox.util.createIntentToHomeTab
import com.eldalix.app.inbox.util.createIntentToMainActivityWithInboxFeature
import com.eldalix.app.inbox.util.isInboxFlow
import com.eldalix.app.inbox.util.toPendingIntent
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper
import timber.log.Timber

/**
 * The Hilt-generated base class extends FirebaseMessagingService and fills the lateinit fields
 * when the service is created, so they must not be read before then.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class PushNotificationMessagingService : Hilt_PushNotificationMessagingService() {

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var notificationInboxUtilImpl: INotificationInbox

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var inboxMessageMapper: InboxMessageMapper

    @Inject
    lateinit var intentInfoMapper: IntentInfoMapper

    @Inject
    lateinit var adobeNotificationService: AdobeNotificationService

    @Inject
    lateinit var infobipNotificationService: InfobipNotificationService

    @Inject
    lateinit var firebaseMessageMapper: FirebaseMessageMapper

    @Inject
    lateinit var analyticsManager: NotificationAnalyticsManager

    /**
     * Every message goes to both services with no filtering here, so each one must decide for
     * itself whether the message belongs to it.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        adobeNotificationService.onMessageReceived(message, this)
        infobipNotificationService.onMessageReceived(message, this)
    }

    /**
     * Only the event is logged, not the token value, before the manager receives it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag(TAG).d("onNewToken")
        pushNotificationManager.updateToken(token)
    }

    /**
     * The Long id is narrowed with toInt(), which keeps only the low 32 bits: 4294967297 becomes
     * 1, so distinct ids can map to the same notification id.
     */
    fun sendInboxNotification(id: Long, inboxMessage: CoreInboxMessage, intentInfo: IntentInfo){
        val notificationIntent = getNotificationIntent(intentInfo = intentInfo)

        val pendingIntent = toPendingIntent(notificationIntent)

        notificationInboxUtilImpl.sendNotification(
            id = id.toInt(),
            title = inboxMessage.title,
            messageBody = inboxMessage.body,
            imageUrl = inboxMessage.imageURL.toString(),
            pendingIntent = pendingIntent
        )
    }

    // Falls back to the home tab when the inbox intent can't be built.
    private fun getNotificationIntent(intentInfo: IntentInfo): Intent {

        // Only message types that pass isInboxFlow try the inbox route. Both a thrown exception
        // and a null result from building that intent end in the home-tab intent.
        return if (intentInfo.inboxMessageIntentInfo.messageType.isInboxFlow()) {
            runCatching {
                createIntentToMainActivityWithInboxFeature(intentInfo)
            }.getOrNull() ?: createIntentToHomeTab()
        } else {
            createIntentToHomeTab()
        }
    }


    /**
     * The simple class name serves as the Timber log tag.
     */
    companion object {
        private val TAG = PushNotificationMessagingService::class.java.simpleName
    }
}
