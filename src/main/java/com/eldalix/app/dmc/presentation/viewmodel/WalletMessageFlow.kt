/*
 * Turns a stream of wallet cards UI states into a stream of their messages.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter: extracts the UI message from wallet preferences state.
 */
class WalletMessageFlow(
    private val sourceFlow: Flow<WalletCardsUiState>
) : Flow<WalletPreferencesMessageState<String>> {
    /**
     * Each call collects the source anew, wrapping the collector so every state yields exactly one
     * message.
     */
    override suspend fun collect(collector: FlowCollector<WalletPreferencesMessageState<String>>) {
        sourceFlow.collect(WalletMessageCollector(collector))
    }
}
