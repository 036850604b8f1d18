/*
 * Declares suspending token operations: silent and interactive token fetches, setting a WCS
 * session, requesting a token through a WebView, and resetting state.
 */
package com.eldalix.app.auth.passkey.oauth

import android.webkit.WebView

import com.eldalix.app.model.auth.AuthTokenState

interface OAuthTokenProvider {
    suspend fun getToken(): AuthTokenState

    suspend fun getTokenInteractively(): AuthTokenState

    suspend fun setWCSSession(
        token: String,
        fromLogin: Boolean? = null,
    ): Boolean

    suspend fun requestToken(view: WebView, tokenId: String?): Boolean
    suspend fun reset()
}
