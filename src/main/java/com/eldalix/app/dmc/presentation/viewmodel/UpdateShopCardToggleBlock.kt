/*
 * Turns the shop card toggle into a UI action. It copies the request built from the current
 * preferences, replaces only the balance-at-point-of-sale flag, and hands the request to the view
 * model with the membership number.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction

internal class UpdateShopCardToggleBlock(
    private val autoApplyPreferences: AutoApplyPreferences?,
    private val membershipNumber: String,
    private val viewModel: DmcWalletCardsViewModel,
    private val isShopCardEnabled: Boolean
) {
    operator fun invoke() {
        try {
            // copy leaves every other field as preferenceRequest produced it.
            val request = viewModel.preferenceRequest(autoApplyPreferences)
                .copy(useCostcoBalanceAtPointOfSale = isShopCardEnabled)
            val uiAction = DataSourceUiAction.ShopCardToggleUiAction(membershipNumber, request)
            viewModel.onUiChangeAction(uiAction)
        } catch (e: Exception) {
            // An exception while building or dispatching the action goes to logException tagged
            // with this action's name.
            viewModel.logException(e, "updateShopCardToggleAction")
        }
    }
}
