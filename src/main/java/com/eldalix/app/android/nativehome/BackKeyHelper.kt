package com.eldalix.app.android.nativehome

/**
 * Implementations keep state between calls, so setters must run before shouldGoBackToNativeHome is
 * asked.
 */
interface BackKeyHelper {
    /**
     * Check if the current webview WG page is a detail page adn native home is enabled
     */
    fun shouldGoBackToNativeHome(currentUrl: String?, isNativeHomeFlagOn: Boolean): Boolean

    /**
     * To indicate if the current web page is a detail page
     */
    fun setInitialProductUrl(url: String?)

    /**
     * if the native home is visible
     */
    fun updateIsNativeHomeVisible(isVisible: Boolean)
}
