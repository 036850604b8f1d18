package com.eldalix.app.featurehelper.nativecategorylanding.util

import androidx.fragment.app.Fragment
import com.eldalix.app.common.analytics.NativeSearchAnalyticsAction
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Navigation/helper interface used by native search (and related native compose features) to:
 * - Load native/web fragments
 * - Update cart
 * - Show bottom sheets used by search UI
 */
interface NativeSearchNavigationHelper {
    /**
     * url may be null; urlName defaults to empty and source to NavigationSource.OTHER.
     */
    fun loadWebFragment(
        url: String?,
        isSearch: Boolean,
        isFromDeepLink: Boolean = false,
        urlName: String = "",
        source: NavigationSource= NavigationSource.OTHER
    )

    /**
     * Cart changes arrive as a Flow of CartUiState rather than one result. productId and
     * cartItemId may be null, and the last three flags default to false.
     */
    @Suppress("LongParameterList")
    fun onAddOrUpdateToCart(
        productId: String?,
        cartItemId: String?,
        quantity: Int,
        fromPLP: Boolean,
        isEnabled: Boolean,
        fromPLPBottomSheet: Boolean,
        isUpdateAction: Boolean = false,
        fromSearch: Boolean = false,
        fromCarousel: Boolean = false
    ): Flow<CartUiState>

    fun reportHomePageLoadAnalytics()
    fun setBottomNavigationVisibility(visible: Boolean)

    /**
     * Only the first seven arguments are required. fetchCartItem is a nullable Boolean defaulting
     * to false, and source falls back to NavigationSource.OTHER.
     */
    @Suppress("LongParameterList")
    fun loadProductListingFragment(
        sourceId: String?,
        isSearch: Boolean,
        isFromDeepLink: Boolean,
        isFilterApplied: Boolean,
        title: String?,
        url: String?,
        categoryId: String?,
        query: String? = null,
        fetchCartItem: Boolean? = false,
        parentCategoryId: String? = null,
        keyword: String? = null,
        filters: Map<String, String>? = null,
        isReplace: Boolean = false,
        subCategories: List<String>? = null,
        tag: String? = null,
        source: NavigationSource= NavigationSource.OTHER,
        pageType: String? = null
    )

    /**
     * Load the native product detail page (PDP) fragment.
     */
    fun loadNativePdpFragment(
        productId: String?,
        isFromSearch: Boolean,
        title: String?,
        imageUrl: String?,
        sku: String?
    )

    /**
     * Load the product listing page (PLP) from a search map.
     */
    fun loadPlpFromSearchMap(
        params: Map<String, String>?,
        query: String?,
        source: NavigationSource= NavigationSource.OTHER
    )
    /**
     * Here collections default to empty rather than null, so only id is required; the header shows
     * unless showHeader is false.
     */
    @Suppress("LongParameterList")
    fun loadCategoryLandingFragment(
        id: String,
        name: String = "",
        isSearch: Boolean = false,
        isFromDeepLink: Boolean = false,
        filters: Map<String, String> = emptyMap(),
        isFilterApplied: Boolean = false,
        showHeader: Boolean = true,
        subCategories: List<String> = emptyList(),
        extra: Map<String, String> = emptyMap(),
        isReplace: Boolean = false,
        source: NavigationSource= NavigationSource.OTHER
    )
    /**
     * Load the dedicated Search Results page.
     *
     * @param query The search query string.
     * @param reference Optional reference string.
     */
    fun loadSearchWebFragment(
        query: String?,
        isSearch: Boolean,
        isFromDeepLink: Boolean = false,
        reference: String = "",
        source: NavigationSource= NavigationSource.OTHER,
        action: NativeSearchAnalyticsAction
    )

    fun popFragment(fragment: Fragment)

    /**
     * Returns a nullable String rather than a Boolean like isExcludedBundleProducts, so callers
     * must handle null as a distinct result.
     */
    fun isExcludedFromNativePdp(url: String?): String?
    fun isExcludedBundleProducts(url: String?): Boolean
    /**
     * Loads a generic page using the provided URL.
     *
     * @param url The URL of the generic page to load.
     */
    fun loadGenericPage(url: String)

    fun onWarehouseTabSelected()

    /**
     * Returns a MutableStateFlow, so the caller can both observe and set the Boolean it holds.
     */
    fun loadFsaBottomSheet(
        list: ArrayList<FaqItemModel>,
        isExpanded: Boolean
    ): MutableStateFlow<Boolean>

    /**
     * Load a feature-specific native page based on the given page id.
     */
    fun loadFeaturePageFragment(pageId: String)

    /**
     * Load a generic page opened from the shop menu.
     */
    fun loadGenericPageFromShopMenu(url: String)
}
