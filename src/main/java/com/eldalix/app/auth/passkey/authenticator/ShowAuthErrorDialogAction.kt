/*
 * Shows a passkey error dialog and, first, reports account-screen analytics for two error states.
 * It completes the auth flow when the user dismisses the dialog. It does nothing unless both title
 * and description are non-empty.
 */
package com.eldalix.app.auth.passkey.authenticator

import android.app.Activity

import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyState

class ShowAuthErrorDialogAction(
    private val errorTitle: String,
    private val errorDesc: String,
    private val passkeyState: PasskeyState.Failure<String>,
    private val screenName: ScreenName,
    private val authenticator: AuthenticatorImpl,
    private val activity: Activity,
    private val authenticatorParams: AuthenticatorParams
) {
    operator fun invoke() {
        // An empty title or description skips the analytics and the dialog, so
        // dispatchAuthComplete is never called on that path.
        if (errorTitle.isNotEmpty() && errorDesc.isNotEmpty()) {
            // Analytic events for DorroTro failure cases
            when (passkeyState.errorState) {
                PasskeyErrorState.DorroTroDown -> {
                    // This event is reported only on the account screen, and every other screen
                    // sends no event.
                    if (screenName == ScreenName.ACCOUNT) {
                        authenticator.passkeyAnalytics.reportServeDownEventOnAccount()
                    }
                }

                PasskeyErrorState.InvalidPasskey -> {
                    if (screenName == ScreenName.ACCOUNT) {
                        authenticator.passkeyAnalytics.reportPasskeyIsInvalidOnAccountEvent()
                    }
                }

                else -> {
                    // No analytics for other error states.
                }
            }

            authenticator.dialogHelper.showDialog(
                activity,
                errorTitle,
                errorDesc,
                onDismiss = {
                    authenticator.authenticatorUtil.dispatchAuthComplete(
                        authenticatorParams.isPasskeyEnabled
                    )
                }
            )
        }
    }
}
