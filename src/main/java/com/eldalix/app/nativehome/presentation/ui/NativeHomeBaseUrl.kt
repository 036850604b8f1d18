package com.eldalix.app.nativehome.presentation.ui

/**
 * Completes a relative target URL of a home component against the app's base URL.
 */
interface NativeHomeBaseUrl {
    fun getCompleteTargetURL(targetUrl: String): String
}
