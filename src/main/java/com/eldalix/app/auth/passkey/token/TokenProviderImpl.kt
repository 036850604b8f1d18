package com.eldalix.app.auth.passkey.token

import android.app.Activity

import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.model.auth.AuthTokenState

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of [TokenProvider] that gets and clears authentication tokens through [Passkey].
 *
 * @param passkey Instance to fetch tokens from
 */
@Singleton
class TokenProviderImpl @Inject constructor(
    private val passkey: com.eldalix.app.auth.passkey.Passkey
) : TokenProvider {
    /**
     * Retrieves the current authentication token from the passkey.
     */
    override suspend fun get(activity: Activity): AuthTokenState {
        // Holds no state of its own. Both get and clear go straight to the one injected passkey,
        // so every caller of this singleton shares its tokens.
        return passkey.getToken(activity)
    }

    /**
     * Clears any cached authentication tokens from the passkey.
     * @see Passkey.clearCachedToken
     */
    override suspend fun clear() {
        passkey.clearCachedToken()
    }
}
