/*
 * Declares the callbacks that category landing UI raises for user actions: changing warehouse,
 * loading URLs, navigating to a listing page or a new category landing instance, handling redirect
 * state and adding or updating cart items. Default parameter values let callers omit the optional
 * flags.
 */
package com.eldalix.app.categorylanding.presentation.ui.handler

import com.eldalix.app.common.util.WAREHOUSE_SELECTED_ACTION

interface CategoryLandingClickEventListener {
    fun onChangeWarehouseAndDeliveryZipcode(action: WAREHOUSE_SELECTED_ACTION)
    /**
     * Both flags default to false, so a plain call loads the URL as neither deep link nor
     * replacement.
     */
    fun onLoadUrl(url: String, isFromDeepLink: Boolean = false, isReplace: Boolean = false)
    fun onNavigateToPlp(
        categoryUrl: String,
        isSearch: Boolean,
        facet: String?,
        sort: String?,
        query: String?,
        isAnDeal: Boolean,
        source: String?
    )
    fun onHandleRedirectState(
        redirectUrl: String?,
        pageType: String = "",
        title: String? = null,
        isLoading: Boolean = false
    )
    fun onAddOrUpdateCart(
        productId: String,
        skuId: String,
        quantity: Int,
        isCartUpdate: Boolean,
        isNewItem: Boolean = false
    )

    /**
     * parentId defaults to null when the caller does not give one.
     */
    fun onLaunchNewClpInstance(
        categoryId: String,
        parentId: String? = null
    )
}
