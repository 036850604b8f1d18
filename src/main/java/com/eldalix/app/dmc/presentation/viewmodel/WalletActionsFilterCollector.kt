/*
 * Sits between a stream of wallet UI states and the real collector, so states with neither
 * preferences nor a message never reach it.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isNotEmpty
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only states that carry preferences or a non-empty message. */
internal class WalletActionsFilterCollector(
    private val collector: FlowCollector<WalletCardsUiState>
) : FlowCollector<WalletCardsUiState> {
    override suspend fun emit(value: WalletCardsUiState) {
        // Either condition is enough: a state with null preferences but a non-empty message
        // passes, as does one with preferences and an empty message.
        if (value.preferences != null || value.uiMessage.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
