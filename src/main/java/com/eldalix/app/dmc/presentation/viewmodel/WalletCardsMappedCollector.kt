/*
 * Forwards each wallet cards UI state downstream unchanged, after first passing it to the view
 * model's wallet preferences update, so that update runs before every downstream emission.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState

import kotlinx.coroutines.flow.FlowCollector

class WalletCardsMappedCollector(
    private val downstream: FlowCollector<WalletCardsUiState>,
    private val model: DmcWalletCardsViewModel
) : FlowCollector<WalletCardsUiState> {
    override suspend fun emit(value: WalletCardsUiState) {
        model.updateWalletPreferencesState(value)
        downstream.emit(value)
    }
}
