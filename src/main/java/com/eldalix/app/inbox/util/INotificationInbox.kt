/*
 * Contract for storing incoming inbox messages and showing notifications, where sendNotification
 * posts what createNotification builds.
 */
package com.eldalix.app.inbox.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import com.eldalix.app.storage.database.entity.CoreInboxMessage

interface INotificationInbox {

    fun processInboxDao(inboxMessage: CoreInboxMessage, intentInfo: IntentInfo, context: Context?)

    fun sendInboxNotification(inboxMessage: CoreInboxMessage, intentInfo: IntentInfo, context: Context?)

    /**
     * id defaults to 0, so calls that omit it share one slot and replace each other's
     * notification.
     */
    fun sendNotification(id: Int = 0, title: String?, messageBody: String?, imageUrl: String?, pendingIntent: PendingIntent?)

    fun createNotification(title: String?, messageBody: String?, imageUrl: String, pendingIntent: PendingIntent?) : Notification
}
