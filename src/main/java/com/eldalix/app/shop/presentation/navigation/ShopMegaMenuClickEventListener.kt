/*
 * Declares the callbacks that menu clicks are handed to for navigation, URL loading and redirect
 * handling; it holds no state and requires no call order.
 */
package com.eldalix.app.shop.presentation.navigation

interface ShopMegaMenuClickEventListener {
    fun onNavigateToPlp(
        categoryId: String,
        isSearch: Boolean,
        searchQuery: String?,
        data: String?,
        sortKey: String?,
        showAll: Boolean,
        relevance: String?
    )

    fun onLaunchNewClpInstance(deeplinkId: String)

    /**
     * Kotlin forbids overrides from redeclaring these defaults, so implementers always receive the
     * values given here when callers omit them.
     */
    fun onLoadUrl(
        url: String,
        loadNewContainer: Boolean = false,
        decodeUrl: Boolean = false
    )

    /**
     * The url may be null, while errorState defaults to an empty string rather than null.
     */
    fun onHandleRedirectState(
        url: String?,
        errorState: String = "",
        backStackName: String? = null,
        addReferralTrail: Boolean = false
    )
}
