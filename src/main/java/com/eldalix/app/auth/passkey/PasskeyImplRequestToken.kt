/*
 * Sends an OAuth token request through the web view only when two checks pass. The user must be
 * authenticated, either by passkey or by a successful getToken call, and a separate token fetch
 * must also succeed.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity
import android.webkit.WebView

import com.eldalix.app.model.auth.AuthTokenState

import kotlinx.coroutines.flow.first

internal suspend fun PasskeyImpl.requestTokenFlow(
    withAuth: Boolean,
    activity: Activity,
    webView: WebView
) {
    val isAuth =
        if (withAuth) {
            logger.debug("PasskeyProcess-PasskeyImpl", "requestToken : authenticateInPasskey")
            // authenticate the user with a passkey first
            initPasskeyProcess()
            // first() suspends until the flow emits once and takes that value as the
            // authentication result.
            authenticator.authenticateInPasskey(
                getAuthenticateParam(activity)
            ).first()
        } else {
            logger.debug("PasskeyProcess-PasskeyImpl", "requestToken : getToken")
            getToken(activity) is AuthTokenState.Success
        }

    val tokenState =
        authenticator.getToken(
            getAuthenticateParam(activity)
        )
    // For example, if withAuth is true but authentication yields false, no token request is made
    // even when the token state is Success.
    if (isAuth && tokenState is AuthTokenState.Success) {
        oAuthTokenProvider.requestToken(webView, tokenState.token)
    }
}
