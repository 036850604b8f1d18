/*
 * Adapts inbox storage to two NotificationDao interfaces by delegating to InboxMessageRepository.
 * It turns incoming CoreInboxMessage records into InboxMessage rows and forwards expiry cleanup to
 * the repository.
 */
package com.eldalix.app.android.data.inbox

import com.eldalix.app.android.data.inbox.model.InboxMessage
import com.eldalix.app.inbox.NotificationDao
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import javax.inject.Inject

/**
 * The second interface is written fully qualified because its simple name clashes with the
 * imported NotificationDao.
 */
class NotificationDaoImpl
    @Inject
    constructor(
        private val inboxMessageRepository: InboxMessageRepository,
    ) : NotificationDao, com.eldalix.app.inbox.notifications.NotificationDao {
        override suspend fun deleteExpiredMessages() {
            inboxMessageRepository
                .deleteExpiredInboxMessages()
        }

        override suspend fun saveInboxMessage(inboxMessage: CoreInboxMessage) {
            // Fields are passed by position, so their order has to match the parameter order of
            // InboxMessage's constructor. The row id returned by insert is discarded.
            inboxMessageRepository.insert(
                InboxMessage(
                    inboxMessage.id,
                    inboxMessage.messageId,
                    inboxMessage.title,
                    inboxMessage.body,
                    inboxMessage.imageURL,
                    inboxMessage.imageContentDescription,
                    inboxMessage.type,
                    inboxMessage.url,
                    inboxMessage.deepLink,
                    inboxMessage.buttonText,
                    inboxMessage.readStatus,
                    inboxMessage.expiryTime,
                    inboxMessage.sentDate,
                ),
            )
        }
    }
