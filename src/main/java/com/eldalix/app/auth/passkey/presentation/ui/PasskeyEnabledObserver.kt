/*
 * Refreshes the passkey-enabled flag and then posts true to the onboarding and register-reminder
 * check flags.
 */
package com.eldalix.app.auth.passkey.presentation.ui

class PasskeyEnabledObserver(
   private val viewModel: PasskeyViewModel
) {
    suspend fun run() {
        viewModel._isPassKeyEnabled.value = viewModel.passkey.isPasskeyEnabled()
        viewModel._isPasskeyOnBoard.postValue(true)
        viewModel._isCheckRemindRegisterPasskey.postValue(true)
    }
}
