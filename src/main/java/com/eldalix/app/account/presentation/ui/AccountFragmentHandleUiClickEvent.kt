/*
 * Routes account-screen click events to the passkey and account view models, then resets the
 * shared click-event state to the default event. Events without a matching branch change nothing
 * except that reset.
 */
package com.eldalix.app.account.presentation.ui

import android.util.Log
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.util.PasskeyTileEnum

internal suspend fun AccountFragment.handleUiClickEvent(event: OnUiClickEvent) {
    when (event) {
        is OnUiClickEvent.OnDeletePasskeyCardUiClickEvent -> {
            Log.i("DMCLogger", "Received OnDeletePasskeyCardUiClickEvent")
            passkeyViewModel.setIntroducingPasskeyTileStatus(PasskeyTileEnum.USER_REMOVED_TILE)
            accountViewModel.deletePasskeyCardUi(event)
        }

        is OnUiClickEvent.OnSignInClickEvent -> {
            // Sign-in via the plain button sets the clicked flag to true, while the passkey branch
            // below sets it to false.
            passkeyViewModel.setIsSignInButtonClicked(true)
            accountViewModel.dispatchPasskeyReminder()
        }

        is OnUiClickEvent.OnSignInWithPasskeyClickEvent -> {
            passkeyViewModel.reportSignInPasskeyNavClickEvent()
            passkeyViewModel.setIsSignInButtonClicked(false)

            // Login is started only from the result callback, and only when a credential was
            // found.
            passkeyViewModel.signInWithPasskey(
                context = requireActivity(),
                screenName = ScreenName.ACCOUNT,
                onResult = { credentialFound ->
                    if (credentialFound) {
                        logIn(false)
                    }
                }
            )
        }

        is OnUiClickEvent.OnKmsiClickEvent -> {
            passkeyViewModel.setKmsiValue(event.isChecked)
        }

        else -> {
            // No action needed for other events
        }
    }
    // Runs after whichever branch completes, including the no-action branch.
    onUiClickEventState.value = OnUiClickEvent.OnDefaultUiClickEvent
}
