/*
 * After a wallet action fails, reports through onReset an AutoApplyPreferences that sets just the
 * flag tied to that action, with the value set to the negation of isVisaCardEnabled.
 */
package com.eldalix.app.dmc.utils

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.ui.WalletCardsUiActionState

fun resetWalletUiPreferenceStateOnFailure(
    dmcConditions: WalletCardsUiActionState,
    isVisaCardEnabled: Boolean,
    onReset: (autoApplyPreferences: AutoApplyPreferences) -> Unit,
) {
    // States that are not listed fall to else, and onReset is never called for them.
    when (dmcConditions) {
        // For example, SHOP_CARD with isVisaCardEnabled true passes useCostcoBalanceAtPointOfSale
        // = false, and the other fields keep their defaults.
        WalletCardsUiActionState.SHOP_CARD -> {
            onReset(
                AutoApplyPreferences(
                    useCostcoBalanceAtPointOfSale = !isVisaCardEnabled
                )
            )
        }

        WalletCardsUiActionState.COSTCO_CARD -> {
            onReset(
                AutoApplyPreferences(
                    useCostcoAnywhereVisaAtPointOfSale = !isVisaCardEnabled
                )
            )
        }

        WalletCardsUiActionState.SETTINGS_AUTO_APPLY -> {
            onReset(
                AutoApplyPreferences(
                    autoApplyCostcoWalletItemsAtPointOfSale = !isVisaCardEnabled
                )
            )
        }

        WalletCardsUiActionState.NONE -> {
            TODO()
        }

        else -> {}
    }
}
