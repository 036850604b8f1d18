/*
 * Connects Firebase Cloud Messaging and the Adobe Mobile SDK for push. Registration turns on FCM
 * auto-init, fetches the token, and hands it to both MobileCore and the general preferences. Each
 * incoming RemoteMessage is wrapped in a MessagingPushPayload, stamped with a generated message ID
 * and send date, and shown as a notification. It is then written to the inbox store only when the
 * region-specific consent values, push settings and login state yield marketing consent. The
 * field-injected collaborators must be set before onMessageReceived runs.
 */
package com.eldalix.app.notification.adobe.notification

import android.content.Context
import android.content.Intent
import com.adobe.marketing.mobile.MessagingPushPayload
import com.adobe.marketing.mobile.MobileCore
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.notification.AdobeNotificationService
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.util.InboxDateTimeUtil
import com.eldalix.app.inbox.util.IntentInfoMapper
import com.eldalix.app.notification.adobe.util.AdobeNotificationIdGenerator
import com.eldalix.app.notification.adobe.util.getMarketingConsent
import com.eldalix.app.notification.util.INotificationInbox
import com.eldalix.app.storage.datastore.DataStorePref
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

class AdobeNotificationServiceImpl @Inject constructor(
    private val generalPreferences: NotificationGeneralPreferences,
    private val firebaseMessaging: FirebaseMessaging,
    private val inboxDateTimeUtil: InboxDateTimeUtil,
    private val dataStorePref: DataStorePref,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : AdobeNotificationService {

    /**
     * These are field-injected rather than constructor-injected. Reading any of these lateinit
     * fields before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsManager: NotificationAnalyticsManager

    @Inject
    lateinit var inboxMessageMapper: InboxMessageMapper

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var intentInfoMapper: IntentInfoMapper

    @Inject
    lateinit var notificationInboxUtilImpl: INotificationInbox

    companion object {
        private val TAG: String = AdobeNotificationServiceImpl::class.java.simpleName
    }

    override fun registerNotification() {
        generateAndFetchFirebaseToken()
    }

    private fun generateAndFetchFirebaseToken() {
        Timber.tag(TAG).d("initializing push notification manager")

        // Auto-init is enabled before the token is read.
        firebaseMessaging.isAutoInitEnabled = true

        // The listener runs asynchronously, so registerNotification returns before the token is
        // stored. Only a successful, non-null result reaches refreshToken.
        firebaseMessaging.token
            .addOnCompleteListener { task ->
                if (task .isSuccessful) {
                    val token = task.result
                    if (token != null) {
                        Timber.tag(TAG).d("Fetched FCM token")
                        refreshToken(token)
                    } else {
                        Timber.tag(TAG).e("Task successful but no result available")
                    }
                } else {
                    Timber.tag(TAG).w("Fetching FCM registration token failed" + task.exception)
                }
            }
    }


    /**
     * Entry point for tokens delivered outside registration. A null token is ignored inside
     * refreshToken.
     */
    override fun updateToken(refreshedToken: String?) {
        refreshToken(refreshedToken)
    }

    override fun onMessageReceived(message: RemoteMessage, context: Context?) {
        // Each message launches its own coroutine on the IO dispatcher in a new scope. This method
        // therefore returns at once, and the work is not tied to any caller's lifecycle.
        CoroutineScope(ioDispatcher).launch {
            if (context == null) return@launch

            val adobeMessagingPushPayload = MessagingPushPayload(message)
            adobeMessagingPushPayload?.data?.apply {
                // The ID and send date are added to the payload data before the title/body check
                // and before mapping. Both the shown notification and the inbox entity therefore
                // carry them.
                put("messageId", AdobeNotificationIdGenerator.getId().toString())
                put(
                    "sendDate",
                    inboxDateTimeUtil.sanitizeInboxMessageSentDate(System.currentTimeMillis())
                        .toString()
                )
            }

            // A message missing either title or body is dropped, so nothing is shown or stored.
            if (adobeMessagingPushPayload?.title == null || adobeMessagingPushPayload.body == null) {
                return@launch
            }

            // The notification is posted before, and regardless of, the consent check below.
            // Consent only gates inbox storage.
            processAdobeInboxMessage(adobeMessagingPushPayload, context)

            val inboxNotificationConsent = getInboxNotificationConsent()
            val inboxAuthConsent = getInboxAuthConsent()
            val isPushOn = generalPreferences.anyNotificationIsOn()
            // A missing login value is treated as logged out through the false default passed
            // below.
            val userAuth = getUserAuth()

            val marketingCompliance = getMarketingConsent(
                inboxNotificationConsent,
                inboxAuthConsent,
                isPushOn,
                userAuth ?: false
            )

            // Only store the message in the inbox when marketing consent is granted
            if (marketingCompliance == "y") {
                processAdobeInboxDao(adobeMessagingPushPayload, context)
            }
        }
    }

    /**
     * Reads the stored consent for the selected region. Only US, CA and PR have keys, and any
     * other region yields an empty string. first() suspends until the DataStore flow emits.
     */
    internal suspend fun getInboxNotificationConsent(): String {
        return when(generalPreferences.getSelectedRegion()) {
            "US" -> dataStorePref.getValue("inboxNotificationConsent_US", "").first()
            "CA" -> dataStorePref.getValue("inboxNotificationConsent_CA", "").first()
            "PR" -> dataStorePref.getValue("inboxNotificationConsent_PR", "").first()
            else -> ""
        }
    }


    /**
     * Same region lookup as getInboxNotificationConsent, but for the auth consent keys.
     */
    internal suspend fun getInboxAuthConsent(): String {
        return when(generalPreferences.getSelectedRegion()) {
            "US" -> dataStorePref.getValue("inboxAuthConsent_US", "").first()
            "CA" -> dataStorePref.getValue("inboxAuthConsent_CA", "").first()
            "PR" -> dataStorePref.getValue("inboxAuthConsent_PR", "").first()
            else -> ""
        }
    }


    /**
     * Returns the stored login flag, defaulting to false. firstOrNull gives null only if the flow
     * completes without emitting.
     */
    internal suspend fun getUserAuth(): Boolean? {
        return dataStorePref.getValue("isLoggedIn", false).firstOrNull()
    }


    /**
     * Converts the payload into intent info and an inbox entity, then hands both to the inbox util
     * for persistence.
     */
    internal fun processAdobeInboxDao(adobeMessage: MessagingPushPayload, context: Context) {
        val intentInfos = intentInfoMapper.convert(adobeMessage)
        val inboxEntity = inboxMessageMapper.convert(adobeMessage)
        notificationInboxUtilImpl.processInboxDao(inboxEntity, intentInfos, context)
    }

    /**
     * Maps the payload the same way as processAdobeInboxDao, but asks the inbox util to post a
     * notification instead of storing it.
     */
    internal fun processAdobeInboxMessage(adobeMessagingPushPayload: MessagingPushPayload, context: Context) {
        notificationInboxUtilImpl.sendInboxNotification(
            inboxMessageMapper.convert(adobeMessagingPushPayload),
            intentInfoMapper.convert(adobeMessagingPushPayload),
            context
        )
    }

    override fun handleMessage(intent: Intent) {

    }

    /**
     * Returns null for every intent and flag value.
     */
    override fun getUrl(intent: Intent, fallBackToFirstUrl: Boolean): String? {
        return null
    }

    /**
     * Sends the token to Adobe as the push identifier and saves it as the FCM token in
     * preferences. A null token changes neither.
     */
    private fun refreshToken(token: String?) {
        token?.let {
            MobileCore.setPushIdentifier(it)
        }

        token?.let {
            generalPreferences.setPharmacyFcmToken(it)
        }
    }
}
