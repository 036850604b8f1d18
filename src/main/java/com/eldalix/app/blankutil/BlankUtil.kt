package com.eldalix.app.blankutil

import android.webkit.WebView
import com.eldalix.app.model.auth.AuthTokenState

interface BlankUtil {
    fun initBlankUtil(webView: WebView, authUrl: String)

    suspend fun setWCSSession(
        token: String,
        isKmsi: String,
        subKey: String,
        isReloadSetWcsSessionOnFailure: Boolean,
    ): Boolean

    suspend fun requestToken(webView: WebView, script: String): Boolean

    suspend fun getToken(): AuthTokenState?

    suspend fun getTokenInteractively(): AuthTokenState?

    fun clear()

    fun loadUrl(url: String)
}
