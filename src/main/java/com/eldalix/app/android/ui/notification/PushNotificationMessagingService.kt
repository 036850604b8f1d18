/*
 * Receives Firebase push messages and token refreshes and turns messages into system
 * notifications. Each message is first offered to the Infobip service. Messages it claims are,
 * when inbox-typed, mapped and stored on the IO dispatcher and then shown on the main dispatcher,
 * and every claimed message is reported to analytics. Unclaimed non-inbox data messages with a
 * non-empty "pharmacy" value become a pharmacy notification. Other messages that carry a
 * notification payload open the home tab. Every display path ends in sendNotification, which
 * builds the same style of notification and posts it under a given id.
 */
package com.eldalix.app.android.ui.notification

import com.google.firebase.messaging.FirebaseMessagingService

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.inbox.InboxMessageRepository
import com.eldalix.app.android.data.inbox.model.InboxMessage
import com.eldalix.app.android.data.inbox.model.InboxMessageMapper
import com.eldalix.app.android.data.inbox.model.isTypeInbox
import com.eldalix.app.android.di.IoDispatcher
import com.eldalix.app.android.di.MainDispatcher
import com.eldalix.app.android.ui.common.model.IntentInfo
import com.eldalix.app.android.ui.common.model.IntentInfoMapper
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.util.createIntentToHomeTab
import com.eldalix.app.android.util.createIntentToPharmacy
import com.eldalix.app.android.util.inbox.isInboxFlow
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.toPendingIntent
import com.eldalix.app.android.util.toPendingIntentWithOneShot
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.infobip.mobile.messaging.Message
import org.infobip.mobile.messaging.cloud.firebase.FirebaseMessageMapper
import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService

import timber.log.Timber

@AndroidEntryPoint(FirebaseMessagingService::class)
class PushNotificationMessagingService : Hilt_PushNotificationMessagingService() {

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var generalPreferences: GeneralPreferences

    /**
     * Runs the repository delete and insert in processInboxMessage, so database work stays off the
     * main thread.
     */
    @IoDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Used to switch back from the IO coroutine before the inbox notification is posted.
     */
    @MainDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var firebaseMessageMapper: FirebaseMessageMapper

    @Inject
    lateinit var intentInfoMapper: IntentInfoMapper

    @Inject
    lateinit var inboxMessageMapper: InboxMessageMapper

    @Inject
    lateinit var inboxMessageRepository: InboxMessageRepository

    /**
     * The Infobip message is mapped before the source check because both the Infobip branch and
     * the later branches test its inbox type.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val piiMessageData = message.data
        val nonPiiMessageNotification = message.notification
        val nonPiiMessage = firebaseMessageMapper.createMessage(message)

        // A true result means the Infobip library claimed the message, and the return below keeps
        // the pharmacy and home-tab branches from ever seeing it.
        if (MobileMessagingFirebaseService.onMessageReceived(this, message)) {
            Timber.tag(TAG).d("Message sent from Infobip")
            if (nonPiiMessage.isTypeInbox()) {
                processInfoBipInboxMessage(nonPiiMessage)
            }
            // This mapping runs for every claimed message, inbox-typed or not, so analytics gets a
            // title and type even when nothing is stored.
            val inboxItem = inboxMessageMapper.convert(nonPiiMessage)
            analyticsManager.reportInboxNotificationReceived(inboxItem.title, inboxItem.type)
            return // Do not process further
        }
        // Data {"pharmacy":"1","title":"A","body":"B"} yields a pharmacy notification titled A
        // with body B. Data {"title":"A"} without a pharmacy value shows nothing, even when a
        // notification payload is present, because the else branch is skipped.
        if (piiMessageData.isNotEmpty() && !nonPiiMessage.isTypeInbox()) {
            if (piiMessageData[PHARMACY].isNullOrEmpty().not()) {
                val title = piiMessageData["title"]
                val body = piiMessageData["body"]
                processPharmacyNotification(title, body)
            }
        } else if (nonPiiMessageNotification != null) {
            // No id is passed, so the default 0 is used, and each such notification replaces the
            // previous one with id 0, as pharmacy notifications also do.
            sendNotification(pendingIntent = toPendingIntent(createIntentToHomeTab()), title = nonPiiMessageNotification.title, messageBody = nonPiiMessageNotification.body)
        }
    }

    /**
     * Both mappers read the same Infobip message: one builds the stored entry and the other builds
     * the navigation data for the tap.
     */
    private fun processInfoBipInboxMessage(message: Message) {
        val inboxMessage = inboxMessageMapper.convert(message)
        val intentInfo = intentInfoMapper.convert(message)
        processInboxMessage(inboxMessage, intentInfo)
    }

    private fun processInboxMessage(inboxMessage: InboxMessage, intentInfo: IntentInfo) {
        CoroutineScope(ioDispatcher).launch {
            // Delete expired messages
            inboxMessageRepository.deleteExpiredInboxMessages()
            // Expired rows are purged before the insert. The returned row id later becomes the
            // notification id.
            val id = inboxMessageRepository.insert(inboxMessage)

            withContext(mainDispatcher) {
                sendInboxNotification(id, inboxMessage, intentInfo)
            }
        }
    }

    /**
     * Creates and displays the pharmacy notification
     *
     * @param title the title of the push message
     * @param body the body of the push message
     *
     */
    private fun processPharmacyNotification(title: String?, body: String?) {
        // Without a stored pharmacy token, nothing is shown and only an error is logged.
        val pharmacyFcmToken = generalPreferences.pharmacyFcmToken
        if (!pharmacyFcmToken.isNullOrEmpty()) {
            // A one-shot pending intent can be fired only once.
            sendNotification(pendingIntent = toPendingIntentWithOneShot(createIntentToPharmacy(pharmacyFcmToken)), title = title, messageBody = body)
        } else {
            Timber.tag(TAG).e("Failed to get push token")
        }
    }

    /**
     * toInt keeps the low 32 bits, so a row id of 4294967297 becomes notification id 1.
     */
    internal fun sendInboxNotification(id: Long, message: InboxMessage, intentInfo: IntentInfo) {
        val intent = toPendingIntent(getNotificationIntent(intentInfo))
        // The inbox message id is used as the notification id
        sendNotification(id.toInt(), pendingIntent = intent, title = message.title, messageBody = message.body)
    }

    private fun sendNotification(
        id: Int = 0,
        pendingIntent: PendingIntent,
        title: String?,
        messageBody: String?,
    ) {
        val notification = createNotification(title, messageBody, pendingIntent)
        notificationManager.notify(id, notification)
    }

    private fun getNotificationIntent(intentInfo: IntentInfo): Intent {
        // Only message types accepted by isInboxFlow open the inbox. If building that intent
        // throws, runCatching turns the error into null and the home-tab intent is used instead.
        return if (isInboxFlow(intentInfo.inboxMessageIntentInfo?.messageType)) {
            runCatching {
                createIntentToMainActivityWithInboxFeature(intentInfo)
            }.getOrNull() ?: createIntentToHomeTab()
        } else {
            createIntentToHomeTab()
        }
    }

    /**
     * Opens MainActivity on the inbox feature with the message's intent info.
     */
    private fun Context.createIntentToMainActivityWithInboxFeature(intentInfo: IntentInfo): Intent {
        // Both extras go into the MainActivity intent, under the keys "inbox" and "intent_info".
        return Intent(this, MainActivity::class.java).apply {
            putExtra("inbox", "inbox")
            putExtra("intent_info", intentInfo)
        }
    }

    private fun createNotification(title: String?, messageBody: String?, pendingIntent: PendingIntent): Notification {
        Timber.tag(TAG).d("Message title: $title, body: $messageBody")
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The channel id comes from a string resource. setWhen(0) sets a fixed timestamp of zero
        // rather than the post time.
        return NotificationCompat.Builder(this, getString(R.string.push_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setWhen(0)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_foreground))
            .setContentText(messageBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .build()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag(TAG).d("onNewToken")

        // Each refreshed token is passed straight to PushNotificationManager.
        pushNotificationManager.updateToken(token)
    }

    companion object {
        private val TAG = PushNotificationMessagingService::class.java.simpleName
        /**
         * The data key whose non-empty value routes a message to the pharmacy notification.
         */
        private const val PHARMACY = "pharmacy"
    }
}
