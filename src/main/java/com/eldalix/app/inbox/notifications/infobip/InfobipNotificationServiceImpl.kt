/*
 * Connects Firebase Cloud Messaging to the Infobip MobileMessaging SDK for the inbox feature.
 * Registration fetches the FCM token, hands it to Infobip and saves it in preferences. Incoming
 * FCM messages that Infobip recognises as inbox messages are posted as the app's own notification,
 * stored and reported to analytics. Infobip broadcast intents either refresh the notification
 * permission or rebuild the shared MobileMessaging builder, which switches Infobip's own
 * notification display on or off. The field-injected mappers, repository and analytics manager
 * must be set before any message handling runs.
 */
package com.eldalix.app.inbox.notifications.infobip

import android.content.Context
import android.content.Intent
import com.eldalix.app.core.notification.InfobipConfigurationService
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.inbox.util.INotificationInbox
import com.eldalix.app.inbox.util.InboxDateTimeUtil
import com.eldalix.app.inbox.util.isInboxFlow
import com.eldalix.app.inbox.util.IntentInfoMapper
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.infobip.mobile.messaging.Event
import org.infobip.mobile.messaging.Message
import org.infobip.mobile.messaging.MobileMessaging
import org.infobip.mobile.messaging.NotificationSettings
import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper
import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService
import org.infobip.mobile.messaging.logging.MobileMessagingLogger
import org.json.JSONException
import timber.log.Timber

/**
 * Constructor dependencies are nullable where they are used only through safe calls or `!!`; the
 * `lateinit` fields throw UninitializedPropertyAccessException if they are read before injection.
 */
class InfobipNotificationServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val generalPreferences: NotificationGeneralPreferences,
    private val notificationSettings: NotificationSettings.Builder,
    private val firebaseMessaging: FirebaseMessaging,
    private val infobipNotificationBuilder: MobileMessaging.Builder?,
    private val infobipConfigurationService: InfobipConfigurationService,
    private val inboxDateTimeUtil: InboxDateTimeUtil,
) : InfobipNotificationService {

    @Inject
    lateinit var analyticsManager: NotificationAnalyticsManager

    @Inject
    lateinit var firebaseMessageMapper: FirebaseMessageMapper

    @Inject
    lateinit var inboxMessageMapper: InboxMessageMapper

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var intentInfoMapper: IntentInfoMapper

    @Inject
    lateinit var notificationInboxUtilImpl: INotificationInbox

    /**
     * Turns off Infobip's own notification display before the asynchronous token request. A failed
     * task or a null token is only logged, so nothing is forwarded or stored in that case.
     */
    private fun generateAndFetchFirebaseToken() {
        Timber.tag(TAG).d("initializing push notification manager")
        MobileMessagingLogger.enforce()
        setNotificationBuilder(false)
        firebaseMessaging.isAutoInitEnabled = true
        firebaseMessaging.token.addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                Timber.tag(TAG)
                    .w(task.exception, "Fetching FCM registration token failed")
                return@addOnCompleteListener
            }
            val token = task.result
            // Get new FCM registration token
            if (token != null) {
                Timber.tag(TAG).d("Fetched FCM token")
                refreshToken(token)
            } else {
                Timber.tag(TAG).e("Task successful but no result available")
            }
        }
    }

    /**
     * Reuses the same injected settings builder on every call, with the launcher activity as the
     * activity opened from a notification tap.
     */
    private fun getInfobipNotification(): NotificationSettings {
        return notificationSettings
            .withCallbackActivity(launcherActivityClass())
            .withMultipleNotifications()
            .withDefaultIcon(R.drawable.ic_notification)
            .build()
    }

    /**
     * Finds the launcher activity through the package manager's launch intent and returns null
     * when there is no context or no launch intent. Class.forName throws if the class name cannot
     * be loaded.
     */
    private fun launcherActivityClass(): Class<*>? {
        val ctx = context ?: return null
        val className = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?.component?.className ?: return null
        return Class.forName(className)
    }

    /**
     * The check is true only when the custom payload has a "type" key whose value equals the
     * string "message". A missing payload, a missing key or any other value gives false, and `has`
     * runs first so the lookup cannot throw.
     */
    private fun isTypeInbox(message: Message?): Boolean {
        return message?.customPayload != null && message.customPayload.has("type") && "message" == message.customPayload["type"]
    }

    /**
     * Maps the message into inbox and intent models and hands them to the inbox utility's DAO
     * path.
     */
    private fun processInfoBipInboxDao(
        infoBipMessage: Message,
        context: Context,
    ) {
        notificationInboxUtilImpl.processInboxDao(
            inboxMessageMapper.convert(infoBipMessage),
            intentInfoMapper.convert(infoBipMessage),
            context,
        )
    }

    /**
     * Uses the same pair of mappings as the DAO path, but shows the app's own inbox notification
     * instead.
     */
    private fun processInfoBipInboxMessage(
        infoBipMessage: Message,
        context: Context,
    ) {
        notificationInboxUtilImpl.sendInboxNotification(
            inboxMessageMapper.convert(infoBipMessage),
            intentInfoMapper.convert(infoBipMessage),
            context,
        )
    }

    /**
     * Infobip receives the token only when a context exists. A null token still reaches Infobip
     * and then throws NullPointerException at the `!!`.
     */
    private fun refreshToken(token: String?) {
        context?.let { MobileMessagingFirebaseService.onNewToken(it, token) }
        generalPreferences.setPharmacyFcmToken(token!!)
    }

    /**
     * Re-configure MobileMessaging so that it either displays notifications itself or leaves
     * them to the app.
     */
    private fun setNotificationBuilder(shouldUseInfobipNotification: Boolean) {
        // Throws if the context is null, and does nothing if no builder was injected. Calling
        // `build()` applies the sender ID and the chosen display mode.
        infobipNotificationBuilder?.withSenderId(context!!.getString(R.string.infobip_google_app_id))
            ?.apply {
                if (shouldUseInfobipNotification) {
                    withDisplayNotification(getInfobipNotification())
                } else {
                    withoutDisplayNotification()
                }
            }?.build()
    }

    /**
     * Returns null if the Infobip message bundle is absent, cannot be turned into a Message, has
     * no custom payload, or has no string "url" entry.
     */
    override fun getUrl(
        intent: Intent,
        shouldTrack: Boolean,
    ): String? {
        val bundle = intent.getBundleExtra("org.infobip.mobile.messaging.message")
        if (bundle == null) {
            return null
        }
        val message = Message.createFrom(bundle)
        if (message == null) {
            Timber.tag(TAG).e("failed to create message out from bundle")
            return null
        }
        val customPayload = message.customPayload
        if (customPayload == null) {
            Timber.tag(TAG).e("failed to get custom payload")
            return null
        }
        try {
            val url = customPayload.getString("url")
            Timber.tag(TAG).d("got push notification url $url")
            return url
        } catch (e: JSONException) {
            Timber.tag(TAG).e("failed to parse url ${e.message}")
        }
        return null
    }

    /**
     * Actions other than the two Infobip events are ignored. When isInboxFlow is true for the
     * mapped message type, the builder is rebuilt without Infobip display so the app shows the
     * notification. Otherwise Infobip displays it.
     */
    override fun handleMessage(intent: Intent) {
        if (intent.action == Event.REGISTRATION_CREATED.key) {
            infobipConfigurationService.updateNotificationPermission()
        } else if (intent.action == Event.MESSAGE_RECEIVED.key) {
            val message = Message.createFrom(intent.extras) ?: return
            Timber.tag(TAG).d("message received")
            Timber.tag(TAG).d("payload " + message.customPayload)
            val shouldToggle = isInboxFlow(
                intentInfoMapper.convert(message).inboxMessageIntentInfo.messageType,
            )

            // Decide if notification display should be handled by Infobip or app code
            setNotificationBuilder(!shouldToggle)
        }
    }

    /**
     * Only messages that map to an Infobip Message with inbox type are handled. The SDK call
     * reports whether the message came from Infobip, and only then is the notification shown and
     * stored. Analytics is reported for every inbox-typed message either way.
     */
    override fun onMessageReceived(message: RemoteMessage, context: Context?) {
        if (context == null) {
            Timber.tag(TAG).e("Context is null, cannot process message")
            return
        }

        // Handle message if from Infobip
        val infoBipMessage = firebaseMessageMapper.createMessage(message)
        if (infoBipMessage != null && isTypeInbox(infoBipMessage)) {
            val isInfoBipMessage =
                MobileMessagingFirebaseService.onMessageReceived(context, message)
            if (isInfoBipMessage) {
                Timber.tag(TAG).d("Message sent from Infobip")
                processInfoBipInboxMessage(infoBipMessage, context)
                processInfoBipInboxDao(infoBipMessage, context)
            }

            // Report analytics event
            val coreInboxMessage = inboxMessageMapper.convert(infoBipMessage)
            analyticsManager.reportInboxNotificationReceived(
                coreInboxMessage.title,
                coreInboxMessage.type,
            )
        }
    }

    /**
     * Starts the asynchronous token flow, so the token is saved later, not when this returns.
     */
    override fun registerNotification() {
        generateAndFetchFirebaseToken()
    }

    /**
     * Has the same effect as a token fetched during registration, including the exception for a
     * null token.
     */
    override fun updateToken(token: String?) {
        refreshToken(token)
    }

    companion object {
        /**
         * Logging tag taken from the simple class name.
         */
        private val TAG = InfobipNotificationServiceImpl::class.java.simpleName
    }
}
