package com.eldalix.app.android.ui.pharmacy

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.collection.ArrayMap
import com.eldalix.app.android.ui.common.HeaderFooterListener
import com.eldalix.app.android.util.LaunchUtil
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.ui.util.NetworkUtil
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.Locale

/**
 * [WebViewClient] that overrides callbacks to handle when a webview has completed loading pages.
 * uses hilt for dependency injection
 */
class PharmacyWebViewClient(
    val context: Context,
    val fragment: PharmacyWebViewFragment,
    val listener: PharmacyWebViewClientListener,
    private val headerFooterListener: HeaderFooterListener
) : WebViewClient() {

    /**
     * Track if user is currently in the middle of registration flow
     */
    private var inRegistrationFlow = false

    /**
     * [EntryPoint] for Hilt dependency injection of the utilities used by this client
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun webViewUtil(): WebViewUtil
        fun networkUtil(): NetworkUtil
        fun launchUtil(): LaunchUtil
    }

    /**
     * Returning true stops the WebView from loading the url; false lets it load normally. PDFs are
     * handed off first. The token check then runs for every other url before any check that can
     * return false.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url: String = request.url.toString()
        val uri = Uri.parse(url)
        Log.d(TAG, "should override $url")
        /* Open pdf in PDF viewer */
        if (checkPDF(url)) {
            return true
        }
        Log.d(TAG, "when you click on any interlink on webView that time you got url :$url")
        /* Broadcast when response from server */
        checkInterLink(uri)
        if (url.isNullOrEmpty() || Uri.parse(url) == null) {
            return false
        }
        /* Open dial for telephone number */
        if (checkTelephoneDail(url)) {
            return true
        }
        // A url with no host or path is left to the WebView.
        if (Uri.parse(url).host == null || Uri.parse(url).path == null) {
            return false
        }
        if (checkPharmacyNavigation(url)) {
            return true
        }
        /* Reload with the application id header unless the request already has it */
        if (request.requestHeaders?.containsKey("ApplicationID") == true) {
            return false
        }
        setHeader(request, url)
        return true
    }

    override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
        super.onReceivedError(view, req, rerr)
        // Only a lost connection shows the offline image. Any other load error gets just the
        // default handling.
        if (!hiltEntryPoint.networkUtil().isNetworkConnected) {
            listener.displayOfflineImageCallBack(true)
            listener.onNoNetworkError()
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // HTTP auth requests are intentionally ignored
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        // Also called from onPageFinished, so the header and footer are hidden as soon as content
        // shows, not only when loading ends.
        listener.hideHeaderFooterCallBack(view, url)
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        Log.d(TAG, "on page finished $url")
        hiltEntryPoint.webViewUtil().attachPharmacyBiometricJavascriptEvents(view, url)
        // Recomputed on every finished page, so leaving the registration page clears the flag.
        // checkInterLink reads the value left by the last finished page.
        inRegistrationFlow = isOnRegistrationPage(url)
        if (inRegistrationFlow) {
            Log.d(TAG, "in registration page")
        }
        listener.hideHeaderFooterCallBack(view, url)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Each new page starts with the offline image hidden. onReceivedError shows it again only
        // if the network is down.
        listener.displayOfflineImageCallBack(false)
        listener.hideFingerprintFAB()
    }

    /**
     * Method to open dial for telephone number
     * @param url the url to check for a telephone scheme
     */
    private fun checkTelephoneDail(url: String): Boolean {
        // Lower-casing lets "TEL:" match too. ACTION_DIAL only opens the dialer with the number
        // filled in; no call is placed without the user.
        if (url.lowercase(Locale.getDefault()).startsWith(TEL_DIAL)) {
            val myIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            listener.startActivityCallBack(myIntent)
            return true
        }
        return false
    }

    /**
     * Check if web page is a PDF then load that PDF in PDF viewer.
     * @param url url [String] if url is PDF
     */
    private fun checkPDF(url: String): Boolean {
        // Only a url ending in ".pdf" matches. "a.pdf?v=1" has a query after it and goes on to
        // normal handling.
        if (url.lowercase(Locale.getDefault()).endsWith(".pdf")) {
            hiltEntryPoint.launchUtil().launchPDF(fragment.requireActivity(), url)
            return true
        }
        return false
    }

    /**
     * Helper method to determine if user is on the registration page or not.
     * @param url the response register url containing specific path
     * @return true if the user is on the registration page, false otherwise
     */
    private fun isOnRegistrationPage(url: String): Boolean {
        // A url whose path can't be read counts as not registration. The match is a prefix, so
        // "/registerview/step2" also counts.
        val path = hiltEntryPoint.webViewUtil().getPath(url, context) ?: return false
        return path.startsWith(REGISTER_VIEW)
    }

    /**
     * Checks the webpage's host domain to determine if user can stay in the app (efficient),
     * or must leave and navigate to external browser (less efficient)
     */
    private fun checkPharmacyNavigation(url: String): Boolean {
        val whitelistedDomains: List<String> =
            hiltEntryPoint.webViewUtil().getWhitelistedDomains(context)
        val host: String? = Uri.parse(url).host?.lowercase(Locale.getDefault())
        if (whitelistedDomains.contains(host)) {
            val activity: String? =
                hiltEntryPoint.webViewUtil().attemptPharmacyRedirect(url)
            // On a whitelisted host, a blank redirect or an unlisted name leaves the url in the
            // WebView. A known name first switches to the matching native screen, and the WebView
            // still loads the url unless it ends in ".pdf".
            if (!activity.isNullOrEmpty()) {
                if ("home".equals(activity, true)) {
                    listener.navigateToCallBack("EMPTY")
                } else if ("storelocator".equals(activity, true)) {
                    listener.navigateToCallBack("STORE_LOCATOR")
                } else if (activity == "help" || activity.equals("help", true)) {
                    listener.navigateToCallBack("HELP")
                } else if (activity == "contact" || activity.equals("contact", true)) {
                    listener.navigateToCallBack("CONTACT")
                }
                if (!url
                        .lowercase(Locale.getDefault())
                        .endsWith(".pdf")
                ) {
                    return false
                }
            } else {
                /* do nothing if redirect is blank or doesn't exist */
                return false
            }
        }
        // Any other host opens in another app, but only while the fragment is attached. True is
        // returned either way, so the WebView never loads it.
        if (fragment.isAdded) {
            listener.startActivityCallBack(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        }
        return true
    }

    /**
     * Checks the url for a pharmacy id token. Broadcasts the authentication response if found
     * on a whitelisted domain.
     * @param uri [Uri]
     */
    private fun checkInterLink(uri: Uri) {
        /* Broadcast when response from server */
        if (uri.isHierarchical && uri.queryParameterNames.contains(PHARMACY_ID_TOKEN_KEY) &&
            isWhitelistedHost(uri)
        ) {
            // The isHierarchical test comes first because queryParameterNames throws on opaque
            // uris, such as "tel:" urls, which reach this before the dial check.
            listener.sendBroadcastPharmacyAuthenticationResponse(
                uri, inRegistrationFlow
            )
            // The registration flag is sent once and then cleared. Later tokens report false until
            // a registration page finishes loading again.
            if (inRegistrationFlow) {
                inRegistrationFlow = false
            }
        }
    }

    /**
     * Checks whether the host of the given uri is one of the whitelisted domains.
     */
    private fun isWhitelistedHost(uri: Uri): Boolean {
        // A uri without a host is never whitelisted.
        val host: String = uri.host?.lowercase(Locale.getDefault()) ?: return false
        return hiltEntryPoint.webViewUtil().getWhitelistedDomains(context).contains(host)
    }

    /**
     * Reloads the url with the application id header unless the request already carries it.
     */
    private fun setHeader(request: WebResourceRequest, loadUrl: String) {
        // Skipped when the request already has the header, so a load that carries it is not
        // reloaded again.
        if (request.requestHeaders == null ||
            !request.requestHeaders.containsKey("ApplicationID")
        ) {
            // The request's own header map is reused when present, so its other headers go along
            // with the reload.
            val headerRequest: MutableMap<String, String> = request.requestHeaders ?: ArrayMap()
            headerRequest["ApplicationID"] = "com.eldalix.app.android 26.4.2"
            listener.loadUrl(
                "${
                    headerFooterListener.modifyURLForHeaderFooter(
                        loadUrl
                    )
                }",
                headerRequest
            )
            Log.d(TAG, "Request header: ${headerRequest["ApplicationID"]}")
        }
    }

    /**
     * Get webViewUtil , launchUtil, networkUtil instance.
     */
    private val hiltEntryPoint: HiltEntryPoint
        get() {
            // Looked up on each access rather than cached. The application context is used because
            // the entry point is installed in the singleton component.
            val appContext = context.applicationContext
            return EntryPointAccessors.fromApplication(appContext, HiltEntryPoint::class.java)
        }

    companion object {
        /**
         * Query parameter whose presence marks a pharmacy authentication response.
         */
        private const val PHARMACY_ID_TOKEN_KEY = "id_token"

        private const val TEL_DIAL = "tel:"

        private val TAG = PharmacyWebViewClient::class.java.simpleName

        private const val RX_INSTACART_STAGING = "rx.instacartstaging.com"
        private const val COSTCO_INSTACART_STAGING = "costco.instacartstaging.com"

        /**
         * Path prefix that marks the registration page.
         */
        private const val REGISTER_VIEW = "/registerview"
    }
}
