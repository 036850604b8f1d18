/*
 * Reads and clears the browser cookies that the shared CookieManager stores for the WebView home
 * URL, and exposes values from them (zip codes, warehouse code and name, cart count, sign-in,
 * membership and consent flags) through CookieUtil and AdvertisingCookieUtil. Most getters fetch
 * the live cookie header on every call, split it on ";" and then "=", and match names without
 * regard to case. A background refresh copies the header into cookieMap on the main thread, and
 * only the hash-id getter reads from that map. The consent getters run their IO work under
 * runBlocking, so they block the calling thread.
 */
package com.eldalix.app.android.util

import android.content.Context
import android.webkit.CookieManager
import com.eldalix.app.android.R
import com.eldalix.app.android.util.adobe.AdobeMcStateManager
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.common.util.AdvertisingCookieUtil
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLDecoder
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * A singleton, so the zip-code cache, the blank-load timestamp and cookieMap are shared by every
 * caller; a null cookieManager makes every cookie read behave as if no cookies exist.
 */
@Singleton
class CookieUtilImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cookieManager: CookieManager?,
    private val webViewUtil: WebViewUtil,
    private val adobeMcStateManager: AdobeMcStateManager
) : CookieUtil, AdvertisingCookieUtil {
    private val TAG = CookieUtilImpl::class.java.simpleName

    private val WAREHOUSE_NAME_REGEX = "\"city\":\"(?<city>[A-Za-z ]+)\"\\}\\}"
    private val CART_COUNT_REGEX = "^\\d+$"
    private val COOKIE_OPTANON_CONSENT = "OptanonConsent"
    /**
     * Regex patterns searched for inside the consent cookie's value; the one found first decides
     * both consent getters.
     */
    private val COOKIE_OPTANON_CONSENT_ENABLED =  "C0004%3A1"
    private val COOKIE_OPTANON_CONSENT_DISABLED = "C0004%3A0"
    private val COOKIE_WAREHOUSE_CODE = "invCheckStateCode"
    private val COOKIE_DELIVERY_CODE = "invCheckPostalCode"
    private val COOKIE_ZIP_CODE = "client-zip-short"
    private val COOKIE_WAREHOUSE_NAME = "STORELOCATION"
    private val CRITEO_SESSION_ID = "CriteoSessionUserId"



    /**
     * Cache of the last cookie header and the zip parsed from it, so an unchanged header skips
     * re-parsing.
     */
    private var browserZipCodeCookie: Pair<String, String>? = null
    /**
     * Epoch seconds set by setLastLoadedBlankUtilTime; 0 until it is first called.
     */
    private var lastLoadedBlankUtilTime: Long = 0


    /**
     * True means opted out; returns true when there is no header, no consent cookie or neither
     * pattern is found.
     */
    private suspend fun cookieOptanonConsentDisabled(): Boolean {
        return withContext(Dispatchers.IO) {
            val prefixPerformance = listOf(
                COOKIE_OPTANON_CONSENT_ENABLED,
                COOKIE_OPTANON_CONSENT_DISABLED)

            val cookieHeader = cookieManager?.getCookie(webViewUtil.getHomeUrl(context)) ?: ""

            if (cookieHeader.isNullOrEmpty()){
                return@withContext true
            }

            // Split the cookie header into individual cookie strings
            val cookies = cookieHeader.split(";")
            // Each cookie and then each "="-separated piece is tested against the enabled pattern
            // before the disabled one, and the first hit returns at once.
            cookies.forEach { cookie ->
                val keyValuePair = cookie.split("=")
                if (keyValuePair.size > 1) {
                    val key = keyValuePair[0].trim()

                    if (key.equals(COOKIE_OPTANON_CONSENT, true)) {
                        val items = cookie.split("=")
                        items.forEach { item ->
                            val part = item.trim()
                            prefixPerformance.forEach { prefix ->
                                val searchTokens = Pattern.compile(prefix)
                                if(searchTokens.matcher(part).find()) {
                                    return@withContext prefix == COOKIE_OPTANON_CONSENT_DISABLED
                                }
                            }
                        }
                    }
                }
            }
            return@withContext true
        }
    }

    /**
     * Mirror of the opt-out check with the result inverted on a match, but it also defaults to
     * true, so with no consent cookie both isCookieOptOut and isPersonalizedAdvertisingOn report
     * true.
     */
    private suspend fun cookieOptanonConsentEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            val prefixPerformance = listOf(
                COOKIE_OPTANON_CONSENT_ENABLED, //Optin
                COOKIE_OPTANON_CONSENT_DISABLED //Optout
            )
            var isPerformanceCollectionEnabled = true

            val cookieHeader = cookieManager?.getCookie(webViewUtil.getHomeUrl(context)) ?: ""

            if (cookieHeader.isNullOrEmpty()){
                return@withContext true
            }

            // Split the cookie header into individual cookie strings
            val cookies = cookieHeader.split(";")
            cookies.forEach { cookie ->
                val keyValuePair = cookie.split("=")
                if (keyValuePair.size > 1) {
                    val key = keyValuePair[0].trim()

                    if (key.equals(COOKIE_OPTANON_CONSENT, true)) {
                        val items = cookie.split("=")
                        items.forEach { item ->
                            val part = item.trim()
                            prefixPerformance.forEach { prefix ->
                                val searchTokens = Pattern.compile(prefix)
                                if(searchTokens.matcher(part).find()){
                                    return@withContext prefix == COOKIE_OPTANON_CONSENT_ENABLED
                                }
                            }
                        }
                    }
                }
            }
            return@withContext  isPerformanceCollectionEnabled
        }
    }

    /**
     * Unlike the getters that pass the home URL straight through, this logs and returns null when
     * that URL is null or empty.
     */
    private fun getCookieString(): String? {
        val url = webViewUtil.getHomeUrl(context)
        if (url.isNullOrEmpty()) {
            Timber.tag(TAG).e("Home URL is null or empty")
            return null
        }
        return cookieManager?.getCookie(url)
    }

    companion object {
        const val COOKIE_SIGN_IN = "mSign="
        const val COOKIE_VALID_MEMBERSHIP = "validDMCUser=true"
        const val COOKIE_HASH_ID = "costcoHashId"
    }

    /**
     * Holds name-to-value pairs from the last refresh; it is rebuilt only by updateCookies and
     * emptied by clearCookieMap.
     */
    internal val cookieMap: MutableMap<String, String> = mutableMapOf()

    private fun getCookieValue(name: String): String? {
        return cookieMap[name]
    }

    /**
     * Parses on IO, then swaps the map's contents on the main thread; a thrown exception is logged
     * and leaves the map as it was.
     */
    private suspend fun updateCookies() {
        withContext(Dispatchers.IO) {
            try {
                val cookieString = getCookieString()
                if (cookieString.isNullOrEmpty()) {
                    // An empty header clears the map, so later lookups return null rather than
                    // stale values.
                    withContext(Dispatchers.Main) {
                        cookieMap.clear()
                    }
                    return@withContext
                }

                // A cookie without "=" gives one part and is skipped; for "a=1; b" only a maps to
                // 1.
                val cookies = cookieString!!.split(";").map { it.trim() }
                val newMap = mutableMapOf<String, String>()
                cookies.forEach { cookie ->
                    val keyValuePair = cookie.split("=").map { it.trim() }
                    if (keyValuePair.size > 1) {
                        newMap[keyValuePair[0]] = keyValuePair[1]
                    }
                }
                withContext(Dispatchers.Main) {
                    cookieMap.clear()
                    cookieMap.putAll(newMap)
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Error reading cookies from CookieManager")
            }
        }
    }
    /**
     * Starts filling cookieMap as soon as the singleton is built, without waiting for the result.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            updateCookies()
        }
    }

    override fun clearCookieMap() {
        cookieMap.clear()
    }

    /**
     * Empties only the in-memory map and resets the flag on adobeMcStateManager; the CookieManager
     * store is left untouched.
     */
    override fun clearCookies() {
        clearCookieMap()
        adobeMcStateManager.setAdobeMcAdded(false)
    }

    /**
     * Removes every cookie under url by rewriting each name with an empty value and an expiry in
     * the past, then flushes once after the loop.
     */
    override fun clearCookiesForUrl(url: String) {
        cookieManager?.getCookie(url)?.let { cookieString ->
            for (cookie in cookieString.split(";")) {
                val cookieName: String = cookie.split("=")[0].trim()
                cookieManager?.setCookie(url, "$cookieName=; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/")
            }
            cookieManager?.flush()
        }
    }

    override fun flush() {
        cookieManager?.flush()
    }

    /**
     * When the header equals the cached one, the cached zip is returned; otherwise the
     * client-zip-short cookie is parsed and cached. If the header changed and that cookie is
     * missing, null is returned and the old cache entry stays.
     */
    override fun getBrowserZipCode(): String? {
        try {
            val url = webViewUtil.getHomeUrl(context)

            val cookies = cookieManager?.getCookie(url) ?: ""
            browserZipCodeCookie?.run {
                if (first == cookies) {
                    return second
                }
            }
            if (!cookies.isNullOrEmpty()) {
                for (cookie in cookies.split(";")) {
                    val items = cookie.split("=")
                    if (items.size > 1) {
                        if (items[0].trim().equals(COOKIE_ZIP_CODE, true)) {
                            val zipCode = items[1].trim()
                            browserZipCodeCookie = cookies to zipCode
                            return zipCode
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(
                e, TAG, "Error to read zip from cookies"
            )
        }
        return null
    }

    /**
     * Returns null when there is no header (or it is the text "null"), 0 when the cart cookie is
     * missing or not all digits, otherwise its value; for "x=1; <cart cookie>=3" the result is 3,
     * and for a value of "3a" it is 0.
     */
    override fun getCartCount(): Int? {
        val getCartCookieName = context.getString(R.string.CartCookieCount)
        val cookieVal = cookieManager?.getCookie(webViewUtil.getHomeUrl(context)) ?: ""

        if (!cookieVal.isNullOrEmpty() && cookieVal != "null") {
            var cartCount = 0
            var cartCookieValue: String? = null

            // The loop does not break, so if the name appears more than once the last value wins.
            for (cookie in cookieVal.split(";")) {
                val items = cookie.split("=")

                if (items.size > 1) {
                    if (items[0].trim().equals(getCartCookieName, true)) {
                        cartCookieValue = items[1].trim()
                    }
                }
            }

            if (!cartCookieValue.isNullOrEmpty() && cartCookieValue!!.matches(CART_COUNT_REGEX.toRegex())) {
                flush()
                cartCount = cartCookieValue!!.toInt()
            }
            return cartCount
        } else {
            return null
        }
    }
    /**
     * The refresh is launched but not awaited, so the value returned comes from cookieMap as it
     * was before this refresh ends.
     */
    override fun getCostcoHashId(): String? {
        CoroutineScope(Dispatchers.IO).launch {
            updateCookies()
        }
        return getCookieValue(COOKIE_HASH_ID)
    }

    /**
     * Returns the first matching cookie's trimmed value, or null when it is absent or reading
     * throws.
     */
    override fun getCriteoSessionId(): String? {
        try {
            val url = webViewUtil.getHomeUrl(context)
            val cookies = cookieManager?.getCookie(url) ?: ""

            if (!cookies.isNullOrEmpty()) {
                for (cookie in cookies.split(";")) {
                    val items = cookie.split("=")
                    if (items.size > 1) {
                        if (items[0].trim().equals(CRITEO_SESSION_ID, true)) {
                            return  items[1].trim()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, TAG, "Error to read criteo from cookies")
        }
        return null
    }

    /**
     * Returns the URL-decoded value of invCheckPostalCode, or "" when it is absent.
     */
    override fun getDeliveryZipCode(): String {
        val url = webViewUtil.getHomeUrl(context)
        val cookies = cookieManager?.getCookie(url).orEmpty()
        if(!cookies.isNullOrEmpty()) {
            for (cookie in cookies.split(";")) {
                val items = cookie.split("=")
                if (items.size > 1) {
                    if (items[0].trim().equals(COOKIE_DELIVERY_CODE, true)) {
                        val cookieWarehouse = items[1].trim()
                        // URLDecoder.decode throws IllegalArgumentException on a malformed percent
                        // escape, and nothing here catches it.
                        return URLDecoder.decode(cookieWarehouse, "UTF-8")

                    }
                }
            }
        }
        return ""
    }

    override fun getLastLoadedBlankUtilTime(): Long {
        return lastLoadedBlankUtilTime
    }

    /**
     * Same lookup as getDeliveryZipCode but for invCheckStateCode; "" when absent.
     */
    override fun getWarehouseCode(): String {
        val url = webViewUtil.getHomeUrl(context)
        val cookies = cookieManager?.getCookie(url).orEmpty()
        if(!cookies.isNullOrEmpty()) {
            for (cookie in cookies.split(";")) {
                val items = cookie.split("=")
                if (items.size > 1) {
                    if (items[0].trim().equals(COOKIE_WAREHOUSE_CODE, true)) {
                        val cookieWarehouse = items[1].trim()
                        return URLDecoder.decode(cookieWarehouse, "UTF-8")
                    }
                }
            }
        }
        return ""
    }

    /**
     * The STORELOCATION value is URL-decoded and parsed as JSON, and the result is
     * storeLocation.city; a value whose JSON is {"storeLocation":{"city":"Springfield"}} gives
     * "Springfield".
     */
    override fun getWarehouseName(): String {
        val url = webViewUtil.getHomeUrl(context)
        val cookies = cookieManager?.getCookie(url).orEmpty()
        if(!cookies.isNullOrEmpty()) {
            for (cookie in cookies.split(";")) {
                val items = cookie.split("=")
                if (items.size > 1) {
                    if (items[0].trim().equals(COOKIE_WAREHOUSE_NAME, true)) {

                        val storeLocationValue = URLDecoder.decode(items[1], "UTF-8")
                        try {
                            return JSONObject(storeLocationValue)
                                .getJSONObject("storeLocation")
                                .getString("city")
                        } catch (e: Exception) {
                            Timber.tag(TAG).e(
                                e,
                                TAG,
                                "Error reading warehouse name from cookies"
                            )
                        }
                        // Reached only when JSON parsing failed, so a present but malformed cookie
                        // also yields "".
                        return ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * A plain substring test on the whole header, using the context passed in rather than the
     * injected one, so any cookie text containing validDMCUser=true passes.
     */
    override fun hasValidMembership(context: Context): Boolean {
        return cookieManager?.getCookie(webViewUtil.getHomeUrl(context))?.contains(
           COOKIE_VALID_MEMBERSHIP
        ) == true
    }

    /**
     * runBlocking holds the calling thread until the IO read finishes, so calling this on the main
     * thread stalls it for that read.
     */
    override fun isCookieOptOut(): Boolean = runBlocking {
        cookieOptanonConsentDisabled()
    }

    /**
     * Looks at url, not the home URL, and returns false when that URL has no cookies.
     */
    override fun isOptanonAlertBoxClosed(url: String): Boolean {
        var isOptanonAlertBoxClosed = false

        val cookieHeaders = cookieManager?.getCookie(url) ?: return false

        val cookies = cookieHeaders.split( ";").dropLastWhile { it.isEmpty() }
        for (cookie in cookies) {
            if (cookie.trim().startsWith("OptanonAlertBoxClosed=")) {
                val cookieParts: List<String> = cookie.split("=").dropLastWhile { it.isEmpty() }
                // A later match overwrites an earlier one; "OptanonAlertBoxClosed=" splits to
                // ["OptanonAlertBoxClosed", ""], the trailing empty string is dropped, and the
                // result is false.
                isOptanonAlertBoxClosed = cookieParts.size > 1 && !cookieParts[1].trim().isEmpty()
            }
        }

        return isOptanonAlertBoxClosed
    }

    /**
     * Blocks the caller in the same way as isCookieOptOut.
     */
    override fun isPersonalizedAdvertisingOn(): Boolean = runBlocking {
        cookieOptanonConsentEnabled()
    }

    /**
     * Signed in means the header contains "mSign=" anywhere, even with an empty value.
     */
    override fun isUserSignedIn(context: Context): Boolean {
        return cookieManager?.getCookie(webViewUtil.getHomeUrl(context))?.contains(
           COOKIE_SIGN_IN
        ) == true
    }

    /**
     * Re-reads the session's cookies into cookieMap (not awaited, like getCostcoHashId's refresh).
     */
    override fun setCookieSessionID() {
        CoroutineScope(Dispatchers.IO).launch {
            updateCookies()
        }
    }

    /**
     * Milliseconds are divided by 1000, so 1700000000123 is stored as 1700000000.
     */
    override fun setLastLoadedBlankUtilTime() {
        lastLoadedBlankUtilTime = System.currentTimeMillis() / 1000
    }

}
