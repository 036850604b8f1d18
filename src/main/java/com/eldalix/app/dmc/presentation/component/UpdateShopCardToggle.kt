/*
 * Builds a suspend action that pushes the shop card toggle state to the wallet view model.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.MutableState

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Reads the checked flag and the non-null preferences when the lambda runs, not when it is built.
 * ShopCardToggleEffect launches this in its own coroutine beside the analytics action.
 */
internal fun updateShopCardToggleAction(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    membershipNumber: String,
    isShopCardEnabled: MutableState<Boolean>,
    autoApplyPreferences: MutableState<AutoApplyPreferences>
): suspend (CoroutineScope) -> Unit = {
    dmcWalletViewModel.updateShopCardToggleAction(
        isChecked = isShopCardEnabled.value,
        preferences = autoApplyPreferences.value,
        membershipNumber = membershipNumber
    )
}
