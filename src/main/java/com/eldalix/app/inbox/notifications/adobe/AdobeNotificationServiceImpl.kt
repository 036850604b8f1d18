/*
 * Handles Adobe push messages that arrive through Firebase and keeps the device's push token
 * registered. onMessageReceived wraps the RemoteMessage in an Adobe payload and adds an id and a
 * send date to its data. If the payload has both a title and a body, it is passed to two paths
 * that map it: one sends an inbox notification, the other goes to processInboxDao. Receipt is then
 * reported to analytics. registerNotification fetches the Firebase token asynchronously, and both
 * it and updateToken end in refreshToken. handleMessage and getUrl do nothing here.
 */
package com.eldalix.app.inbox.notifications.adobe

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.adobe.marketing.mobile.MessagingPushPayload
import com.adobe.marketing.mobile.MobileCore
import com.eldalix.app.core.notification.AdobeNotificationService
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.inbox.util.AdobeNotificationIdGenerator
import com.eldalix.app.inbox.util.INotificationInbox
import com.eldalix.app.inbox.util.InboxDateTimeUtil
import com.eldalix.app.inbox.util.IntentInfoMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import timber.log.Timber

@StabilityInferred(parameters = 0)
class AdobeNotificationServiceImpl @Inject constructor(
    private val generalPreferences: NotificationGeneralPreferences,
    private val firebaseMessaging: FirebaseMessaging,
    private val inboxDateTimeUtil: InboxDateTimeUtil,
) : AdobeNotificationService {
    /**
     * These are field-injected lateinit properties, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var notificationInboxUtilImpl: INotificationInbox
    @Inject lateinit var inboxMessageRepository: InboxMessageRepository
    @Inject lateinit var inboxMessageMapper: InboxMessageMapper
    @Inject lateinit var intentInfoMapper: IntentInfoMapper
    @Inject lateinit var analyticsManager: NotificationAnalyticsManager
    override fun handleMessage(intent: Intent) {
    }
    override fun getUrl(intent: Intent, shouldTrack: Boolean): String? {
        return null
    }

    override fun onMessageReceived(message: RemoteMessage, context: Context?) {
        val adobeMessage = MessagingPushPayload(message)
        // The id and sendDate are added before the title/body check, so every payload gets them,
        // including ones that are then skipped.
        adobeMessage.data["messageId"] = AdobeNotificationIdGenerator.id.toString()
        adobeMessage.data["sendDate"] = inboxDateTimeUtil.sanitizeInboxMessageSentDate(System.currentTimeMillis()).toString()
        // A message with a null title or body is not shown, not passed to processInboxDao and not
        // reported.
        if (adobeMessage.title != null && adobeMessage.body != null) {
            // The notification path runs before the processInboxDao path, and each path converts
            // the payload separately.
            processAdobeInboxMessage(adobeMessage, context)
            processAdobeInboxDao(adobeMessage, context)
            val type = adobeMessage.data["type"]
            analyticsManager.reportInboxNotificationReceived(adobeMessage.title, type)
        }
    }

    private fun processAdobeInboxDao(
        adobeMessage: MessagingPushPayload,
        context: Context?,
    ) {
        val intentInfo = intentInfoMapper.convert(adobeMessage)
        val mappedMessage = inboxMessageMapper.convert(adobeMessage)
        notificationInboxUtilImpl.processInboxDao(mappedMessage, intentInfo, context)
    }

    private fun processAdobeInboxMessage(adobeMessage: MessagingPushPayload, context: Context?) {
        val inboxMessage = inboxMessageMapper.convert(adobeMessage)
        val intentInfo = intentInfoMapper.convert(adobeMessage)
        notificationInboxUtilImpl.sendInboxNotification(inboxMessage, intentInfo, context)
    }


    override fun registerNotification() {
        generateAndFetchFirebaseToken()
    }

    override fun updateToken(token: String?) {
        refreshToken(token = token)
    }

    private fun generateAndFetchFirebaseToken() {
        Timber.tag(TAG).d("initializing push notification manager")
        // Auto-init is turned on before the token request, so Firebase can also produce tokens on
        // its own later.
        firebaseMessaging.isAutoInitEnabled = true
        // The listener runs after the call returns; a failed task is only logged and is not
        // retried.
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag(TAG).w("Fetching FCM registration token failed${task.exception}")
                return@addOnCompleteListener
            }
            val token = task.result
            if (token != null) {
                Timber.tag(TAG).d("Fetched FCM token")
                refreshToken(token = token)
            } else {
                Timber.tag(TAG).e("Task successful but no result available")
            }
        }
    }

    /**
     * A null token skips both the Adobe push identifier and the saved preference, so earlier
     * values stay as they were.
     */
    private fun refreshToken(token: String?) {
        token?.let { MobileCore.setPushIdentifier(token) }
        token?.let { generalPreferences.setPharmacyFcmToken(it) }
    }

    companion object {
        private val TAG: String = AdobeNotificationServiceImpl::class.java.simpleName
    }
}
