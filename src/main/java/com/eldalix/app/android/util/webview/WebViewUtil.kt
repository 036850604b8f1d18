/*
 * Declares the contract for WebView helpers: URL checks and rewriting, logon-page detection,
 * deep-link parameters, sign-out, SSL error handling, Adobe MC URL handling and biometric
 * JavaScript hooks on a WebView.
 */
package com.eldalix.app.android.util.webview

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.util.biometric.OnBiometricResultListener

interface WebViewUtil {

    fun checkURLWithType(context: Context, currentUrl: String, type: String): Boolean

    fun urlContainsString(url: String, list: List<String>): Boolean

    fun getHomeUrl(context: Context): String

    fun extractDeeplinkParams(fullPath: String)

    fun isOnCostcoLogonPage(url: String): Boolean

    fun isOnPharmacyCostcoLogonPage(url: String, context: Context): Boolean

    fun isOnTravelCostcoLogonPage(url: String, context: Context): Boolean

    fun isAncillaryPageGoBack(): Boolean

    fun setAncillaryPageGoBack(data: Boolean)

    /**
     * endLoadDialog is optional and defaults to null here, and Kotlin does not let overriding
     * implementations declare a different default for it.
     */
    fun signOut(context: Context, endLoadDialog: (() -> Unit)? = null)

    fun redirectToBrowser(context: Context, url: String, addCdmnCode: Boolean)

    /**
     * getDeepLinkParams, attemptPharmacyRedirect, getOpticalUrl, setLangParamsForCA and getPath
     * all return nullable types, so each caller has to handle a null result.
     */
    fun getDeepLinkParams(): StringBuilder?

    fun verifyMePostCall(webView: WebView, url: String)

    fun getDMCPaymentUrl(
        url: String,
        context: Context,
        digitalCards: List<CoreDigitalCardType>,
    ): String

    fun attemptPharmacyRedirect(url: String): String?

    fun handleSslError(handler: SslErrorHandler, error: SslError)

    /**
     * url may be null while previousPath may not, yet the declared result is a non-null String in
     * every case.
     */
    fun appendURL(url: String?, previousPath: String): String

    fun isCostcoNext(webView: WebView, context: Context): Boolean

    fun logoutUrl(): String

    fun getOpticalUrl(): List<String>?

    fun getWhitelistedDomains(context: Context): List<String>

    fun checkBackPress(webView: WebView, currentUrl: String?): Boolean

    fun appendAdobeMc(url: String): String

    fun addAdobeMcToUrlIfNeeded(url: String): String

    fun setLangParamsForCA(context: Context, url: String): String?

    fun showDecrypt(
        fragment: Fragment,
        onBiometricResultListener: OnBiometricResultListener,
    )

    fun getIPAddress(useIPv4: Boolean): String

    fun attachBiometricJavascriptEvents(
        localWebView: WebView,
        url: String,
    )

    fun attachPharmacyBiometricJavascriptEvents(
        localWebView: WebView,
        url: String,
    )

    fun getPath(storeUrl: String, context: Context): String?

    fun saveAdobeMc()
}
