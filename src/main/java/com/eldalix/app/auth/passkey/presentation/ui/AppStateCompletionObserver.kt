/*
 * Marks the passkey sign-in UI state as Completed and reports the success event, but only when the
 * authentication state says it has completed.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.passkey.PasskeyState

class AppStateCompletionObserver(
    private val state: State,
    private val viewModel: PasskeyViewModel
) {
    fun run() {
        // The cast throws ClassCastException unless the state is a PasskeyAuthenticationState; the
        // UI state is set before the success report is sent.
        if ((state as PasskeyState.PasskeyAuthenticationState).isCompleted) {
            viewModel._passkeySignInUiState.value = PasskeyViewModel.PasskeySignInUiState.Completed
            viewModel.reportPasskeySignInSuccessEvent()
        }
    }
}
