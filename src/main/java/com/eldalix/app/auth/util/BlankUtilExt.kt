/*
 * Declares suspending token operations: interactive and non-interactive retrieval, a
 * WebView-driven request, session setup and reset.
 */
package com.eldalix.app.auth.util

import android.webkit.WebView

import com.eldalix.app.model.auth.AuthTokenState

interface BlankUtilExt {

    suspend fun getTokenInteractively(): AuthTokenState?

    suspend fun getToken(): AuthTokenState?

    suspend fun requestToken(webView: WebView, url: String?): Boolean

    /**
     * errorInParam defaults to null, so callers may omit it.
     */
    suspend fun setWCSSession(sessionId: String, errorInParam: Boolean? = null): Boolean

    fun reset()
}
