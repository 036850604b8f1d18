/*
 * Collector that runs each message through the view model's session-expired check for a fixed
 * action and emits the check's result.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction

import kotlinx.coroutines.flow.FlowCollector

class WalletSessionMessageCollector(
    private val downstream: FlowCollector<WalletPreferencesMessageState<String>>,
    private val model: DmcWalletCardsViewModel,
    private val action: DataSourceUiAction
) : FlowCollector<WalletPreferencesMessageState<String>> {
    /**
     * Always emits once per input, so the check can replace a message but cannot drop it.
     */
    override suspend fun emit(value: WalletPreferencesMessageState<String>) {
        downstream.emit(
            model.ignoreIfSessionExpiredMsgOnFeatureFlag(
                action,
                value
            )
        )
    }
}
