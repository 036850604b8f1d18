package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.MutableState

import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Updates the shop card toggle and tracks the analytics event in parallel coroutines.
private fun shopCardToggleEffectAction(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    membershipNumber: String,
    isShopCardEnabled: MutableState<Boolean>,
    autoApplyPreferences: MutableState<AutoApplyPreferences>
): suspend (CoroutineScope) -> Unit = {
    it.launch { updateShopCardToggleAction(dmcWalletViewModel, membershipNumber, isShopCardEnabled, autoApplyPreferences)(this) }
    it.launch { trackShopCardToggleAnalyticsAction(dmcWalletViewModel, isShopCardEnabled)(this) }
}
