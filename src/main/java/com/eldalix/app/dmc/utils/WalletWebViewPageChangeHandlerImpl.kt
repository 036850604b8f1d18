/*
 * Handles wallet WebView page events, but the header, title and URL callbacks do nothing, and only
 * prepareSession acts by turning on cookie acceptance.
 */
package com.eldalix.app.dmc.utils

import android.webkit.CookieManager
import android.webkit.WebView
import javax.inject.Inject

class WalletWebViewPageChangeHandlerImpl @Inject constructor() :  WalletWebViewPageChangeHandler {
    override fun hideHeaderIfAvailable(webView: WebView, url: String) {
    }

    override fun onTitleChanged(title: String) {
    }

    override fun onUrlChanged(url: String) {
    }

    override fun setHeader(title: String) {
    }

    /**
     * Enables first- and third-party cookies for the given WebView.
     */
    override fun prepareSession(webView: WebView, url: String?) {
        // CookieManager is process-wide, so accepting cookies here affects every WebView, while
        // the third-party setting below applies only to the given webView.
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true)
        try {
            cm.setAcceptThirdPartyCookies(webView, true)
        } catch (e: Throwable) {
            // failures are ignored
        }
    }
}
