/*
 * Adapts the view model as a flow collector, so each emitted view state replaces the current value
 * of its _uiState.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.presentation.ui.component.AccountListViewState

import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val viewModel: AccountViewModel) : FlowCollector<AccountListViewState> {
    override suspend fun emit(value: AccountListViewState) {
        viewModel._uiState.value = value
    }
}
