/*
 * Declares a client that is given a WebView, returns WebOidcResponse results for URL loads, posts
 * and raw data, and offers an OkHttp POST that takes an extra nullable chProposedAssertion.
 */
package com.eldalix.app.auth.passkey.dorrotro.data

import android.webkit.WebView
import com.eldalix.app.auth.passkey.dorrotro.data.model.WebOidcResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.Response

interface WebNetworkClient {
    fun initWebOidcWebView(webView: WebView)
    /**
     * By default no extra headers are sent and redirects are followed.
     */
    suspend fun loadUrl(url: String, headers: Map<String, String>? = null, allowRedirect: Boolean = true): WebOidcResponse?
    suspend fun postUrl(url: String, postData: String): WebOidcResponse?
    suspend fun loadData(data: String?): Flow<WebOidcResponse?>?
    fun makePostRequest(url: String, body: String, chProposedAssertion: String?): Flow<Response?>
}
