/*
 * Builds a suspend action that reports a card analytics event through the wallet view model.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.MutableState

import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The Visa flag is read from the MutableState when the lambda runs, not when it is built, so the
 * latest value is reported. The scope argument is unused.
 */
internal fun trackCostcoCardAnalyticsAction(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    isCobranded: Boolean,
    isVisaCardEnabled: MutableState<Boolean>
): suspend (CoroutineScope) -> Unit = {
    dmcWalletViewModel.trackCostcoCardAnalyticsEvent(
        isVisaCardEnabled = isVisaCardEnabled.value,
        isCobranded = isCobranded
    )
}
