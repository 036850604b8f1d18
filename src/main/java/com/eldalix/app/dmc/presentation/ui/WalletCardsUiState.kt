/*
 * Holds the wallet cards screen state: a loading flag, a pending UI action, a placeholder message
 * and the wallet preference data. preferences and uiMessage are read-only views over the stored
 * fields.
 */
package com.eldalix.app.dmc.presentation.ui

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState

data class WalletCardsUiState(
    val isLoading: Boolean = false,
    val uiActionState: WalletUiAction = NoUiAction.INSTANCE,
    var placeHolderMessage: WalletPreferencesMessageState<String> = WalletPreferencesMessageState.Empty(""),
    val walletPreferencesData: WalletPreferencesData = WalletPreferencesData(),
) {
    /**
     * Set when the object is built; copy() with new walletPreferencesData builds it again.
     */
    val preferences: AutoApplyPreferences? = walletPreferencesData.autoApplyPreferences
    val uiMessage: WalletPreferencesMessageState<String>
        get() = placeHolderMessage
}
