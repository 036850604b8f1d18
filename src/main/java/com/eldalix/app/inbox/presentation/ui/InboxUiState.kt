package com.eldalix.app.inbox.presentation.ui

import com.eldalix.app.inbox.data.model.InboxMessage

/**
 * Represents the different states for the Inbox screen UI.
 */
sealed interface InboxUiState {

    /**
     * Loading state.
     */
    object Loading : InboxUiState

    /**
     * Empty state - no messages available.
     */
    object EmptyState : InboxUiState

    /**
     * Success state with messages to display.
     */
    data class Messages(val messages: List<InboxMessage>) : InboxUiState
}
