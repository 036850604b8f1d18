/*
 * Room access to the InboxMessage table, where rows are found by the integer id or by
 * infobipMessageId. Writes and deletes are suspend calls, while the list and unread-count queries
 * return Flows that emit again whenever the table changes. Expiry works by passing the same
 * text-formatted currentDate to the read queries and to the cleanup delete, so reads hide expired
 * rows and the delete removes them.
 */
package com.eldalix.app.android.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldalix.app.android.data.inbox.model.InboxMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface InboxMessageDao {
    /**
     * On a key conflict the old row is replaced, and the returned Long is the row ID of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(inboxMessage: InboxMessage): Long

    @Query("UPDATE InboxMessage SET read_status=1")
    suspend fun setAllInboxMessagesAsRead()

    @Query("UPDATE InboxMessage SET read_status=1 WHERE infobipMessageId=:infobipMessageId")
    suspend fun setInboxMessageAsRead(infobipMessageId: String)

    /**
     * expiry_time is compared as text, so currentDate must use the same sortable format. Besides
     * past-expiry rows, this also removes rows whose expiry is null or empty; 'None' rows are kept.
     */
    @Query("DELETE FROM InboxMessage WHERE (expiry_time != 'None' AND :currentDate > expiry_time) " +
           "OR expiry_time IS NULL OR expiry_time =''")
    suspend fun deleteExpiredInboxMessages(currentDate: String)

    @Query("SELECT * FROM InboxMessage WHERE id=:id")
    suspend fun getInboxMessage(id: Int): InboxMessage?

    @Query("SELECT id FROM InboxMessage WHERE infobipMessageId=:infobipMessageId")
    suspend fun getInboxMessageId(infobipMessageId: String): Int?

    @Query("SELECT EXISTS(SELECT * FROM InboxMessage WHERE infobipMessageId=:infobipMessageId)")
    suspend fun isInboxMessageExist(infobipMessageId: String) : Boolean

    /**
     * Rows with a null expiry_time fail both tests and never appear; the highest id comes first.
     */
    @Query("SELECT * FROM InboxMessage " +
           "WHERE (expiry_time == 'None' or :currentDate <= expiry_time ) ORDER BY id DESC")
    fun getAllInboxMessages(currentDate: String): Flow<List<InboxMessage>>

    @Query("SELECT count(*) FROM InboxMessage " +
           "WHERE (expiry_time == 'None' or :currentDate <= expiry_time ) " +
           "AND read_status == 0")
    fun getNewInboxMessageCount(currentDate: String): Flow<Int>

    /**
     * Both id and title must match, so a stale title deletes nothing.
     */
    @Query("DELETE FROM InboxMessage WHERE id=:id AND title=:title")
    suspend fun deleteInboxMessage(id: Int, title: String)

    @Query("DELETE FROM InboxMessage")
    suspend fun deleteAllInboxMessages()
}
