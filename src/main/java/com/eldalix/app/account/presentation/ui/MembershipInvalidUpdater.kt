/*
 * Sets the card UI state to MemberInvalid when passed true. Passing false leaves the current state
 * untouched.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.presentation.ui.component.DMCState

class MembershipInvalidUpdater(private val viewModel: AccountViewModel) {
    suspend fun update(isValid: Boolean) {
        if(isValid) {
            viewModel._membershipUiState.value = DMCState.MemberInvalid
        }
    }
}
