/*
 * Connects Firebase Cloud Messaging to the Infobip Mobile Messaging SDK and to the app's inbox.
 * Registration builds the SDK with display turned off, enables FCM auto-init, fetches the token
 * asynchronously, and hands the token to the SDK and to stored preferences. Incoming FCM messages
 * are mapped to Infobip messages. Those whose payload type is "message" are passed to the SDK,
 * sent to the inbox utility for notification and storage, and reported to analytics. SDK broadcast
 * intents go through handleMessage, which rebuilds the SDK configuration with or without system
 * display for each received message, and getUrl reads a "url" value back out of a notification
 * intent.
 */
package com.eldalix.app.notification.infobip.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.core.notification.InfobipConfigurationService
import com.eldalix.app.core.notification.InfobipNotificationService
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager
import com.eldalix.app.inbox.data.mapper.InboxMessageMapper
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.util.isInboxFlow
import com.eldalix.app.inbox.util.IntentInfoMapper
import com.eldalix.app.notification.util.INotificationInbox
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonSyntaxException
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
 * The context and SDK builder are nullable. Methods that use them either skip work or throw
 * through !! when they are null, as noted at each use.
 */
class InfobipNotificationServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val generalPreferences: NotificationGeneralPreferences,
    private val notificationSettings: NotificationSettings.Builder,
    private val firebaseMessaging: FirebaseMessaging,
    private val infobipNotificationBuilder: MobileMessaging.Builder?,
    private val infobipConfigurationService: InfobipConfigurationService,
) : InfobipNotificationService {

    /**
     * These are field-injected after construction, so they must be set before onMessageReceived or
     * handleMessage's message branch runs. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var firebaseMessageMapper: FirebaseMessageMapper

    @Inject
    lateinit var inboxMessageMapper: InboxMessageMapper

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    @Inject
    lateinit var notificationInboxUtilImpl: INotificationInbox

    @Inject
    lateinit var intentInfoMapper: IntentInfoMapper

    @Inject
    lateinit var analyticsManager: NotificationAnalyticsManager

    companion object {
        /**
         * Tag shared by every Timber log call in this class.
         */
        private val TAG: String = InfobipNotificationServiceImpl::class.java.simpleName
    }

    /**
     * Generates and fetches Firebase Cloud Messaging (FCM) registration token asynchronously.
     * This function initializes the FCM token generation process and sets up a callback
     * to handle the token retrieval result.
     */
    private fun generateAndFetchFirebaseToken() {
        Timber.tag(TAG).d("initializing push notification manager")

        MobileMessagingLogger.enforce()

        // At registration the SDK is configured without its own display notification.
        // handleMessage switches display on later, depending on each message's type.
        setNotificationBuilder(false)

        firebaseMessaging.isAutoInitEnabled = true
        // The listener runs after the asynchronous fetch completes. A failure, or a success with a
        // null result, is only logged, with no retry, so the token is not stored in that case.
        firebaseMessaging.token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.tag(TAG)
                    .w(task.exception, "Fetching FCM registration token failed")
            } else {
                val token = task.result
                if (token != null) {
                    Timber.tag(TAG).d("Fetched FCM token")
                    refreshToken(token)
                } else {
                    Timber.tag(TAG).e("Task successful but no result available")
                }
            }
        }
    }

    /**
     * Configuration for the notification will use passed parameters settings to set up
     * the notification. Notification Settings after preferences are put into builder.
     *
     * @returns NotificationSettings
     */
    private fun getInfobipNotification(): NotificationSettings {
        // The same injected settings builder is changed and rebuilt on every call. The callback
        // activity may be null when no launcher activity can be resolved.
        return notificationSettings
            .withCallbackActivity(launcherActivityClass())
            .withMultipleNotifications()
            .withDefaultIcon(R.drawable.ic_notification)
            .build()
    }

    /**
     * Finds the launcher activity by asking the package manager for this package's launch intent.
     * Returns null when the context is missing or the intent has no component. Class.forName
     * throws if the class name cannot be loaded.
     */
    private fun launcherActivityClass(): Class<*>? {
        val ctx = context ?: return null
        val className = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?.component?.className ?: return null
        return Class.forName(className)
    }

    private fun isTypeInbox(message: Message?): Boolean {
        // True only when the payload has a "type" key whose value equals "message". For example,
        // {"type":"message"} gives true and {"type":"promo"} gives false. A null message or
        // payload gives false through the `== true` check.
        return (message?.customPayload?.has("type") == true && "message" == message.customPayload.get(
            "type"
        ))
    }

    /**
     * Hands the converted inbox message and its intent info to the inbox utility's
     * processInboxDao.
     */
    private fun processInfoBipInboxDao(infoBipMessage: Message, context: Context) {
        notificationInboxUtilImpl.processInboxDao(
            inboxMessageMapper.convert(infoBipMessage),
            intentInfoMapper.convert(infoBipMessage),
            context
        )
    }

    /**
     * Same conversion as processInfoBipInboxDao, but calls sendInboxNotification instead.
     */
    private fun processInfoBipInboxMessage(infoBipMessage: Message, context: Context) {
        notificationInboxUtilImpl.sendInboxNotification(
            inboxMessageMapper.convert(infoBipMessage),
            intentInfoMapper.convert(infoBipMessage),
            context
        )
    }

    private fun refreshToken(token: String?) {
        // The SDK is given the token only when a context exists.
        context?.let { MobileMessagingFirebaseService.onNewToken(it, token) }
        // A null token has already reached the SDK at this point, and the !! then throws
        // NullPointerException before anything is stored.
        generalPreferences.setPharmacyFcmToken(token!!)
    }

    /**
     * Sets up the notification builder with sender ID and display settings.
     */
    private fun setNotificationBuilder(shouldUseInfobipNotification: Boolean) {

        // The whole setup is skipped when no builder was injected. If a builder exists but the
        // context is null, context!! throws.
        infobipNotificationBuilder?.let {
            val builder = it.withSenderId(context!!.getString(R.string.infobip_google_app_id))
            if (shouldUseInfobipNotification) {
                builder.withDisplayNotification(getInfobipNotification())
            } else {
                builder.withoutDisplayNotification()
            }
            builder.build()
        }
    }

    /**
     * Extracts the URL from the provided intent's custom payload.
     * This function parses the intent's extras to retrieve a 'MobileMessaging.Message' object,
     * then extracts the 'url' value from the message's custom payload.
     */
    override fun getUrl(intent: Intent, shouldTrack: Boolean): String? {

        // A missing bundle under this extra key returns null before any parsing.
        val extras: Bundle = intent.getBundleExtra("org.infobip.mobile.messaging.message") ?: return null
        val message = Message.createFrom(extras)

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
            // getString throws JSONException when "url" is absent, which is caught and logged, so
            // the method returns null.
            val url = customPayload.getString("url")
            Timber.tag(TAG).d("got push notification url $url")
            return url
        } catch (e: JSONException) {
            Timber.tag(TAG).e("failed to parse url ${e.message}")
        }

        return null
    }


    /**
     * Observes incoming SDK events
     */
    override fun handleMessage(intent: Intent) {
        // Only registration-created and message-received actions are handled. Every other action
        // is ignored.
        when (intent.action) {
            Event.REGISTRATION_CREATED.key -> {
                // A new registration triggers a refresh of the notification permission state.
                infobipConfigurationService.updateNotificationPermission()
            }

            Event.MESSAGE_RECEIVED.key -> {
                val message = Message.createFrom(intent.extras)
                if (message != null) {
                    Timber.tag(TAG).d("message received")
                    Timber.tag(TAG).d("payload ${message.customPayload}")

                    // Check if message should be delivered to system notification center
                    if (isInboxFlow(intentInfoMapper.convert(message).inboxMessageIntentInfo.messageType)) {
                        // Inbox-flow message types keep SDK display off. Any other type rebuilds
                        // the SDK with the display settings from getInfobipNotification. A null
                        // message from createFrom leaves the configuration unchanged.
                        setNotificationBuilder(false)
                    } else {
                        setNotificationBuilder(true)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Handles incoming push notification messages from Firebase Cloud Messaging (FCM) service.
     * If received Message is of type 'message', Infobip SDK will register new message when context is passed.
     * Processes Infobip messages by sending inbox notifications and converting them to database entities.
     * Checks if the message is an inbox message, confirms Infobip message differentiation, and reports analytics.
     */
    override fun onMessageReceived(
        message: RemoteMessage,
        context: Context?,
    ) {
        // Without a context nothing can be converted or handed to the SDK, so the message is
        // dropped.
        if (context == null) {
            Timber.tag(TAG).e("Context is null, cannot process message")
            return
        }

        try {
            // Messages that are not of inbox type, or that fail to map to null, fall through
            // without any processing or analytics.
            val infoBipMessage: Message? = firebaseMessageMapper.createMessage(message)
            if (infoBipMessage != null && isTypeInbox(infoBipMessage)) {
                // check for Infobip differentiation
                if (MobileMessagingFirebaseService.onMessageReceived(context, message)){
                    Timber.tag(TAG).d("Message sent from Infobip")
                    // The inbox notification is sent first, then the same message is passed on for
                    // storage. Both run only when the SDK's call returned true.
                    processInfoBipInboxMessage(infoBipMessage, context)
                    processInfoBipInboxDao(infoBipMessage, context)
                }
                // Analytics fire for every inbox-type message, including ones the SDK call did not
                // accept.
                val inboxMessage = inboxMessageMapper.convert(infoBipMessage)
                analyticsManager.reportInboxNotificationReceived(inboxMessage.title, inboxMessage.type)
            }
        } catch (exception: Exception) {
            // Every exception is swallowed and logged at debug level. IllegalStateException and
            // JsonSyntaxException get a message about the payload format, and anything else gets a
            // generic one.
            when (exception) {
                is IllegalStateException, is JsonSyntaxException -> Timber.tag(TAG).d("Received message format is not in compliance with the data object")
                else -> {
                    Timber.tag(TAG).d("Cannot process the received message")
                }
            }
        }
    }

    override fun registerNotification(){
        // Public entry point for the registration and token flow described in
        // generateAndFetchFirebaseToken.
        generateAndFetchFirebaseToken()
    }

    override fun updateToken(token: String?) {
        // Externally supplied tokens follow the same path as fetched ones, including the
        // null-token behaviour of refreshToken.
        refreshToken(token)
    }
}
