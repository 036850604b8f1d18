package com.eldalix.app.inbox.presentation.ui

import com.eldalix.app.inbox.data.model.InboxMessage
import java.time.LocalDate
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The inbox screen's state follows the stored messages; an upgrade drops only messages older than the cutoff. */
class InboxUiStateTest {

    private fun message(sentDate: String) = InboxMessage(
        id = 1, messageId = "m1", title = "Weekend deals", body = "New savings", imageURL = "",
        imageContentDescription = "", type = "", url = "", deepLink = "", buttonText = "",
        readStatus = false, expiryTime = "", isNoExpiryTime = true, isValidImageURL = false,
        footerMessage = "", sentDate = sentDate,
    )

    @Test
    fun emptyInboxShowsTheEmptyStateAndStoredMessagesShowTheList() = runBlocking {
        val stored = listOf(message("03/15/24"))
        val states = MappedInboxUiStateFlow(flowOf(emptyList<InboxMessage>(), stored)).toList()
        assertEquals(listOf(InboxUiState.EmptyState, InboxUiState.Messages(stored)), states)
    }

    @Test
    fun upgradeCleanupDeletesOnlyMessagesSentBeforeTheCutoff() {
        val cutoff = LocalDate.of(2024, 3, 15)
        assertTrue(shouldDeleteInboxMessageOnAppUpgrade("03/14/24", cutoff))
        assertFalse(shouldDeleteInboxMessageOnAppUpgrade("03/15/24", cutoff))
        // a date in no known format is kept
        assertFalse(shouldDeleteInboxMessageOnAppUpgrade("yesterday", cutoff))
    }
}
