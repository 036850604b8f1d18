/*
 * Runs the app's main WebView: for each navigation it decides whether the page loads in place, is
 * reloaded with a header or extra query parameters, or goes to another activity, app, browser or
 * child fragment, and it reacts to page start, finish and error events. Navigation passes through
 * shouldOverrideUrlLoading, an ordered chain of checks in which the first that takes the load
 * returns true while others only update state or reload the URL. The search-result parameters, the
 * native-homepage flag and the last finished URL are mutable state shared by these callbacks.
 * Helpers are resolved from the Hilt singleton component on each use. A coroutine started at
 * construction fills the receipt-print settings that onPageFinished later passes to the print
 * helper.
 */
package com.eldalix.app.android.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.eldalix.app.account.utils.PrintReceiptHelper
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.LayoutWebviewBinding
import com.eldalix.app.android.ui.common.HeaderFooterListener
import com.eldalix.app.android.ui.findastore.FindAStoreActivity
import com.eldalix.app.android.util.Constants
import com.eldalix.app.android.util.LaunchUtil
import com.eldalix.app.android.util.UriUtil
import com.eldalix.app.android.util.adobe.AdobeMcStateManager
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil
import com.eldalix.app.android.util.permissionutil.PermissionUtil
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.common.configuration.WebInterfaceFeaturesRepository
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.NetworkUtil
import com.eldalix.app.util.biometric.BiometricUtil
import com.eldalix.app.warehouse.storeselector.domain.DefaultWarehouseAndDeliverySelectionListener

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.io.ByteArrayInputStream
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Collaborators are held for the client's lifetime. searchResultQueryParams is a var because
 * shouldOverrideUrlLoading and setSearchResultQueryParams replace or clear it as the user moves on
 * and off search results.
 */
class MainWebViewClient(
    val binding: LayoutWebviewBinding,
    private val hasChildFragmentContainer: Boolean,
    val activity: Activity,
    private val scope: CoroutineScope,
    private var searchResultQueryParams: Map<String, String>?,
    private val uriUtil: UriUtil,
    private val natAppRepository: NatAppRepository,
    private val mainWebViewViewModel: MainWebViewViewModel,
    private val isFallBackCookieUrlEnabled: Boolean,
    val listener: MainWebViewClientListener,
    private val headerFooterListener: HeaderFooterListener,
    private val warehouseAndDeliveryListener: DefaultWarehouseAndDeliverySelectionListener,
    private val adobeMcStateManager: AdobeMcStateManager,
    private val webInterfaceFeaturesRepository: WebInterfaceFeaturesRepository,
    internal val tokenUtil: TokenUtil,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
    private val printReceiptHelper: PrintReceiptHelper
) : WebViewClient() {
    /**
     * Set from outside. When true, an exact US home-URL navigation is swallowed (if the fallback
     * cookie URL is off), stub responses may be returned while the view is hidden, HTTP errors do
     * not switch to the offline view, and the travel title is not matched.
     */
    var isNativeHomepage: Boolean = false
    /**
     * Holds the orders URL whose receipt hooks were last attached, so repeated finishes of that
     * URL do not attach them twice. It is cleared when a non-orders page finishes or printing is
     * off.
     */
    private var lastInitializedOrdersUrl: String? = null

    /**
     * Hosts allowed for the pharmacy and store-locator redirects. They are read once in init, so
     * later changes are not picked up.
     */
    private var whitelistedDomains: List<String> = listOf<String>()
    /**
     * Last URL passed to onPageFinished. A repeated finish of the same URL skips the listener
     * callbacks and script injection.
     */
    private var urlFinished: String = ""
    /**
     * Refreshed by checkOptical each time WebViewUtil returns a list.
     */
    private var opticalUrls: List<String> = listOf<String>()

    /**
     * These four fields are written only by the config collector in init. Until it emits, printing
     * stays disabled.
     */
    internal var orderPurchasePrintEnabled: Boolean = false
    internal var dataToPrint : String = ""
    internal var printButton : String = ""
    internal var onClickHandler: String = ""

    /**
     * Dependencies are pulled through this entry point because the client is built by hand with a
     * constructor. Each getter below resolves one dependency from the application's singleton
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {

        fun webViewUtil(): WebViewUtil
        fun cookieUtil(): CookieUtil

        fun permissionUtil(): PermissionUtil
        fun launchUtil(): LaunchUtil
        fun localeManager(): LocaleManager
        fun networkUtil(): NetworkUtil

        fun adobeMcStateManager(): AdobeMcStateManager

        fun lucidWorksUtil(): LucidWorksUtil

        fun biometricUtil(): BiometricUtil

        fun generalPreferences(): GeneralPreferences

        fun dataStorePrefManager(): DataStorePrefManager

    }

    init {
        // The domain list is read once at construction.
        whitelistedDomains = getWebViewUtil().getWhitelistedDomains(activity)
        scope.launch {
            // collectLatest keeps the print settings in step with each emission of the features
            // config for as long as scope is active. Any missing nested value falls back to
            // disabled or empty.
            webInterfaceFeaturesRepository.fetchWebInterfaceFeaturesConfig().collectLatest { result ->
                dataToPrint = result.features?.orderPurchasePrint?.cssKeys?.dataToPrint ?: ""
                printButton = result.features?.orderPurchasePrint?.cssKeys?.printButton ?: ""
                onClickHandler = result.features?.orderPurchasePrint?.cssKeys?.onClickHandler ?: ""
                orderPurchasePrintEnabled = result.features?.orderPurchasePrint?.enabled ?: false
            }
        }
    }

    private fun getDataStorePrefManager(): DataStorePrefManager {
        return getHiltEntryPoint().dataStorePrefManager()

    }

    private fun getBiometricUtil(): BiometricUtil {
        return getHiltEntryPoint().biometricUtil()
    }


    private fun getGeneralPreferences(): GeneralPreferences {
        return getHiltEntryPoint().generalPreferences()
    }

    private fun getWebViewUtil(): WebViewUtil {
        return getHiltEntryPoint().webViewUtil()
    }

    private fun getCookieUtil(): CookieUtil {
        return getHiltEntryPoint().cookieUtil()
    }

    private fun getPermissionUtil(): PermissionUtil {
        return getHiltEntryPoint().permissionUtil()
    }

    private fun getLaunchUtil(): LaunchUtil {
        return getHiltEntryPoint().launchUtil()
    }

    private fun getLocaleManager(): LocaleManager {
        return getHiltEntryPoint().localeManager()
    }

    private fun getNetworkUtil(): NetworkUtil {
        return getHiltEntryPoint().networkUtil()
    }

    private fun getHiltEntryPoint(): HiltEntryPoint {
        // The lookup uses the application context, not the activity, and runs again on every
        // getter call.
        return EntryPointAccessors.fromApplication(
            activity.applicationContext,
            HiltEntryPoint::class.java
        )
    }

    private fun getAdobeMcStateManager(): AdobeMcStateManager {
        return getHiltEntryPoint().adobeMcStateManager()
    }

    private fun getLucidWorksUtil(): LucidWorksUtil {
        return getHiltEntryPoint().lucidWorksUtil()
    }


    /**
     * Request header for checking if a request comes from a Costco mobile app
     */
    private fun setHeader(request: WebResourceRequest, url: String) {
        // Requests that already carry the ApplicationID header are not rebuilt and reloaded again
        // by this method.
        if (request.requestHeaders?.containsKey("ApplicationID") == true)
            return

        // The request's own header map is reused when present, so its existing headers travel with
        // the reload. Otherwise an empty ArrayMap is started.
        val requestHeaders: MutableMap<String, String> =
            if (request.requestHeaders != null) request.requestHeaders else ArrayMap()

        // Identifies the app and its build to the web side.
        requestHeaders["ApplicationID"] = "com.eldalix.app.android 26.4.2"
        // Computed before the locale test. For Canadian users whose URL has no langId, this
        // language-adjusted URL is loaded instead of the original.
        val urlToModified = getWebViewUtil().setLangParamsForCA(activity, url)
        // Example: a CA user following a link without langId gets the setLangParamsForCA result.
        // Search params are merged into it after NatApp handling, then it goes through the
        // header/footer rewrite and is loaded with the header.
        if (getLocaleManager().getCurrentLocale().country == "CA" && !url.contains("langId") && urlToModified != null) {
            val urlToModified =
                uriUtil.updateQueryParameters(
                    urlToModified,
                    natAppRepository.removeNatAppSearchParamIfNeeded(
                        urlToModified,
                        searchResultQueryParams
                    )
                )
            // If the binding's webview is null, only an error is logged.
            binding.webview?.loadUrl(
                headerFooterListener.modifyURLForHeaderFooter(urlToModified),
                requestHeaders
            ) ?: run {
                Log.e("SellerelActivity", "WebView is null")
            }
        } else {
            // On this branch nothing is reloaded when WebViewUtil's check on the current WebView
            // returns true. The original navigation then continues through the remaining checks.
            if (getWebViewUtil().isCostcoNext(binding.webview, activity))
                return
            // Search-result params, after NatApp handling, are merged into the original URL so the
            // reload keeps the user's search state.
            val urlToModified =
                uriUtil.updateQueryParameters(
                    url, natAppRepository.removeNatAppSearchParamIfNeeded(
                        url,
                        searchResultQueryParams
                    )
                )
            binding.webview?.loadUrl(
                headerFooterListener.modifyURLForHeaderFooter(urlToModified),
                requestHeaders
            )
                ?: run {
                    Log.e("SellerelActivity", "WebView is null")
                }
        }
        // This log line runs after either reload attempt, not when the method returned early.
        Log.d(TAG, "Request header: " + requestHeaders["ApplicationID"])
    }


    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)

        Log.d(TAG, "page started for $url")
        // The flush runs on each page start whose URL contains the cookie settings path, compared
        // without regard to case.
        flushCookiesIfNeeded(url)
        // When offline, the flipper shows the offline child and the listener is told. When online,
        // the web content is shown and the fingerprint button is hidden.
        if (!getNetworkUtil().isNetworkConnected() && activity != null) {
            displayOfflineImage(true)
            listener.onNoNetworkError()
        } else {
            displayOfflineImage(false)
            binding.webviewFingerprintFab.hide()
        }
        // The listener hears about every page start, whether online or offline.
        listener.loadPageStarted(url)

    }

    private fun flushCookiesIfNeeded(url: String) {
        if (url.contains(COOKIE_SETTINGS_PATH, ignoreCase = true)) {
            getCookieUtil().flush()
        }
    }


    /**
     * Notifies the listener that loading failed.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        listener.onReceivedError()
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        Log.e(
            TAG,
            "The webView with the following url " + request.url + "failed with the following errorCode " + errorResponse.statusCode
        )
        // Every HTTP error reaches listener.onReceivedError. It switches to the offline wrapper
        // only when the device is also offline and the native homepage is not showing.
        if (!getNetworkUtil().isNetworkConnected() && !isNativeHomepage) {
            listener.showOfflineWrapper()
            displayOfflineImage(true)
            listener.onNoNetworkError()
        }
        listener.onReceivedError()
    }

    // The error is reported and the load is cancelled, never proceeded.
    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Log.e(TAG, "received ssl error $error")
        handler.cancel()
        // The listener hears about the failure as it does for any other load error.
        listener.onReceivedError()
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (url != null) {
            // Reports every history update, including reloads, to the listener before the default
            // handling.
            listener.onUrlChanged(url)
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    fun setSearchResultQueryParams(queryParams: Map<String, String>) {
        // The next shouldOverrideUrlLoading call keeps, updates or clears these params, depending
        // on isOnSearchResults.
        searchResultQueryParams = queryParams
    }

    // While the native homepage hides the WebView, answer its tracking requests with an empty body
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Only requests whose URL contains the marker string are answered here, and only while the
        // native homepage is set and the view is not visible. Everything else gets the default
        // handling.
        if (isNativeHomepage && view != null && view.visibility != View.VISIBLE &&
            request?.url.toString().contains("cwcostcocomprod")
        ) {
            val stream = ByteArrayInputStream("".toByteArray(Charsets.UTF_8))
            // The three-argument constructor gives a default success status, so the WebView gets
            // an empty text/plain body instead of the network response.
            return WebResourceResponse(TEXT_PLAIN, UFT8, stream)
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Given a show or hide command, show or hide the currently displayed view
     */
    private fun displayOfflineImage(isDisplayingOfflineImage: Boolean) {
        // Child 0 of the flipper must be the web content and child 1 the offline image, since
        // indexes are used directly.
        binding.webviewViewFlipper.displayedChild = if (isDisplayingOfflineImage) 1 else 0
    }

    private fun getRedirectUrlTitle(url: String): String? {
        // The first match wins. The travel match is skipped on the native homepage, so such a URL
        // can still match a later entry or fall through to null.
        return when {
            url.contains(activity.getString(R.string.CostcoTravel)) && !isNativeHomepage -> activity.getString(
                R.string.travel
            )

            url.contains(activity.getString(R.string.CostcoSameDay)) -> activity.getString(R.string.same_day)
            url.contains(activity.getString(R.string.CostcoPhoto)) -> activity.getString(R.string.photoCenter)
            url.contains(activity.getString(R.string.Optical)) -> activity.getString(R.string.OpticalTile)
            else -> null
        }
    }

    private fun redirectUrl(url: String): Boolean {
        val urlToModified =
            uriUtil.updateQueryParameters(
                url,
                natAppRepository.removeNatAppSearchParamIfNeeded(url, searchResultQueryParams)

            )
        // Example: with a child container and a URL containing the photo string, the child
        // fragment opens the adjusted URL under the photo title and true is returned. With no
        // container or no title match, redirectToTheShoppingContext decides. The title is looked
        // up from the raw URL, while the fragment gets the parameter-adjusted one.
        if (hasChildFragmentContainer) {
            getRedirectUrlTitle(url)?.let {
                listener.openChildFragment(
                    urlToModified,
                    it,
                    mainWebViewViewModel.isOnSearchResults()
                )
                return true
            }
        }
        return listener.redirectToTheShoppingContext(urlToModified)

    }
    /**
     * Intent, browser, child fragment and shopping context urls are handled outside this WebView.
    If the url is a pdf, launch it with the pdf handler.
    If the url is an email link invoke the default mail app.
    If the url is a phone link invoke the default phone app.
    If the url points to the optical website check if the camera permission has been enabled and request permission.
    @return true if the loading was taken over, false otherwise.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        resourceRequest: WebResourceRequest
    ): Boolean {
        if (activity != null && resourceRequest.url != null) {
            var url = resourceRequest.url.toString()
            Log.d(TAG, "Checking url override $url")
            if (url.startsWith("intent://")) {
                return handleIntentScheme(url)
            }
            // These hosts and the product sign-in form load in place before any other check. Only
            // the sign-in match ignores case.
            if (url.contains(MOBILITY_COSTCO) || url.contains(
                    PRODUCT_SIGN_IN,
                    true
                )
            ) {
                return false
            }
            // Loading the exact web home URL while the native homepage shows is swallowed, for US
            // users with the fallback cookie URL off.
            if (!isFallBackCookieUrlEnabled && isNativeHomepage && getLocaleManager().userRegionIsUS() && getWebViewUtil().getHomeUrl(
                    activity
                ) == url
            ) {
                return true
            }
            // pharmacy/rx urls are loaded by the WebView itself
            if (url.contains("eldalix.com/pharmacy") || url.contains("rx.eldalix.com")) {
                return false
            }

            //Updating natapp query parameters search results
            if(mainWebViewViewModel.isOnSearchResults())
                searchResultQueryParams = natAppRepository.addNatAppSearchParamIfNeeded(url ,searchResultQueryParams)
            else if(searchResultQueryParams != null)
                searchResultQueryParams = null

            checkForEmptyUrl(url)

            // From here, the first handler that takes the URL returns true: browser hand-off, then
            // child fragment or shopping context, then mail and phone links.
            if (checkBrowserRedirections(url)) {
                return true
            }

            if(redirectUrl(url)) {
                return true
            }

            if (checkMail(url) || checkTelephone(url)) {
                return true
            }

            // No header for MyAccount paths
            if (!url.contains(myAccount_Url)) {
                // setHeader may itself reload the URL with the header, yet the method carries on
                // to the checks below.
                setHeader(resourceRequest, url)
            }

            // These results are not used. A PDF match still starts its activity and stops loading,
            // but the later steps still run (mail and telephone links have returned above).
            checkPDF(url)
            checkMail(url)
            checkTelephone(url)
            redirectPharmacyFindStore(url)
            checkOptical(url)

            // store the remember me choice found in the url
            setRememberMe(url)

            // If WebViewUtil changes the URL, the changed URL is loaded and the original
            // navigation is dropped. Otherwise the query-parameter step gives the final answer.
            if (addAdobeMcIfNeeded(url, view)) return true

            return overrideQueryParameters(resourceRequest, view, url)
        } else {
            return false
        }
    }

    private fun handleIntentScheme(url: String): Boolean {
        try {
            // Parsed with URI_INTENT_SCHEME. The copy drops its component and selector and adds
            // the browsable category, so it can only resolve to activities whose filters declare
            // that category. A missing action becomes ACTION_VIEW.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                // Create a safe intent with browsable category only
                val safeIntent = Intent(this).apply {
                    // Clear any security sensitive properties
                    component = null
                    selector = null
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Original action is preserved if it exists, otherwise fallback to VIEW
                    action = if (!action.isNullOrBlank()) action else Intent.ACTION_VIEW
                }
                // If nothing resolves or parsing throws, the browser fallback embedded in the
                // intent URL is tried.
                if (safeIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(safeIntent)
                    binding.webview.stopLoading()
                    return true
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error handling intent scheme", e)
        }

        return openFallbackUrl(url)
    }

    private fun openFallbackUrl(url: String): Boolean {
        try {
            // With no fallback, or one that is not http or https, false is returned up the chain
            // and the WebView is not stopped.
            val uri = extractFallbackUrl(url) ?: return false // Invalid fallback, don't navigate

            // The fallback is opened as a plain browsable VIEW intent, never as the parsed intent.
            val safeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
            }

            if (safeIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(safeIntent)
                binding.webview.stopLoading()
                return true
            }

        } catch (e: Exception) {
            Log.e(TAG, "Error extracting or launching fallback URL", e)
        }

        return false
    }

    private fun extractFallbackUrl(url: String): String? {
        val fallbackPrefix = "S.browser_fallback_url="
        val start = url.indexOf(fallbackPrefix)
        if (start == -1) return null
        // The value ends at the first ";end" after the prefix, else at the next semicolon, else at
        // the end of the string.
        var end = url.indexOf(";end", start + fallbackPrefix.length)

        if (end == -1) {
            end = url.indexOf(";", start + fallbackPrefix.length)

            if (end == -1) {
                end = url.length
            }
        }

        val rawFallback = url.substring(start + fallbackPrefix.length, end)

        return try {
            // Example: an encoded https address followed by ";end" is cut at ";end", decoded and
            // returned. A decoded value with a market: or javascript: scheme, or with no scheme,
            // gives null.
            val decoded = Uri.decode(rawFallback)
            val scheme = Uri.parse(decoded).scheme

            if (scheme.isNullOrBlank() || (!scheme.equals("https", ignoreCase = true) && !scheme.equals("http", ignoreCase = true))) {
                Log.w(TAG, "Blocked unsafe fallback scheme: $scheme")
                null
            } else {
                decoded
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to decode fallback URL", e)
            null
        }
    }

    private fun checkForEmptyUrl(url: String) = url.isNotEmpty() && Uri.parse(url) != null

    private fun checkBrowserRedirections(url: String): Boolean {
        // The WebView is stopped once the URL has gone to the browser, so the page does not also
        // load in place.
        val openedInView = redirectToBrowser(url)
        if (openedInView) {
            binding.webview.stopLoading()
        }
        return openedInView
    }

    private fun checkMail(url: String): Boolean {
        // The scheme test lowercases with the default locale. The whole mailto: URI becomes the
        // SENDTO data.
        if (url.lowercase(Locale.getDefault()).startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            activity.startActivity(intent)
            binding.webview.stopLoading()
            return true
        }
        return false
    }

    private fun checkPDF(url: String): Boolean {
        // Only a URL whose last characters are .pdf matches, so ".pdf?x=1" does not.
        if (url.endsWith(".pdf", ignoreCase = true)) {
            getLaunchUtil().launchPDF(activity, url)
            return true
        }
        return false
    }

    private fun checkTelephone(url: String): Boolean {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        if (url.lowercase(Locale.getDefault()).startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            activity.startActivity(intent)
            binding.webview.stopLoading()
            return true
        }
        return false
    }

    private fun redirectPharmacyFindStore(url: String): Boolean {
        val path = Uri.parse(url).path
        val host = Uri.parse(url).host
        // Both host and path are required. A URL missing either returns false.
        if (host != null && path != null) {
            val lowerCaseHost = host.lowercase(Locale.getDefault())
            val lowerCasePath = path.lowercase(Locale.getDefault())
            // attemptPharmacyRedirect maps the lowercased path to a keyword. On a whitelisted
            // host, home, help or contact launch the pharmacy screen, while a URL containing the
            // warehouse-locator deep-link string opens FindAStoreActivity.
            val pharmacyFindStoreCTAPath =
                getWebViewUtil().attemptPharmacyRedirect(lowerCasePath) ?: String()
            if (whitelistedDomains.contains(lowerCaseHost) && ("home".equals(
                    pharmacyFindStoreCTAPath,
                    true
                ) || "help".equals(
                    pharmacyFindStoreCTAPath,
                    true
                ) || "contact".equals(
                    pharmacyFindStoreCTAPath,
                    true
                ))
            ) {
                // launchPharmacy runs in a coroutine, and stopLoading below runs at once without
                // waiting for it.
                scope.launch {
                    getLaunchUtil().launchPharmacy(
                        activity
                    )
                }
                binding.webview.stopLoading()
                return true
            } else if (whitelistedDomains.contains(lowerCaseHost) && url.lowercase(Locale.getDefault())
                    .contains(activity.getString(R.string.DeepLink_Warehouse_Locator))
            ) {
                val intent = Intent(activity, FindAStoreActivity::class.java)
                activity.startActivity(intent)
                binding.webview.stopLoading()
                return true
            }
        }
        return false
    }

    private fun checkOptical(url: String?) {
        // The cached list is refreshed on each call. When WebViewUtil returns null, the old list
        // is kept and no permission check is made.
        getWebViewUtil().getOpticalUrl()?.let {
            opticalUrls = it
            if(url != null && getWebViewUtil().urlContainsString(url, opticalUrls) && !getPermissionUtil().checkCameraPermission(activity)) {
                getPermissionUtil().requestCameraPermission(activity)
            }
        }

    }

    /**
     * Opens verified.me, Play Store and CIBC urls in the external browser
     * @param url website url
     * @return true if the url was handed to the browser, false otherwise
     */
    private fun redirectToBrowser(url: String): Boolean {
        // The purchase-completed notice fires for any matching URL, whether or not that URL then
        // goes to the browser.
        if (isPurchaseCompletedPage(url)) {
            listener.purchaseCompletedPageStartedLoading()
        }
        // The verification link and Play Store go out with true as the third argument, and the
        // bank URL with false. Only for the verification link is the saved tab reported back, and
        // only when it is not -1.
        if (url.contains(vOutBoundString) || url.contains(mPlayStoreUrl)) {
            getWebViewUtil().redirectToBrowser(activity, url, true)
            if (url.contains(vOutBoundString) && getGeneralPreferences().getSelectedTab() != -1) {
                listener.verifyMeFallbackTab(getGeneralPreferences().getSelectedTab())
            }
            return true

        } else if (url.contains(CICB_URL)) {
            getWebViewUtil().redirectToBrowser(activity, url, false)
            return true
        }

        return false
    }

    private fun isPurchaseCompletedPage(url: String): Boolean {
        // This is a substring match against whatever the listener's getPurchaseUrl returns at call
        // time.
        return url.contains(listener.getPurchaseUrl.invoke())
    }

    /**
     *
     * @param url website coming to be modified.
     * @return true if the url was reloaded with the search result query parameters, false otherwise.
     */
    private fun overrideQueryParameters(
        request: WebResourceRequest,
        view: WebView,
        url: String
    ): Boolean {
        if (searchResultQueryParams == null) return false

        // If url has already query parameters, then don't do anything
        if (request.url?.isHierarchical == true && !containsAllParameters(
                request.url!!,
                searchResultQueryParams!!
            )
        ) {
            view.loadUrl(
                uriUtil.updateQueryParameters(
                    url ,
                    natAppRepository.removeNatAppSearchParamIfNeeded(url, searchResultQueryParams)
                )
                , request.requestHeaders)
            return true
        }
        return false
    }

    /**
     * Check if uri contains all queryParams.
     */
    private fun containsAllParameters(uri: Uri, queryParams: Map<String, String>): Boolean {
        // An empty map counts as contained. Otherwise every key must be present with exactly the
        // same value, and getQueryParameter compares the first value for that key.
        if (!queryParams.isEmpty()) {
            for (entry in queryParams.entries) {
                val key = entry.key
                val value = entry.value
                if (uri.getQueryParameter(key) != value) {
                    if (queryParams.isEmpty()) {
                        return true
                    }
                    return false
                }
            }
        }
        return true
    }

    private fun addAdobeMcIfNeeded(url: String, webView: WebView): Boolean{
        try {
            // Any exception from the URL helper is logged and treated as no change, so loading
            // continues normally.
            val updatedUrl = getWebViewUtil().addAdobeMcToUrlIfNeeded(url)
            if (updatedUrl != url) {
                webView.loadUrl(updatedUrl)
                return true
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error adding Adobe MC to URL: ${e.message}")
        }
        return false
    }

    private fun setRememberMe(url: String) {

        // The work runs in scope, so the token and preference writes land after
        // shouldOverrideUrlLoading has returned.
        scope.launch {
            if (!url.contains(REMEMBER_ME)) return@launch

            val isRemember = isRememberMe(url)

            isRemember ?: return@launch

            // A rememberMe value of true sets kmsi true and stores false through
            // setIsRememberMeFalse. Any other value, including a name match without the query
            // form, sets kmsi false and stores true.
            if (isRemember) {
                tokenUtil.setKmsiValue(true)
                getDataStorePrefManager().setIsRememberMeFalse(false)
            } else {
                tokenUtil.setKmsiValue(false)
                getDataStorePrefManager().setIsRememberMeFalse(true)
            }
        }
    }

    private fun isRememberMe(url :String) : Boolean? {
        return try {
            // Example: "?rememberMe=true&x=1" captures "true". "?rememberMe=TRUE" captures "TRUE",
            // which does not equal "true", so it counts as false.
            val regex = Regex("[?&]$REMEMBER_ME=([^&]*)")
            val rememberValue = regex.find(url)?.groups?.get(1)?.value
            rememberValue == "true"
        } catch (e: Exception) {
            logger.error(TAG, "Failed to parse url for remember me", e)
            e.printStackTrace()
            null
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        val isEditPassword = url.contains("isEditPassword=true")
        val isEditEmail = url.contains("isEditEmail=true")

        // Check if handling URL parameter
        if (isEditPassword || isEditEmail) {
            // Both edit flows reset the passkey-launch flag, but biometric cleanup runs only for
            // the password edit.
            if (isEditPassword) {
                getBiometricUtil().cleanup(0) // Handling only for EDIT PASSWORD case
            }
            scope.launch {
                getDataStorePrefManager().setIsRegisterPassKeyLaunched(false)
            }
        }
        // The location lookup runs on ioDispatcher for every finish, including repeats of the same
        // URL.
        scope.launch(ioDispatcher) {
            // resolve the location for LucidWorks
            getLucidWorksUtil().getLocationForLucidWorks(url)
        }
        // Full post-load work runs only when this URL differs from the last finished one. A repeat
        // finish only re-attaches biometric events on logon pages, and then only when not coming
        // back from an ancillary page.
        if (urlFinished != url) {
            Log.d(TAG, "page finished for $url")
            listener.updateCartCountCallBack()
            listener.updateMerchantWebViewSettings(view)
            listener.setCardTitleCallBack(url)
            listener.walletSettingsSignIn(url,view)
            if(isPurchaseCompletedPage(url))
                listener.purchaseCompletedPageFinishedLoading()
            // The script constant is sent through loadUrl after the listener callbacks, so it runs
            // once per new URL.
            view.loadUrl(Constants.JS_AJAX_DONE)
            getWebViewUtil().attachBiometricJavascriptEvents(view, url)

        } else if (getWebViewUtil().isOnCostcoLogonPage(url) || getWebViewUtil().isOnPharmacyCostcoLogonPage(url, view.context)|| getWebViewUtil().isOnTravelCostcoLogonPage(url, view.context)) {
            if (!getWebViewUtil().isAncillaryPageGoBack()) {
                   getWebViewUtil().attachBiometricJavascriptEvents(view, url)
            }
        }
        // These steps run on every finish. urlFinished must be updated after the comparison above
        // so the next call compares against this URL.
        listener.saveLastVisitedUrl(url)
        getWebViewUtil().setAncillaryPageGoBack(false)
        urlFinished = url
        super.onPageFinished(view, url)
        listener.loadPageFinished()
        // Runs last, after listener.loadPageFinished, on every finish.
        initPrintOrdersListener(url)
    }

    private fun initPrintOrdersListener(url: String) {
        // Example: finishing the orders page twice attaches the hooks once. Visiting another page
        // and then returning attaches them again, because lastInitializedOrdersUrl was cleared. A
        // different query string counts as a new URL.
        if (orderPurchasePrintEnabled && url.contains(ORDERS_AND_PURCHASES_URL,true)) {
            if (lastInitializedOrdersUrl == url) return

            // Add Listeners and set visibility on receipt button
            addReceiptListener(url)
            setPrintReceiptVisibility(url)
            lastInitializedOrdersUrl = url
        } else {
            // Reset when we navigate away from orders page
            lastInitializedOrdersUrl = null
        }
    }

    private fun setPrintReceiptVisibility(url: String) {
        // This repeats the caller's condition, so it does nothing if called for another page.
        // Helper failures are logged, not thrown.
        if  (orderPurchasePrintEnabled && url.contains(ORDERS_AND_PURCHASES_URL, true)){
            try {
                printReceiptHelper.managePrintReceiptButtonVisibility(binding.webview,printButton)
            } catch (e: Exception) {
                logger.error(TAG,"Error managing receipt button visibility: ${e.message}",e)
            }
        }
    }

    private fun addReceiptListener(url: String){
        // Passes the click-handler and data-to-print keys from the config to the helper. Failures
        // are logged and the page stays usable.
        if (orderPurchasePrintEnabled && url.contains(ORDERS_AND_PURCHASES_URL,true)) {
            try {
                printReceiptHelper.printReceiptListener(binding.webview,onClickHandler,dataToPrint)
            } catch (e: Exception) {
                logger.error(TAG,"Error adding receipt listener: ${e.message}",e)
            }

        }
    }

    companion object {
        /**
         * The URL fragments are matched with contains, so a match anywhere in the URL counts. Of
         * those, only PRODUCT_SIGN_IN, ORDERS_AND_PURCHASES_URL and COOKIE_SETTINGS_PATH are
         * compared without regard to case.
         */
        private val TAG: String = MainWebViewClient::class.java.getSimpleName()
        private const val vOutBoundString: String = "verified.me/app/L?jws="
        private const val myAccount_Url: String = "/myaccount"
        private const val mPlayStoreUrl = "play.google.com"
        private const val UFT8: String = "utf-8"
        private const val TEXT_PLAIN: String = "text/plain"
        private const val CICB_URL = "www.cibc.com"
        private const val MOBILITY_COSTCO: String = "mobility.costco.ca"
        private const val PRODUCT_SIGN_IN = "/logonForm?URL="
        private const val REMEMBER_ME = "rememberMe"
        private const val ORDERS_AND_PURCHASES_URL = "ordersandpurchases"
        private const val COOKIE_SETTINGS_PATH = "/DNSMIView"
    }
}
