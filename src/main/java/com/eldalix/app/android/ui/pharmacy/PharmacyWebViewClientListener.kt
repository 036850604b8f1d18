package com.eldalix.app.android.ui.pharmacy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView

/**
 * Any properties that need to be called or used by the [PharmacyWebViewFragment] from the
 * [PharmacyWebViewClient]
 * @see PharmacyWebViewFragment
 */
interface PharmacyWebViewClientListener {
    /**
     * The client passes true on a connection loss and false whenever a page starts.
     */
    fun displayOfflineImageCallBack(flag: Boolean)
    fun onNoNetworkError()
    fun hideHeaderFooterCallBack(view: WebView, loadUrl: String)
    /**
     * headers stays null unless the caller adds the application id header.
     */
    fun loadUrl(loadUrl: String, headers: MutableMap<String, String>? = null)

    /**
     * Pharmacy web logic can navigate back to various pages within the app.
     * @param to [String] the destination (e.g. "EMPTY", "STORE_LOCATOR", "HELP", "CONTACT")
     */
    fun navigateToCallBack(to: String)
    fun startActivityCallBack(intent: Intent)
    fun hideFingerprintFAB()
    /**
     * inRegistrationFlow is true only for the first token seen after a registration page finished
     * loading.
     */
    fun sendBroadcastPharmacyAuthenticationResponse(
        uri: Uri,
        inRegistrationFlow: Boolean
    )
}
