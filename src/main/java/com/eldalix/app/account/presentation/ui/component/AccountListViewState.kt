/*
 * Models what the account list screen can show: loading, loaded account sections, no internet,
 * empty, or an error with its message.
 */
package com.eldalix.app.account.presentation.ui.component

import com.eldalix.app.account.data.model.AccountSections

sealed class AccountListViewState {
    object LoadingUI : AccountListViewState()
    data class AccountListView(val accounts: List<AccountSections>) : AccountListViewState()
    object NoInternet: AccountListViewState()
    object Empty : AccountListViewState()
    data class Error(val message: String) : AccountListViewState()
}
