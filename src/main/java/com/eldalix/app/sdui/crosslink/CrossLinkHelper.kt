/*
 * Declares the lookups that classify a URL, page id, category or search keyword: whether it should
 * redirect natively, what page id or URL it maps to, and whether it is blocked.
 */
package com.eldalix.app.sdui.crosslink

interface CrossLinkHelper {
    fun shouldRedirectToNativeSavingsPage(url: String?): Boolean
    fun shouldRedirectToWarehouseSavingsPage(url: String): Boolean
    fun getPageId(url: String): String
    fun getCategoryUrl(category: String): String
    fun isValidGenericPage(pageId: String?, categoryId: String?): Boolean
    fun getCategoryPageId(categoryId: String?): String
    fun getWebRedirectUrl(url: String): String?
    fun navigateToCrossLinkPage(pageId: String?, onSuccess: () -> Unit, onFailure: () -> Unit)
    /**
     * Returns one of the sealed CrossLinkRedirectState subtypes, so callers can branch on it
     * exhaustively.
     */
    fun shouldRedirectNativeState(vararg pageIds: String): CrossLinkRedirectState
    /**
     * Only keyword lacks a default, so a caller may pass just that.
     */
    fun fetchClpReferenceLink(
        enabled: Boolean? = null,
        pageId: String? = null,
        keyword: String?,
        forceNative: Boolean = false,
    ): String?
    fun isBlockedSearchKeyword(keyword: String?): Boolean
    fun isBlockedGenericPageId(pageId: String): Boolean
    fun isBlockedCategory(category: String?): Boolean
}
