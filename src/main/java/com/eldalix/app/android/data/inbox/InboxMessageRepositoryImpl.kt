/*
 * Exposes inbox messages and inbox settings to the app by forwarding to two stores:
 * InboxMessageDao for message rows and InboxMessageDataStore for the feature flag and button text.
 * Reads that depend on the current date call getPacificTimeZoneDate() once, when the method runs,
 * and pass that date to the DAO. Message rows are converted to InboxMessageData using the
 * application context and the locale manager. The class keeps no state of its own beyond these
 * injected collaborators, and because it is a singleton every caller shares the same instances.
 */
package com.eldalix.app.android.data.inbox

import android.content.Context
import com.eldalix.app.android.data.inbox.model.InboxMessage
import com.eldalix.app.android.data.inbox.model.InboxMessageData
import com.eldalix.app.android.data.inbox.model.toInboxMessageData
import com.eldalix.app.android.data.source.local.InboxMessageDao
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.inbox.util.getPacificTimeZoneDate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@Singleton
class InboxMessageRepositoryImpl
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val mInboxMessageDao: InboxMessageDao,
        private val localeManager: LocaleManager,
        private val inboxMessageDataStore: InboxMessageDataStore,
    ) : InboxMessageRepository {
        // The date argument is evaluated once, when this method is called. A collector that keeps
        // the flow open therefore keeps counting against that date, not a later one.
        override fun getInboxMessageCount(): Flow<Int> =
            mInboxMessageDao
                .getNewInboxMessageCount(getPacificTimeZoneDate())
                .onEach {
                    // Logging sits before distinctUntilChanged, so every DAO emission is logged,
                    // repeats included, while collectors only receive a count that differs from
                    // the previous one. For example, emissions 3, 3, 5 are logged three times and
                    // delivered as 3, then 5.
                    Timber
                        .tag("Inbox Count")
                        .i("Count: $it")
                }.distinctUntilChanged()

        // The date is captured at call time, as in the count, and each emitted list is mapped to
        // InboxMessageData.
        override fun getInboxMessages(): Flow<List<InboxMessageData>> =
            mInboxMessageDao
                .getAllInboxMessages(getPacificTimeZoneDate())
                .toInboxMessageData(context, localeManager)

        override fun getInboxFeatureEnabled(): Flow<Boolean> =
            inboxMessageDataStore
                .getInboxFeatureEnabled()

        override suspend fun setInboxFeatureEnabled(value: Boolean) {
            inboxMessageDataStore.setInboxFeatureEnabled(value)
        }

        override suspend fun isInboxMessageExist(infobipMessageId: String): Boolean =
            mInboxMessageDao
                .isInboxMessageExist(infobipMessageId)

        override suspend fun getInboxMessageId(infobipMessageId: String): Int? =
            mInboxMessageDao
                .getInboxMessageId(infobipMessageId)

        override suspend fun insert(inboxMessage: InboxMessage): Long =
            mInboxMessageDao
                .insert(inboxMessage)

        override suspend fun setInboxMessageAsRead(infobipMessageId: String) {
            mInboxMessageDao
                .setInboxMessageAsRead(infobipMessageId)
        }

        override suspend fun setAllInboxMessagesAsRead() {
            mInboxMessageDao
                .setAllInboxMessagesAsRead()
        }

        override suspend fun deleteMessage(
            id: Int,
            title: String,
        ) {
            mInboxMessageDao
                .deleteInboxMessage(id, title)
        }

        override suspend fun deleteAllMessages() {
            mInboxMessageDao
                .deleteAllInboxMessages()
        }

        override suspend fun deleteExpiredInboxMessages() {
            mInboxMessageDao.deleteExpiredInboxMessages(getPacificTimeZoneDate())
        }

        override suspend fun setButtonText(value: String) {
            inboxMessageDataStore.setButtonText(value)
        }

        override fun getButtonText(defaultValue: String): Flow<String> =
            inboxMessageDataStore
                .getButtonText(defaultValue)

        // Returns null when the DAO has no message for this id, and the conversion is skipped.
        override suspend fun getInboxMessagesData(id: Int): InboxMessageData? {
            val message = mInboxMessageDao.getInboxMessage(id)
            return message?.toInboxMessageData(context, localeManager)
        }
    }
