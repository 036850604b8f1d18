/*
 * Chooses the account list view state from the loaded sections and connectivity, checking
 * connectivity first.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.account.presentation.ui.component.AccountListViewState

internal fun mapToAccountListViewState(
    list: List<AccountSections>,
    isConnected: Boolean,
): AccountListViewState = when {
    // Being offline wins even over a filled list, so cached sections are not shown without a
    // connection.
    !isConnected -> {
        AccountListViewState.NoInternet
    }
    // An empty list while connected counts as still loading, not as an empty result.
    list.isEmpty() -> {
        AccountListViewState.LoadingUI
    }
    else -> {
        AccountListViewState.AccountListView(list)
    }
}
