/*
 * Shows the view model's progress indicator before an action's data is collected, but only for
 * remote actions that are not silent updates; it emits nothing into the collector itself.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiState
import kotlinx.coroutines.flow.FlowCollector

private class ActionFlowCollector(
    private val action: DataSourceUiAction,
    private val silentUpdate: Boolean,
    private val viewModel: DmcWalletCardsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<WalletCardsUiState>
    ) {
        // Local loads and silent updates run without a progress indicator
        if (action !is DataSourceUiAction.LoadLocalUiAction && !silentUpdate) {
            viewModel.showProgress()
        }
    }}
