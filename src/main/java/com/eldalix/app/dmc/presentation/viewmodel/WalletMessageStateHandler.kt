/*
 * Routes a wallet preferences message state to the view model according to the action that
 * produced it. Only the two card toggle actions send analytics, and expired invoked actions are
 * pruned last.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isFailureMessage
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSuccessMessage
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction

internal class WalletMessageStateHandler(
    private val action: DataSourceUiAction,
    private val viewModel: DmcWalletCardsViewModel
) {
    suspend operator fun invoke(
        state: WalletPreferencesMessageState<String>
    ) {
        // Auto-apply settings messages go to the settings message slot; every other action,
        // toggles included, updates the general wallet message.
        if (action is DataSourceUiAction.SettingsAutoApplyAction) {
            viewModel.updateWalletSettingsMessage(state)
        } else {
            viewModel.updateWalletMessage(state, false)
        }
        
        // The success and failure checks are separate ifs, so both are evaluated; a state that
        // matches neither reports no analytics event.
        if (action is DataSourceUiAction.CostcoCardToggleUiAction) {
            if (state.isSuccessMessage()) {
                viewModel.dmcAnalyticsManager.reportToggleSuccessStatus("Credit Card")
            }
            if (state.isFailureMessage()) {
                viewModel.dmcAnalyticsManager.reportCostcoCardErrorEvent()
            }
        } else if (action is DataSourceUiAction.ShopCardToggleUiAction) {
            if (state.isSuccessMessage()) {
                viewModel.dmcAnalyticsManager.reportToggleSuccessStatus("Costco Shop Card")
            }
            if (state.isFailureMessage()) {
                viewModel.dmcAnalyticsManager.reportShopCardErrorEvent()
            }
        }
        // Runs for every action type, after any analytics reporting, so pruning happens once each
        // message has been delivered.
        viewModel.removeExpiredInvokedActions()
    }}
