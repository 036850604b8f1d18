/*
 * Contract for building, posting and storing inbox push notifications, implemented by
 * NotificationInboxUtilImpl and injected into the messaging service.
 */
package com.eldalix.app.notification.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import com.eldalix.app.inbox.util.IntentInfo
import com.eldalix.app.storage.database.entity.CoreInboxMessage

interface INotificationInbox {
    fun createNotification(
        title: String?,
        body: String?,
        imageUrl: String,
        intent: PendingIntent?,
    ): Notification

    fun processInboxDao(
        message: CoreInboxMessage,
        intentInfo: IntentInfo,
        context: Context?,
    )

    fun sendInboxNotification(
        message: CoreInboxMessage,
        intentInfo: IntentInfo,
        context: Context?,
    )

    /**
     * The id defaults to 0, so every caller that omits it posts into the same notification slot
     * and replaces whatever is shown there.
     */
    fun sendNotification(
        id: Int = 0,
        title: String?,
        body: String?,
        imageUrl: String?,
        intent: PendingIntent?,
    )
}
