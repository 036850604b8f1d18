/*
 * Emits an error view state built from a throwable's message, using fixed text when that message
 * is null.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.presentation.ui.component.AccountListViewState

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AccountListViewState>.emitErrorState(e: Throwable) {
    emit(AccountListViewState.Error(e.message ?: "Unknown error"))
}
