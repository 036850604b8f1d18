/*
 * Declares the checks that implementations supply for resolving links and screening search
 * keywords.
 */
package com.eldalix.app.sdui.util

interface CrossLinkHelper {
    /**
     * Takes any number of URLs and answers with a single redirect state.
     */
    fun shouldRedirectNativeState(
        vararg url: String,
    ): CrossLinkRedirectState

    fun getWebRedirectUrl(url: String): String?
    fun shouldRedirectToNativeSavingsPage(url: String?): Boolean
    fun isBlockedSearchKeyword(searchKey: String?): Boolean
    fun getValidUrlWithDomain(urlString: String): String
}
