/*
 * Turns a card toggle into a UI action. It builds a preference request from the current auto-apply
 * preferences, changes only the card point-of-sale flag, and passes the request with the
 * membership number to the view model.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction

internal class UpdateCostcoCardToggleBlock(
    private val autoApplyPreferences: AutoApplyPreferences?,
    private val membershipNumber: String,
    private val viewModel: DmcWalletCardsViewModel,
    private val isVisaCardEnabled: Boolean
) {
    operator fun invoke() {
        try {
            // copy keeps every other field that preferenceRequest built. Only this one flag takes
            // the constructor value.
            val request = viewModel.preferenceRequest(autoApplyPreferences)
                .copy(useCostcoAnywhereVisaAtPointOfSale = isVisaCardEnabled)
            val uiAction = DataSourceUiAction.CostcoCardToggleUiAction(membershipNumber, request)
            viewModel.onUiChangeAction(uiAction)
        } catch (e: Exception) {
            // An exception while building or dispatching the action is passed to logException with
            // this action's name.
            viewModel.logException(e, "updateCostcoCardToggleAction")
        }
    }
}
