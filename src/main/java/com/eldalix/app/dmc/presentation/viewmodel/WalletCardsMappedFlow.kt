package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter: updates the wallet preferences state for each emission and passes the emission on.
 */
class WalletCardsMappedFlow(
    private val sourceFlow: Flow<WalletCardsUiState>,
    private val model: DmcWalletCardsViewModel
) : Flow<WalletCardsUiState> {
    override suspend fun collect(collector: FlowCollector<WalletCardsUiState>) {
        // Each collector gets its own wrapper, so two concurrent collectors update the model twice
        // per value.
        sourceFlow.collect(WalletCardsMappedCollector(collector, model))
    }
}
