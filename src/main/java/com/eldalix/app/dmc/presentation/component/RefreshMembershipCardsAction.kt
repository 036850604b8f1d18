/*
 * Builds a suspend action that asks the wallet view model to refresh data for one membership
 * number.
 */
package com.eldalix.app.dmc.presentation.component

import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The returned lambda ignores its CoroutineScope argument. It sends a RefreshUiAction that carries
 * the given membership number.
 */
private fun refreshMembershipCardsAction(dmcWalletViewModel: DmcWalletCardsViewModel, membershipNumber: String): suspend (CoroutineScope) -> Unit = {
    dmcWalletViewModel.onUiChangeAction(
        uiAction = DataSourceUiAction.RefreshUiAction(membershipNumber)
    )
}
