/*
 * Decides whether an IntentInfo's URL points at an allowed host by taking the URL's host and
 * asking WebViewUtil whether its whitelisted domains for the given context contain it.
 */
package com.eldalix.app.android.util

import android.content.Context
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.inbox.util.IntentInfo
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

@SuppressWarnings("UtilityClassWithPublicConstructor")
class IntentInfoSanitizer @Inject constructor(
    private val logger: Logger,
) {
    fun isSanitized(
        context: Context,
        intentInfo: IntentInfo,
        webViewUtil: WebViewUtil,
    ): Boolean {
        val host = getBaseUrl(intentInfo.url)
        return webViewUtil.getWhitelistedDomains(context).contains(host)
    }

    private fun getBaseUrl(url: String): String =
        try {
            // A URL without a scheme is parsed as https, so "example.com/a" yields host
            // "example.com"; any text starting with "http" is used unchanged.
            val httpsURL = if (url.startsWith("http")) url else "https://$url"
            val url = URL(httpsURL)
            url.host
        } catch (e: MalformedURLException) {
            logger.warning(TAG, "$INVALID_URL $url")
            ""
        }

    companion object {
        private val TAG = IntentInfoSanitizer::class.java.simpleName
        private const val INVALID_URL = "Intent's url is not a complete url"
    }
}
