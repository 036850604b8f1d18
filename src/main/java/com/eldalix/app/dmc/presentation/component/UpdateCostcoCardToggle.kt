/*
 * Builds a suspend action that pushes the Visa card toggle state to the wallet view model for one
 * membership.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.MutableState

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Both states are read when the lambda runs, not when it is built. The preferences here may be
 * null, unlike in the shop card variant, and are passed on unchanged with the membership number.
 */
internal fun updateCostcoCardToggleAction(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    membershipNumber: String,
    isVisaCardEnabled: MutableState<Boolean>,
    autoApplyPreferences: MutableState<AutoApplyPreferences?>
): suspend (CoroutineScope) -> Unit = {
    dmcWalletViewModel.updateCostcoCardToggleAction(
        isChecked = isVisaCardEnabled.value,
        preferences = autoApplyPreferences.value,
        membershipNumber = membershipNumber
    )
}
