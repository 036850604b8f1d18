/*
 * Turns the settings auto-apply toggle into a UI action. It copies the request built from the
 * current preferences and sets only the auto-apply flag to the selected value. It then dispatches
 * the request with the membership number.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction

internal class UpdateWalletSettingsToggleBlock(
    private val autoApplyPreferences: AutoApplyPreferences?,
    private val membershipNumber: String,
    private val viewModel: DmcWalletCardsViewModel,
    private val selectedPreferences: Boolean
) {
    operator fun invoke() {
        try {
            // copy leaves the other fields unchanged, so only the auto-apply flag reflects this
            // toggle.
            val request = viewModel.preferenceRequest(autoApplyPreferences)
                .copy(autoApplyCostcoWalletItemsAtPointOfSale = selectedPreferences)
            val uiAction = DataSourceUiAction.SettingsAutoApplyAction(membershipNumber, request)
            viewModel.onUiChangeAction(uiAction)
        } catch (e: Exception) {
            // An exception while building or dispatching the action goes to logException with this
            // action's name.
            viewModel.logException(e, "updateWalletSettingsToggleAction")
        }
    }
}
