package com.eldalix.app.android.ui.main

import android.webkit.CookieManager
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.statemanagement.GlobalAppState
import kotlinx.coroutines.delay

/**
 * Syncs warehouse and delivery zip code cookies with the WebView.
 *
 * This class encapsulates the logic for:
 * - Getting the zip code and warehouse
 * - Building the cookie value
 * - Setting cookies on the WebView
 * - Reloading the page if cookies are successfully set
 */
class SyncWarehouseAndDeliveryCookies( private val fragment: BaseWebViewFragment) {

    /**
     * Syncs warehouse and delivery zip code cookies if needed.
     *
     * The logic flow:
     * 1. Get the zip code from dataStore (or use default)
     * 2. Get the warehouse from global state (or use the stored default)
     * 3. Build cookie value with zip code and warehouse
     * 4. Set the cookie on the WebView
     * 5. Reload the WebView to apply cookie changes
     */
    suspend fun sync() {
        // Null safety checks
        if (!fragment.isAdded || fragment.view == null) {
            // A detached fragment has no view to sync into, and reading the binding would fail.
            return
        }
        val binding =
            try {
                fragment.commonLayoutBinding
            } catch (e: UninitializedPropertyAccessException) {
                // The binding can still be uninitialized during setup or teardown, so this returns
                // quietly rather than throwing.
                return
            }
        if (!binding.webview.isAttachedToWindow) {
            return
        }

        val cookieManager = fragment.mainWebViewViewModel.cookieManager
        cookieManager?.setAcceptCookie(true)

        // Get the base URL for cookies
        val baseUrl = fragment.webViewUtil.getHomeUrl(binding.webview.context)
        val regionKey = fragment.mainWebViewViewModel.getRegionKey()

        // Get zip code from dataStore, defaulting to "M4V 2H7" if not set
        val storedZipCode = fragment.dataStorePrefManager.getDeliveryZipCode(regionKey)
        // ifBlank also covers a stored code that is only whitespace.
        val zipCode = storedZipCode.ifBlank { "M4V 2H7" }

        // Get warehouse from global state, falling back to the stored Canada default home warehouse
        val warehouse =
            (fragment.store.state as GlobalAppState).warehouseState.homeWarehouseName.let {
                // An empty name in global state falls back to the stored default; a non-empty name
                // overwrites that default for later syncs.
                if (it.isNullOrEmpty()) {
                    fragment.dataStorePrefManager.getCanadaDefaultHomeWarehouse()
                } else {
                    fragment.dataStorePrefManager.setCanadaDefaultHomeWarehouse(it)
                    it
                }
            }

        // Determine province state code from zip code
        val stateCode =
            fragment.getProvinceFromDeliveryCode(zipCode) ?: "ON"

        fragment.mainWebViewViewModel.setPostalCode(zipCode)

        // Build cookie values
        val cookieZipCode = zipCode
        // For example, a state code of "ON" gives "C_LOC=CAON", the same value C_WHLOC gets.
        val loc = "C_LOC=CA$stateCode; Path=/; SameSite=Lax"
        val invCheckPostalCode = "invCheckPostalCode=$cookieZipCode; Path=/; SameSite=Lax"
        val invCheckStateCode = "invCheckStateCode=$stateCode; Path=/; SameSite=Lax"

        val storeLocationCookieValue =
            fragment.encodeStoreLocationJson(
                mapOf("storeLocation" to mapOf("city" to warehouse, "zip" to zipCode))
            )
        val storeLocationCookie = "STORELOCATION=$storeLocationCookieValue; Path=/; SameSite=Lax"

        // Cookie manager from the view model
        val persistedCookies = fragment.mainWebViewViewModel.cookieManager

        // Set cookies asynchronously and wait for completion
        val cookiesSet =
            if (persistedCookies == null) {
                // With no cookie manager the list is empty, any() on it is false, and the reload
                // below still runs.
                emptyList()
            } else {
                listOf(
                    fragment.setCookieAsync(persistedCookies, baseUrl, loc),
                    fragment.setCookieAsync(persistedCookies, baseUrl, invCheckPostalCode),
                    fragment.setCookieAsync(persistedCookies, baseUrl, storeLocationCookie),
                    fragment.setCookieAsync(
                        persistedCookies,
                        baseUrl,
                        "C_WHLOC=CA$stateCode; Path=/; SameSite=Lax"
                    ),
                    fragment.setCookieAsync(persistedCookies, baseUrl, invCheckStateCode)
                )
            }

        // Only reload if cookies were actually set
        if (cookiesSet.any { !it }) {
            // A single failed set skips the flush, the last-updated postal code and the reload.
            return
        }

        // Flush cookies to disk
        val manager = fragment.mainWebViewViewModel.cookieManager
        manager?.flush()

        // The URL is read before the delay, and it decides whether to reload or to load a fresh
        // URL.
        val currentWebpageUrl = fragment.getWebViewUrl()
        // Update the last updated delivery postal code
        fragment.dataStorePrefManager.setLastUpdatedDeliveryPostalCode(cookieZipCode)

        // Small delay before reloading
        delay(300L)

        // Reload webview after cookies are set
        val webView = fragment.commonLayoutBinding.webview
        if (!currentWebpageUrl.isNullOrBlank()) {
            webView.evaluateJavascript("window.location.reload(true);", null)
        } else {
            // With no current page, the last visited URL is used, else the home URL.
            val url =
                fragment.dataStorePrefManager.getLastVisitedUrl()
                    ?: fragment.webViewUtil.getHomeUrl(fragment.requireContext())
            webView.loadUrl(url)
        }
    }
}
