/*
 * Stores and displays inbox push messages. processInboxDao runs on the IO dispatcher: it prunes
 * expired entries from the inbox repository and the notification store, then saves the new message
 * to both. sendInboxNotification passes the message, keyed by its messageId, to the push messaging
 * service. sendNotification builds a notification with createNotification and posts it through
 * NotificationManager. The notification uses a channel id from string resources, the default
 * notification sound and auto-cancel. Its large icon is downloaded from the image URL, or is the
 * bundled launcher drawable when no URL is given.
 */
package com.eldalix.app.inbox.util

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.inbox.R
import com.eldalix.app.inbox.data.repository.InboxMessageRepository
import com.eldalix.app.inbox.notifications.NotificationDao
import com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService
import com.eldalix.app.storage.database.entity.CoreInboxMessage

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class NotificationInboxUtilImpl @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val inboxMessageRepository: InboxMessageRepository,
    private val notificationManager: NotificationManager,
    private val notificationDao: NotificationDao,
    @ApplicationContext private val context: Context,
) : INotificationInbox {

    companion object {
        private val TAG = NotificationInboxUtilImpl::class.java.simpleName
    }

    override fun processInboxDao(inboxMessage: CoreInboxMessage, intentInfo: IntentInfo, context: Context?) {
        // Each call starts a new coroutine that nothing holds, so the caller returns before the
        // writes finish and no scope cancels them.
        CoroutineScope(ioDispatcher).launch {
            // These steps run in order. Expired entries are cleared from both stores first, then
            // the message is written to each.
            inboxMessageRepository.deleteExpiredCoreInboxMessages()
            notificationDao.deleteExpiredMessages()
            notificationDao.saveInboxMessage(inboxMessage)
            inboxMessageRepository.insert(inboxMessage)
        }
    }

    override fun sendInboxNotification(inboxMessage: CoreInboxMessage, intentInfo: IntentInfo, context: Context?) {
        // The supplied context must be a PushNotificationMessagingService. A null context or any
        // other type fails the cast inside the coroutine.
        CoroutineScope(ioDispatcher).launch {
            (context as PushNotificationMessagingService).sendInboxNotification(
                inboxMessage.messageId.toLong(),
                inboxMessage,
                intentInfo,
            )
        }
    }

    override fun sendNotification(id: Int, title: String?, messageBody: String?, imageUrl: String?, pendingIntent: PendingIntent?) {
        // A null imageUrl becomes "", which is blank, so createNotification falls back to the
        // launcher icon.
        val notification = createNotification(title, messageBody, imageUrl.orEmpty(), pendingIntent)
        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(id, notification)
    }

    override fun createNotification(title: String?, messageBody: String?, imageUrl: String, pendingIntent: PendingIntent?) :Notification {
        Timber.tag(TAG).d("Message title: $title, body: $messageBody")
        val channelId = context.getString(R.string.push_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        return NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(title)
            setWhen(0) //remove the time from notification
            // The download runs synchronously on the calling thread. If it fails, the bitmap is
            // null and the notification shows no large icon.
            setLargeIcon(
                if (imageUrl.isNotBlank())
                    BitmapUtil.convertImageUrlToBitmap(imageUrl)
                else
                    BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_foreground),
            )
            setContentText(messageBody)
            // BigTextStyle lets a long body expand beyond the single collapsed line.
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(messageBody),
            )
            // Auto-cancel dismisses the notification once the user taps it.
            setAutoCancel(true)
            setSound(defaultSoundUri)
            setContentIntent(pendingIntent)
        }.build()
    }
}
