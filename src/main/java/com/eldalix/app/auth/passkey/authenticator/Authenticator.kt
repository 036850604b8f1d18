package com.eldalix.app.auth.passkey.authenticator

import com.eldalix.app.model.auth.AuthTokenState

/**
 * Holds auth token state; only getCachedTokenState is non-suspending and may return null, while
 * getToken suspends and can force a refresh.
 */
interface Authenticator {
    /**
     * Get cached token state, or null if there is none.
     */
    fun getCachedTokenState(): AuthTokenState?

    /**
     * Get token.
     * @return AuthTokenState
     */
    suspend fun getToken(params: AuthenticatorParams, forceRefresh: Boolean = false): AuthTokenState

    /**
     * Set auth token state
     */
    suspend fun setToken(token: AuthTokenState)

    /**
     * Reset token state
     */
    suspend fun reset()

    /**
     * @return true if there is a refresh token
     */
    suspend fun isRefreshTokenExist(): Boolean
}
