package com.eldalix.app.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface CoreInboxMessageDao {
    @Insert(onConflict = 1)
    suspend fun CoreInboxMessage.insert(): Long

    @Query(GET_ALL_MESSAGE)
    fun getAllCoreInboxMessages(currentDate: String): Flow<List<CoreInboxMessage>>

    @Query(GET_INBOX_MESSAGE_ID)
    suspend fun getCoreInboxMessageId(messageId: String): Int

    @Query(IS_INBOX_MESSAGE_ID)
    suspend fun isCoreInboxMessageExist(messageId: String): Boolean

    @Query(GET_INBOX_MESSAGE_DETAIL)
    fun getCoreInboxMessageDetail(id: Int): Flow<CoreInboxMessage>

    @Query(GET_NEW_INBOX_MESSAGE_COUNT)
    fun getNewCoreInboxMessageCount(currentDate: String): Flow<Int>

    @Query(SET_MESSAGE_INBOX_AS_READ)
    suspend fun setCoreInboxMessageAsRead(messageId: String)

    @Query(SET_ALL_MESSAGE_AS_READ)
    suspend fun setAllCoreInboxMessagesAsRead()

    @Query(DELETE_INBOX_MESSAGE)
    suspend fun deleteCoreInboxMessage(id: Int, title: String)

    @Query(DELETE_ALL_INBOX_MESSAGE)
    suspend fun deleteAllCoreInboxMessages()

    @Query(DEFAULT_EXPIRED_MESSAGE)
    suspend fun deleteExpiredCoreInboxMessages(currentDate: String)

    companion object {
        private const val GET_ALL_MESSAGE = "SELECT * FROM coreInboxMessage WHERE (expiry_time == 'None' or :currentDate <= expiry_time ) ORDER BY id DESC"
        private const val GET_INBOX_MESSAGE_ID = "SELECT id FROM coreInboxMessage WHERE messageId=:messageId"
        private const val GET_INBOX_MESSAGE_DETAIL = "SELECT * FROM coreInboxMessage WHERE id=:id"
        private const val DELETE_INBOX_MESSAGE = "DELETE FROM coreInboxMessage WHERE id=:id AND title=:title"
        private const val DELETE_ALL_INBOX_MESSAGE = "DELETE FROM coreInboxMessage"
        private const val DEFAULT_EXPIRE_VALUE = "None"
        private const val DEFAULT_EXPIRED_MESSAGE = "DELETE FROM coreInboxMessage WHERE (expiry_time != 'None' AND :currentDate > expiry_time) " +
            "OR expiry_time IS NULL OR expiry_time =''"
        private const val SET_MESSAGE_INBOX_AS_READ = "UPDATE coreInboxMessage SET read_status=1 WHERE messageId=:messageId"
        private const val SET_ALL_MESSAGE_AS_READ = "UPDATE coreInboxMessage SET read_status=1"
        private const val GET_NEW_INBOX_MESSAGE_COUNT = "SELECT count(*) FROM coreInboxMessage " +
            "WHERE (expiry_time == 'None' or :currentDate <= expiry_time ) AND read_status == 0"
        private const val IS_INBOX_MESSAGE_ID = "SELECT EXISTS(SELECT * FROM " +
            "coreInboxMessage WHERE messageId=:messageId)"
    }
}
