/*
 * Builds a suspend action that reports the shop card toggle analytics event.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.MutableState

import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The enabled value is read when the lambda runs. ShopCardToggleEffect launches this beside the
 * toggle update, so the two have no fixed order.
 */
internal fun trackShopCardToggleAnalyticsAction(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    isShopCardEnabled: MutableState<Boolean>
): suspend (CoroutineScope) -> Unit = {
    dmcWalletViewModel.trackShopCardToggleAnalyticsEvent(shopCardEnabled = isShopCardEnabled.value)
}
