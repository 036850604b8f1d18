/*
 * Turns each untyped emitted value into an inbox UI state: a message list becomes an empty state
 * or a messages state, then passes to the wrapped collector.
 */
package com.eldalix.app.inbox.presentation.ui

import com.eldalix.app.inbox.data.model.InboxMessage
import kotlinx.coroutines.flow.FlowCollector

internal class InboxUiStateCollector(
    private val collector: FlowCollector<InboxUiState>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast checks only that the value is a List, so a non-list throws ClassCastException
        // here.
        @Suppress("UNCHECKED_CAST")
        val messages = value as List<InboxMessage>
        val state = when {
            messages.isEmpty() -> InboxUiState.EmptyState
            else -> InboxUiState.Messages(messages)
        }
        collector.emit(state)
    }
}
