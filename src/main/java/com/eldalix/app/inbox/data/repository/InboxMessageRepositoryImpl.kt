/*
 * Wraps the inbox-message DAO so that SQLite failures are logged and turned into fallback values
 * instead of reaching callers. Suspend calls that return something give false, -1 or null after a
 * caught SQLiteException, and the void ones just log. The list and count streams catch
 * SQLiteException upstream and emit an empty list or -1, while other errors are rethrown. Expiry
 * filtering and deletion use the date from getPacificTimeZoneDate, read at the moment each method
 * is called.
 */
package com.eldalix.app.inbox.data.repository

import android.content.Context
import android.database.sqlite.SQLiteException
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.inbox.data.mapper.toInboxMessage
import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.inbox.util.getPacificTimeZoneDate
import com.eldalix.app.storage.database.dao.CoreInboxMessageDao
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Each method here delegates to mCoreInboxMessageDao, catching only SQLiteException.
 */
@Singleton
class InboxMessageRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
    private val mCoreInboxMessageDao: CoreInboxMessageDao
) : InboxMessageRepository {

    override suspend fun isCoreInboxMessageExist(messageId: String) : Boolean {
        try {
            return mCoreInboxMessageDao.isCoreInboxMessageExist(messageId)
        } catch (e: SQLiteException) {
            logException(e)
        }
        // Reached only after a logged SQLiteException, so false means either no such message or an
        // unreadable database.
        return false
    }

    override suspend fun insert(inboxMessage: CoreInboxMessage): Long {
        try {
            return with(mCoreInboxMessageDao) { inboxMessage.insert() }
        } catch (e: SQLiteException) {
            logException(e)
        }
        // -1 is returned only when the insert threw SQLiteException.
        return -1
    }

    override suspend fun setCoreInboxMessageAsRead(id: String) {
        try {
            mCoreInboxMessageDao.setCoreInboxMessageAsRead(id)
        } catch (e: SQLiteException) {
            logException(e)
        }
    }

    override suspend fun setAllCoreInboxMessagesAsRead() {
        try {
            mCoreInboxMessageDao.setAllCoreInboxMessagesAsRead()
        } catch (e: SQLiteException) {
            logException(e)
        }
    }

    override suspend fun getCoreInboxMessageId(id: String) : Int? {
        try {
            return mCoreInboxMessageDao.getCoreInboxMessageId(id)
        } catch (e: SQLiteException) {
            logException(e)
        }
        // null covers both a message with no row and a failed query.
        return null
    }

    override suspend fun deleteCoreMessage(id: Int, messageId: String) {
        try {
            mCoreInboxMessageDao.deleteCoreInboxMessage(id,messageId)
        } catch (e: SQLiteException) {
            logException(e)
        }
    }

    override suspend fun deleteAllCoreMessages() {
        try {
            mCoreInboxMessageDao.deleteAllCoreInboxMessages()
        } catch (e: SQLiteException) {
            logException(e)
        }
    }

    override suspend fun deleteExpiredCoreInboxMessages() {
       try {
           // Messages are judged expired against the date read when this method runs.
           mCoreInboxMessageDao.deleteExpiredCoreInboxMessages(getPacificTimeZoneDate())
       } catch (e: SQLiteException) {
           logException(e)
       }
    }

    override fun getCoreInboxMessages(): Flow<List<InboxMessage>> {
        // The date is read once here, so a long-lived collector keeps filtering against the date
        // from when this flow was created.
        return mCoreInboxMessageDao.getAllCoreInboxMessages(getPacificTimeZoneDate())
            .catch { exception ->
                if (exception is SQLiteException) {
                    logException(exception)
                    emit(listOf()) // Emit an empty list if an SQLiteException occurs
                } else {
                    // Errors other than SQLiteException reach the collector unchanged.
                    throw exception
                }
            }
            .toInboxMessage(context)
    }

    /**
     * A failure's -1 passes through the logging and distinctUntilChanged like a real count, so
     * back-to-back failures, or equal counts, are emitted once.
     */
    override fun getCoreInboxMessageCount(): Flow<Int> {
        return mCoreInboxMessageDao.getNewCoreInboxMessageCount(
            getPacificTimeZoneDate()
        )
            .catch { exception ->
                if (exception is SQLiteException) {
                    logException(exception)
                    emit(-1) // Emit -1 if an SQLiteException occurs
                } else {
                    throw exception
                }
            }
            .onEach { messageCount ->
                Timber.tag("Inbox Count").i("Count: $messageCount")
            }
            .distinctUntilChanged()
    }

    /**
     * This stream has no catch, so a SQLiteException here reaches the collector.
     */
    override fun getCoreInboxMessagesData(id: Int): Flow<InboxMessage> {
        return mCoreInboxMessageDao.getCoreInboxMessageDetail(id = id)
            .toInboxMessage(context)
    }

    /**
     * Logs exception
     */
    private fun logException(exception: SQLiteException) =
        logger.error(TAG, exception.message ?: "SQLiteException", exception)

    /**
     * TAG labels every SQLite error this class logs.
     */
    companion object {
        private const val TAG = "InboxMessageRepositoryImpl"
    }
}
