package com.eldalix.app.blankutil

import android.webkit.WebView
import com.eldalix.app.model.auth.AuthTokenState

interface BlankUtil {
    fun initBlankUtil(webView: WebView, authUrl: String)

    suspend fun setWCSSession(
        token: String,
        secondaryToken: String,
        baseDomain: String,
        isTermsAccepted: Boolean,
    ): Boolean

    suspend fun requestToken(webView: WebView, apiUrlString: String): Boolean

    suspend fun getToken(): AuthTokenState?

    suspend fun getTokenInteractively(): AuthTokenState?

    fun clear()

    fun loadUrl(url: String)
}
