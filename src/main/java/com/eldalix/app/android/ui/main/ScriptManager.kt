package com.eldalix.app.android.ui.main

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject

/**
 * The scripts that the activity's MainViewModel has the shop's page run; the Explore tab's MainWebViewFragment runs
 * each one of [scripts] in its web view. Written from its only caller, observeUSWarehouseAndDeliveryDataChanges (no
 * version of it is in the tree): a US member's delivery ZIP code and home warehouse reach the page as the cookies the
 * site and CookieUtilImpl read, invCheckPostalCode and STORELOCATION ({"storeLocation":{"city","zip"}}, URL-encoded).
 */
class ScriptManager {
    private val _scripts = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val scripts: SharedFlow<String> = _scripts.asSharedFlow()

    /** Sets the cookies, then reloads the page so that it shows the new warehouse and ZIP code. */
    fun refreshWarehouseAndDeliveryZipCode(zipCode: String, warehouseName: String) {
        _scripts.tryEmit(setCookies(zipCode, warehouseName) + "window.location.reload();")
    }

    /** On the delivery address page, where the member changed them: the cookies only, the page stays. */
    fun refreshWarehouseAndDeliveryZipCodeLocale(zipCode: String, warehouseName: String) {
        _scripts.tryEmit(setCookies(zipCode, warehouseName))
    }

    private fun setCookies(zipCode: String, warehouseName: String): String {
        val storeLocation = JSONObject(mapOf("storeLocation" to mapOf("city" to warehouseName, "zip" to zipCode)))
        return "document.cookie='invCheckPostalCode='+encodeURIComponent(${JSONObject.quote(zipCode)})+'; path=/';" +
            "document.cookie='STORELOCATION='+encodeURIComponent(${JSONObject.quote(storeLocation.toString())})+'; path=/';"
    }
}
