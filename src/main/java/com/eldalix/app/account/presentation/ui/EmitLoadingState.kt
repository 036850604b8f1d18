/*
 * Emits the loading view state into any collector of account list view states.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.presentation.ui.component.AccountListViewState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AccountListViewState>.emitLoadingState() {
    emit(AccountListViewState.LoadingUI)
}
