/*
 * Exposes an untyped upstream flow as inbox UI states by collecting it through an
 * InboxUiStateCollector that wraps each downstream collector.
 */
package com.eldalix.app.inbox.presentation.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedInboxUiStateFlow(
    private val upstream: Flow<Any?>
) : Flow<InboxUiState> {
    override suspend fun collect(collector: FlowCollector<InboxUiState>) {
        upstream.collect(InboxUiStateCollector(collector))
    }
}
