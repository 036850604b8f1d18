/*
 * Turns each passkey result from upstream into an AuthTokenState for a downstream collector, using
 * the shared AuthenticatorImpl for the store, logging and token helpers. Expired dispatches a
 * passkey-expired action and then emits a null-token state. Success resets the fallback count,
 * saves the user email, sets the WCS session and then emits a state that carries the id token
 * tagged AZURE_ADB2C_PASSKEY. Failure logs the exception and emits a null-token state. Each
 * upstream value leads to exactly one downstream emission.
 */
package com.eldalix.app.auth.passkey.authenticator

import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.statemanagement.passkey.PasskeyAction

import kotlinx.coroutines.flow.FlowCollector

class AuthTokenCollector(
    private val collector: FlowCollector<AuthTokenState>,
    private val authenticator: AuthenticatorImpl
) : FlowCollector<PasskeyState<String>> {
    override suspend fun emit(value: PasskeyState<String>) {
        when (value) {
            is PasskeyState.Expired -> {
                authenticator.logger.debug(
                    "PasskeyProcess-OAuthProcess-AuthenticatorImpl",
                    "getAuthToken : Refresh Token Expired : authenticateInPasskey(activity)"
                )
                // This function dispatches an action to update the store's state related to the expiration of the passkey
                authenticator.store.dispatch(PasskeyAction.PasskeyExpired(true))
                // The expired case emits the same null-token state as the Failure branch, so
                // downstream can tell expiry apart only through the dispatched store action.
                collector.emit(authenticator.authenticatorUtil.getAuthTokenState(null))
            }

            is PasskeyState.Success -> {
                // Reset Fallback Count as at this point the passkey process succeeded
                authenticator.passkeyFallbackUtil.resetFallbackCount()
                val idToken = value.data
                authenticator.authenticatorUtil.saveUserEmail(idToken)
                authenticator.logger.debug(
                    "PasskeyProcess-OAuthProcess-AuthenticatorImpl",
                    "getAuthToken : oAuthTokenProvider.setWCSSession()"
                )
                // The session is set before the emit below, so any collector that reacts to the
                // token finds the session already in place.
                authenticator.oAuthTokenProvider.setWCSSession(idToken)
                authenticator.logger.debug(
                    "PasskeyProcess-OAuthProcess-AuthenticatorImpl",
                    "getAuthToken : Azure AD B2C idToken received"
                )
                collector.emit(
                    authenticator.authenticatorUtil.getAuthTokenState(
                        idToken,
                        TokenType.AZURE_ADB2C_PASSKEY
                    )
                )
            }

            is PasskeyState.Failure -> {
                authenticator.passkeyUtil.logError(value.exception)
                collector.emit(authenticator.authenticatorUtil.getAuthTokenState(null))
            }
        }
    }
}
