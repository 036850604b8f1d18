/*
 * Suspend operations for saving one inbox message and for removing expired messages.
 */
package com.eldalix.app.inbox.notifications

import com.eldalix.app.storage.database.entity.CoreInboxMessage

/**
 * push notification DAO
 */
interface NotificationDao {

	suspend fun saveInboxMessage(inboxMessage: CoreInboxMessage)

	suspend fun deleteExpiredMessages()
}
