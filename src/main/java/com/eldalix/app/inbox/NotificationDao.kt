package com.eldalix.app.inbox

import com.eldalix.app.storage.database.entity.CoreInboxMessage

/**
 * Both operations are suspend functions returning Unit. The Object result may be the suspension
 * marker.
 */
interface NotificationDao {
    suspend fun saveInboxMessage(inboxMessage: CoreInboxMessage)

    suspend fun deleteExpiredMessages()
}
