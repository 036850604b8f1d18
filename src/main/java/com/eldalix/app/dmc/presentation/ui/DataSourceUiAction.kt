/*
 * Actions a wallet screen can send, each carrying a membership number, with the two card toggles
 * and the auto-apply setting also carrying the Preferences to apply. Every one is a
 * WalletUiAction, so it can be passed wherever a WalletUiAction is expected.
 */
package com.eldalix.app.dmc.presentation.ui

import com.eldalix.app.core.model.network.Preferences

sealed interface DataSourceUiAction : WalletUiAction {
    data class RefreshUiAction(val membershipNumber: String) : DataSourceUiAction
    data class LoadingUiAction(val membershipNumber: String) : DataSourceUiAction
    data class LoadLocalUiAction(val membershipNumber: String) : DataSourceUiAction

    data class ShopCardToggleUiAction(
        val membershipNumber: String,
        val preferences: Preferences
    ) : DataSourceUiAction

    data class CostcoCardToggleUiAction(
        val membershipNumber: String,
        val preferences: Preferences
    ) : DataSourceUiAction

    data class SettingsAutoApplyAction(
        val membershipNumber: String,
        val preferences: Preferences
    ) : DataSourceUiAction
}
