/*
 * Lists the three states the account tab screen can be in.
 */
package com.eldalix.app.account.presentation.ui.component

sealed class AccountTabState {
    object Loading : AccountTabState()
    object Content : AccountTabState()
    data class Error(val message: String) : AccountTabState()
}
