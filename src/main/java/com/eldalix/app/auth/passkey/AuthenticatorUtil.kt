/*
 * Declares passkey helpers that signal completion, turn a raw token into a token state, detect a
 * cancel during passkey expiry, store the token's email and show the expiry dialog.
 */
package com.eldalix.app.auth.passkey

import com.eldalix.app.auth.passkey.authenticator.AuthenticatorParams
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.TokenType

interface AuthenticatorUtil {
    fun dispatchAuthComplete(isPasskeyEnabled: Boolean)
    suspend fun getAuthTokenState(
        token: String?,
        type: TokenType = TokenType.INVALID
    ): AuthTokenState

    fun isAuthCancelledDuringPasskeyExpired(passkeyState: PasskeyState.Failure<String>): Boolean
    suspend fun saveUserEmail(token: String)
    suspend fun showAuthCancelledDialogDuringPasskeyExpired(params: AuthenticatorParams)
}
