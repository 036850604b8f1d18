/*
 * Declares the calls that product-listing screens make on their host to switch tabs, show or hide
 * bottom navigation, open listing, web, search-web, category-landing and native product-detail
 * fragments, pop a fragment, show an FSA bottom sheet and add to the cart. Many parameters have
 * defaults, so callers pass only what a destination needs.
 */
package com.eldalix.app.productlisting.presentation

import androidx.fragment.app.Fragment
import com.eldalix.app.common.analytics.NativeSearchAnalyticsAction
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface ProductListingNavigation {
    fun onWarehouseTabSelected()
    fun setBottomNavigationVisibility(isVisible: Boolean)
    fun isExcludedFromNativePdp(prodId: String?): String?
    fun isExcludedBundleProducts(itemNumber: String?): Boolean
    /**
     * Only title through filters and navigationSource lack defaults; every other argument may be
     * left out.
     */
    fun loadProductListingFragment(
        title: String?,
        fromBackPress: Boolean,
        requiresTabs: Boolean,
        selectionTab: Boolean,
        categoryId: String?,
        subText: String?,
        filters: String?,
        infoIcon: String? = null,
        isWarehousePickup: Boolean? = false,
        numberOfColumns: String? = null,
        btn_link: String? = null,
        refresh: Map<String, String>? = null,
        createNewRoot: Boolean = false,
        attribute: List<String>? = null,
        deeplinkProductId: String? = null,
        navigationSource: NavigationSource,
        pageName: String? = null
    )

    fun loadWebFragment(
        url: String?,
        createNewRoot: Boolean,
        canGoBack: Boolean = false,
        title: String = "",
        navigationSource: NavigationSource = NavigationSource.OTHER
    )

    /**
     * nativeSearchAnalyticsAction has no default even though it follows defaulted parameters, so
     * every caller must pass it, by name if earlier defaults are skipped.
     */
    fun loadSearchWebFragment(
        url: String?,
        isFromDifferentTab: Boolean,
        isMaintenancePage: Boolean = false,
        rawQueryString: String = "",
        navigationSource: NavigationSource = NavigationSource.OTHER,
        nativeSearchAnalyticsAction: NativeSearchAnalyticsAction
    )

    /**
     * Only title and navigationSource are required; the maps and lists default to empty rather
     * than null.
     */
    fun loadCategoryLandingFragment(
        title: String,
        linkText: String = "",
        fromBackPress: Boolean = false,
        show_pills: Boolean = false,
        selectionTab: Map<String, String> = emptyMap(),
        createNewRoot: Boolean = false,
        isHideToolbar: Boolean = true,
        clearTagsPills: List<String> = emptyList(),
        btn_link: Map<String, String> = emptyMap(),
        isHubLandingPageRefreshed: Boolean = false,
        navigationSource: NavigationSource
    )

    fun loadNativePdpFragment(
        productId: String?,
        backNavigation: Boolean,
        productNumber: String?,
        productName: String?,
        productURL: String?
    )

    fun popFragment(fragment: Fragment)
    /**
     * Gives back a MutableStateFlow<Boolean> that the caller can both observe and set.
     */
    fun loadFsaBottomSheet(
        fsaCardInfo: ArrayList<FaqItemModel>,
        backNavigation: Boolean
    ): MutableStateFlow<Boolean>

    /**
     * The outcome of adding or updating arrives through the returned Flow of CartUiState; the last
     * three flags default to false.
     */
    fun onAddOrUpdateToCart(
        partNumber: String?, catalogKey: String?, quantity: Int,
        addFromHome: Boolean, fromCategory: Boolean, fromAssets: Boolean,
        addFromPickUp: Boolean = false, isFromNativePDP: Boolean = false, isDeliveryOnly: Boolean = false
    ): Flow<CartUiState>
}
