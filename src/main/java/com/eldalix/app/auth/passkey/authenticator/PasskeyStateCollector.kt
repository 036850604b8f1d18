/*
 * Turns each passkey state into sign-in side effects and a Boolean result sent to the producer
 * scope. On success, the returned string is saved as the user email, the WCS session and the token
 * state; the logged-in, auth-complete and passkey status flags are then set and true is sent. On
 * failure, an error dialog is shown, the token is reset and false is sent. Any other state is
 * ignored.
 */
package com.eldalix.app.auth.passkey.authenticator

import android.util.Log

import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.statemanagement.passkey.PasskeyAction

import kotlinx.coroutines.channels.ProducerScope

class PasskeyStateCollector(
    private val authenticatorImpl: AuthenticatorImpl,
    private val authenticatorParams: AuthenticatorParams,
    private val producerScope: ProducerScope<Boolean>,
    private val screenName: ScreenName,
) {
    suspend fun collect(passkeyState: PasskeyState<String>) {
        when (passkeyState) {
            is PasskeyState.Success<String> -> {
                // The same data string is passed to the email save, the WCS session and the token
                // state below.
                authenticatorImpl.authenticatorUtil
                    .saveUserEmail(passkeyState.data)
                authenticatorImpl.logger.debug(
                    TAG_IMPL,
                    "authenticateInPasskey : ID TOKEN received"
                )
                authenticatorImpl.logger.debug(
                    TAG_IMPL,
                    "authenticateInPasskey : oAuthTokenProvider.setWCSSession()"
                )
                authenticatorImpl.oAuthTokenProvider.setWCSSession(passkeyState.data)
                authenticatorImpl.logger.debug(
                    TAG_IMPL,
                    "authenticateInPasskey)-"
                )

                val authTokenState = authenticatorImpl.authenticatorUtil
                    .getAuthTokenState(passkeyState.data, TokenType.AZURE_ADB2C_PASSKEY)
                authenticatorImpl.setToken(authTokenState)
                authenticatorImpl.passkeyUtil.setLoggedIn()
                authenticatorImpl.authenticatorUtil
                    .dispatchAuthComplete(authenticatorParams.isPasskeyEnabled)
                authenticatorImpl.store
                    .dispatch(PasskeyAction.PasskeyExpired(false))
                authenticatorImpl.dataStorePrefManager.setAuthStatusTypeIsPasskey(true)
                // trySend does not suspend, so if the channel is closed or full, the result is
                // dropped instead of waited on.
                producerScope.trySend(true)
            }

            is PasskeyState.Failure -> {
                // A user cancel sends false here and again at the end of this branch, so a
                // cancelled attempt can emit false twice.
                if (passkeyState.userCancel) {
                    producerScope.trySend(false)
                }
                Log.d(
                    TAG_IMPL,
                    "Expired authenticateInPasskey: error state>>>>${passkeyState.message}"
                )
                // Exactly one dialog is shown: the dialog for a cancel during passkey expiry (with
                // its analytics report), or the general error dialog.
                if (authenticatorImpl.authenticatorUtil.isAuthCancelledDuringPasskeyExpired(
                        passkeyState
                    )
                ) {
                    authenticatorImpl.passkeyAnalytics.reportSignInBestExperienceError()
                    authenticatorImpl.authenticatorUtil.showAuthCancelledDialogDuringPasskeyExpired(
                        authenticatorParams
                    )
                } else {
                    authenticatorImpl
                        .showAuthErrorDialog(
                            passkeyState, screenName, authenticatorParams
                        )
                }
                // Reset the stored token after a failed passkey attempt
                val authTokenState = authenticatorImpl.authenticatorUtil.getAuthTokenState(null)
                authenticatorImpl.setToken(authTokenState)
                authenticatorImpl.passkeyUtil.logError(passkeyState.exception)
                producerScope.trySend(false)
            }

            else -> Unit
        }
    }

    companion object {
        private const val TAG_IMPL = "PasskeyProcess-OAuthProcess-AuthenticatorImpl"
    }
}
