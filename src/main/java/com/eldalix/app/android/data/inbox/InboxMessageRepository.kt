/*
 * Contract for the inbox: the feature flag, button text, message count and message list are
 * observed as flows, while inserting, looking up, marking read and deleting messages are suspend
 * calls.
 */
package com.eldalix.app.android.data.inbox

import com.eldalix.app.android.data.inbox.model.InboxMessage
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import kotlinx.coroutines.flow.Flow

interface InboxMessageRepository {
    fun getInboxFeatureEnabled(): Flow<Boolean>
    suspend fun setInboxFeatureEnabled(value: Boolean)
    suspend fun insert(inboxMessage: InboxMessage): Long
    fun getInboxMessageCount(): Flow<Int>
    fun getInboxMessages(): Flow<List<InboxMessageData>>

    suspend fun setAllInboxMessagesAsRead()
    suspend fun isInboxMessageExist(infobipMessageId: String): Boolean
    suspend fun getInboxMessagesData(id: Int): InboxMessageData?

    suspend fun deleteMessage(id: Int, title: String)
    suspend fun deleteAllMessages()

    suspend fun setInboxMessageAsRead(infobipMessageId: String)

    suspend fun deleteExpiredInboxMessages()

    fun getButtonText(defaultValue: String): Flow<String>
    suspend fun setButtonText(value: String)

    /**
     * Takes the string message id and returns a nullable Int, the id type the Int-keyed calls
     * above accept.
     */
    suspend fun getInboxMessageId(infobipMessageId: String): Int?
}
