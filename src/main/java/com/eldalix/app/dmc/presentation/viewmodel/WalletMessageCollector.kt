/*
 * Collector that maps each wallet cards UI state to its uiMessage and emits only that message
 * downstream, discarding the rest of the state.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState

import kotlinx.coroutines.flow.FlowCollector

class WalletMessageCollector(
    private val downstream: FlowCollector<WalletPreferencesMessageState<String>>
) : FlowCollector<WalletCardsUiState> {
    override suspend fun emit(value: WalletCardsUiState) {
        downstream.emit(value.uiMessage)
    }
}
