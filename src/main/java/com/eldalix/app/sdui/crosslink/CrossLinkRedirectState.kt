/*
 * Sealed set of results for shouldRedirectNativeState, each carrying what its target needs; a when
 * over it can be exhaustive, so a new subtype forces every such branch to handle it.
 */
package com.eldalix.app.sdui.crosslink

sealed interface CrossLinkRedirectState {
    class RedirectStateToPDP(val productId: String) : CrossLinkRedirectState
    class RedirectStateToPLP(val map: Map<String, String>) : CrossLinkRedirectState
    /**
     * These are plain classes rather than data classes, so two instances with equal fields still
     * compare unequal.
     */
    class RedirectStateToCLP(
        val pageId: String,
        val filtersMap: Map<String, String>? = null,
    ) : CrossLinkRedirectState
    class RedirectStateToGrsPLP(
        val filtersMap: Map<String, String>,
        val keyword: String,
        val pageId: String? = null
    ) : CrossLinkRedirectState
    class RedirectStateToCoupon(val pageId: String) : CrossLinkRedirectState
    class RedirectStateToWeb(val url: String) : CrossLinkRedirectState
    class RedirectStateToWarehouseSavings(val url: String) : CrossLinkRedirectState
    class RedirectStateToGenericFeature(val pageId: String) : CrossLinkRedirectState

}
