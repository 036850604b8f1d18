/*
 * Flow that applies the session-expired feature flag check to each message of a source message
 * stream, using the action supplied at construction.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter: passes each message through the session-expired feature flag check for the given action.
 */
class WalletSessionMessageFlow(
    private val sourceFlow: Flow<WalletPreferencesMessageState<String>>,
    private val model: DmcWalletCardsViewModel,
    private val action: DataSourceUiAction
) : Flow<WalletPreferencesMessageState<String>> {
    /**
     * Each call re-collects the source through a fresh collector bound to the same model and
     * action.
     */
    override suspend fun collect(collector: FlowCollector<WalletPreferencesMessageState<String>>) {
        sourceFlow.collect(WalletSessionMessageCollector(collector, model, action))
    }
}
