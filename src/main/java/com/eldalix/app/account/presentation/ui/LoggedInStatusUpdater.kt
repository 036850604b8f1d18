/*
 * Writes the given sign-in flag straight into the view model's backing state holder.
 */
package com.eldalix.app.account.presentation.ui

class LoggedInStatusUpdater(private val viewModel: AccountViewModel) {
    suspend fun update(status: Boolean) {
        viewModel._loggedInStatus.value = status
    }
}
