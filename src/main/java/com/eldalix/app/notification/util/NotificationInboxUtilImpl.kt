/*
 * Implements INotificationInbox with two asynchronous entry points and two synchronous builders.
 * processInboxDao prunes expired rows, then stores the new message. sendInboxNotification routes
 * back into PushNotificationMessagingService, which calls sendNotification, which builds through
 * createNotification and posts through the system NotificationManager. Each asynchronous call
 * launches in a new CoroutineScope whose Job is not kept, so callers cannot await its completion.
 */
package com.eldalix.app.notification.util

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
import com.eldalix.app.inbox.util.IntentInfo
import com.eldalix.app.notification.notificationmanager.service.PushNotificationMessagingService
import com.eldalix.app.storage.database.entity.CoreInboxMessage

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Builds and posts push notifications and stores inbox messages; repository writes and the
 * hand-off to the service (which downloads the notification's image) run on ioDispatcher.
 */
class NotificationInboxUtilImpl
@Inject
constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    private val inboxMessageRepository: InboxMessageRepository,
    private val notificationManager: NotificationManager,
    @ApplicationContext private val context: Context,
) : INotificationInbox {
    override fun createNotification(
        title: String?,
        body: String?,
        imageUrl: String,
        intent: PendingIntent?,
    ): Notification {
        Timber.tag(TAG).d("Message title: $title, body: $body")
        val notification: Notification
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id comes from a string resource; on Android 8 and later, the notification is
        // shown only if a channel with this id has been created.
        val contentChannel = context.getString(R.string.push_notification_channel_id)
        val notificationBuilder =
            NotificationCompat.Builder(
                context,
                contentChannel,
            ).setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setWhen(0)
                .setLargeIcon(
                    if (imageUrl.isNotBlank()) {
                        // This runs on the caller's thread, so it blocks until the download
                        // finishes or fails; a null bitmap leaves the large icon unset.
                        BitmapUtil.convertImageUrlToBitmap(imageUrl)
                    } else {
                        // A blank URL falls back to the launcher foreground drawable as the large
                        // icon, so no network access happens.
                        BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_foreground)
                    },
                ).setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(intent)
        notification = notificationBuilder.build()

        return notification
    }

    override fun processInboxDao(
        inboxMessage: CoreInboxMessage,
        intentInfo: IntentInfo,
        context: Context?,
    ) {
        // The delete and the insert run one after the other in the same coroutine, so expired rows
        // are gone before the new message is written.
        CoroutineScope(ioDispatcher).launch {
            inboxMessageRepository.deleteExpiredCoreInboxMessages()
            inboxMessageRepository.insert(inboxMessage)
        }
    }

    override fun sendInboxNotification(
        inboxMessage: CoreInboxMessage,
        intentInfo: IntentInfo,
        context: Context?,
    ) {
        // The context must be the PushNotificationMessagingService instance for this cast to work.
        // The message's messageId, widened to Long, becomes the notification id.
        CoroutineScope(ioDispatcher).launch {
            (context as PushNotificationMessagingService).sendInboxNotification(
                inboxMessage.messageId.toLong(),
                inboxMessage,
                intentInfo,
            )
        }
    }

    override fun sendNotification(
        id: Int,
        title: String?,
        body: String?,
        imageUrl: String?,
        intent: PendingIntent?,
    ) {
        // Builds the notification, then posts it under the given id; an existing notification with
        // the same id is replaced.
        val noti = createNotification(title, body, imageUrl.toString(), intent)
        notificationManager.notify(id, noti)
    }

    companion object {
        val TAG: String = NotificationInboxUtilImpl::class.java.simpleName
    }
}
