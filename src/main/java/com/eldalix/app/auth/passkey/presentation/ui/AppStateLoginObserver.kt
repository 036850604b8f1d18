/*
 * Reacts to a login state change by syncing the passkey component's logged-in flag and, once
 * logged in, resetting the fallback count and refreshing the enabled flag. When the default
 * sign-in button was used, it also reports that sign-in and starts automatic passkey registration.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.util.Log
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.statemanagement.passkey.PasskeyAction

class AppStateLoginObserver(
    private val state: State,
    private val viewModel: PasskeyViewModel
) {
    /**
     * The cast throws ClassCastException unless the state is a LoginState.
     */
    suspend fun run() {
        Log.i("PasskeyProcess-IntroducingPasskey", "Set Login state")
        viewModel.passkey.setLogInState((state as LoginState).isLoggedIn) //update sign in state
        if (!state.isLoggedIn) {
            return// if not login no need to do below steps
        }
        Log.i("PasskeyProcess-IntroducingPasskey", "If Logged IN")
        viewModel.passkey.resetFallbackCount()
        viewModel._isPassKeyEnabled.value = viewModel.passkey.isPasskeyEnabled()
        // Passes true only when the sign-in button was not clicked, so a logged-in user who did
        // not use that button is treated as signed in with a passkey.
        viewModel.passkey.setSignInWithPasskeyState(!viewModel.getIsSignInButtonClicked())
        // The passkey path ends here, so default-sign-in reporting and registration are skipped.
        if (!viewModel.getIsSignInButtonClicked()) {
            return
        }
        Log.i("PasskeyProcess-IntroducingPasskey", "Enters getIsSignInButtonClicked()")
        viewModel.reportDefaultSignInSuccessEvent()
        // Auto-registration is enabled before the reminder action is dispatched and before the
        // prompt event is emitted.
        viewModel.passkey.setAutoRegistrationPasskey(true)
        viewModel.store.dispatch(PasskeyAction.PasskeyCreationReminder(true))
        viewModel._passkeyPromptEvent.emit(true)
        Log.i("PasskeyProcess-IntroducingPasskey", "Dispatched++++")

    }
}
