package com.eldalix.app.inbox.data.repository

import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import kotlinx.coroutines.flow.Flow

/**
 * Methods taking a Continuation are Kotlin suspend functions, so call them from a coroutine. The
 * Flow getters are not suspending and only read rows when collected.
 */
interface InboxMessageRepository {
    suspend fun deleteAllCoreMessages()

    suspend fun deleteCoreMessage(id: Int, messageId: String)

    suspend fun deleteExpiredCoreInboxMessages()

    fun getCoreInboxMessageCount(): Flow<Int>

    suspend fun getCoreInboxMessageId(id: String): Int?

    fun getCoreInboxMessages(): Flow<List<InboxMessage>>

    /**
     * Unlike the other Flow getters, this one may return null instead of a Flow.
     */
    fun getCoreInboxMessagesData(id: Int): Flow<InboxMessage>

    suspend fun insert(inboxMessage: CoreInboxMessage): Long

    suspend fun isCoreInboxMessageExist(messageId: String): Boolean

    suspend fun setAllCoreInboxMessagesAsRead()

    suspend fun setCoreInboxMessageAsRead(id: String)
}
