package com.eldalix.app.android.ui.main

import android.webkit.CookieManager
import java.net.URLEncoder
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

// The fragment members that SyncWarehouseAndDeliveryCookies and
// observeCanadianWarehouseAndDeliveryDataChanges call, written from those callers.

/** Sets one cookie for [url] and waits for the cookie manager's result. */
internal suspend fun BaseWebViewFragment.setCookieAsync(
    cookieManager: CookieManager,
    url: String,
    cookie: String
): Boolean = suspendCancellableCoroutine { cont ->
    cookieManager.setCookie(url, cookie, CookieResultCallback(cont))
}

/** The STORELOCATION value: the JSON, URL-encoded as CookieUtilImpl.getWarehouseName decodes it. */
internal fun BaseWebViewFragment.encodeStoreLocationJson(value: Map<String, Any?>): String =
    URLEncoder.encode(JSONObject(value).toString(), "UTF-8")

/** The province of a Canadian postal code, from its first letter; null when it names none. */
internal fun BaseWebViewFragment.getProvinceFromDeliveryCode(zipCode: String): String? =
    when (zipCode.trim().firstOrNull()?.uppercaseChar()) {
        'A' -> "NL"
        'B' -> "NS"
        'C' -> "PE"
        'E' -> "NB"
        'G', 'H', 'J' -> "QC"
        'K', 'L', 'M', 'N', 'P' -> "ON"
        'R' -> "MB"
        'S' -> "SK"
        'T' -> "AB"
        'V' -> "BC"
        'X' -> "NT"
        'Y' -> "YT"
        else -> null
    }

internal fun isValidCanadianPostalCode(zipCode: String): Boolean =
    Regex("^[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d$").matches(zipCode.trim())

internal fun BaseWebViewFragment.getWebViewUrl(): String? = commonLayoutBinding.webview.url

internal suspend fun BaseWebViewFragment.syncWarehouseAndDeliveryCookiesWithWebView() {
    SyncWarehouseAndDeliveryCookies(this).sync()
}
