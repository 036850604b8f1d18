package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter: passes wallet cards UI state emissions through a filtering collector.
 */
class WalletCardsFilterFlow(
    private val sourceFlow: Flow<WalletCardsUiState>
) : Flow<WalletCardsUiState> {
    /**
     * Each collect starts a fresh collection of the source, wrapped around this call's collector.
     */
    override suspend fun collect(collector: FlowCollector<WalletCardsUiState>) {
        sourceFlow.collect(WalletActionsFilterCollector(collector))
    }
}
