/*
 * Declares the contract that the product listing and search screens use to report user actions and
 * page states to analytics, one method per event. Callers pass most values as ready-made strings,
 * including counts, prices and quantities, while product identifiers and names may be null. The
 * interface holds no state and sets no call order; implementations decide how each event is sent.
 */
package com.eldalix.app.productlisting.analytics

interface ProductListingAnalytics {
    /**
     * Reports a search results page load. Counts such as totalResults and resultsShown arrive as
     * strings, while noOfPage and totalPages are integers. isSrpDeepLinking defaults to false, so
     * callers that did not arrive through a deep link can leave it out.
     */
    fun nativeSearchPageLoad(
        searchTerm: String?,
        categoryName: String?,
        totalResults: String,
        resultsShown: String,
        filterRemoved: String,
        filterApplied: String,
        isSrpDeepLinking: Boolean = false,
        noOfResultsPerPage: String,
        masterSkuId: String,
        isSecondarySearch: String,
        visitOriginPage: String,
        isFilterApplied: Boolean,
        noOfPage: Int,
        totalPages: Int,
        sortOrder: String
    )

    fun fulfillmentInfoIconClick()

    fun sponseredAndCommerceDisplayClick(bannerName: String?, bannerId: String?)

    fun nativeSearchVideoComponentClick()

    fun nativeSearchCategorySliderButtonClick(categoryName: String, buttonName: String)

    fun nativeSearchPillBadgeClick(categoryName: String, buttonName: String?, searchText: String)

    fun adComponentBannerClicked(bannerName: String?, bannerId: String?)

    /**
     * pageNumber and totalPages may be null, but totalNoOfProducts must always be supplied.
     */
    fun nativeSearchLoadMoreClick(
        pageNumber: String?,
        totalPages: String?,
        totalNoOfProducts: String
    )

    fun productExcessSwatchItemUIClick(mSkuId: String?, mSkuName: String?, swatchName: String)

    fun productSwatchItemUIClick(mSkuId: String?, mSkuName: String?, swatchName: String)

    fun adSetCategoryClick(categoryName: String?)

    fun tieredOfferCardComponentClick(offerId: String?)

    /**
     * Unlike the plus and minus events, this one carries isValidQuantity for the typed amount, and
     * isLoggedIn defaults to false when the caller omits it.
     */
    fun addToCartTypedClick(
        mSkuId: String?, mSkuName: String?, strQuantity: String, isValidQuantity: Boolean,
        isLoggedIn: Boolean = false, strSubtotal: String, strUPC: String,
        strItemNumber: String, strPrice: String, strCategory: String, strBrand: String
    )

    fun addToCartMinusClick(mSkuId: String?, mSkuName: String?, strQuantity: String, strUPC: String)

    fun addToCartPlusClick(
        mSkuId: String?, mSkuName: String?, strQuantity: String, strSubtotal: String,
        strUPC: String, strItemNumber: String, strPrice: String, strCategory: String, strBrand: String
    )

    fun selectOptionsClick(
        mSkuId: String?, mSkuName: String?, strQuantity: String, strSubtotal: String,
        strUPC: String, strItemNumber: String, strPrice: String, strCategory: String, strBrand: String
    )

    fun signInForDetailsClick(mSkuId: String?, mSkuName: String?, strQuantity: String, strUPC: String)

    fun addToCartClick(
        mSkuId: String?, mSkuName: String?, strQuantity: String, strSubtotal: String,
        strUPC: String, strItemNumber: String, strPrice: String, strCategory: String, strBrand: String
    )

    fun addToCartTrashClick(mSkuId: String?, mSkuName: String?, strQuantity: String, strUPC: String)

    fun ingridProductClick(mSkuId: String?, mSkuName: String?)

    fun addToCartErrorMessage(errorMessage: String?)

    fun productItemUIClick(mSkuId: String?, mSkuName: String?, inStockNow: String, itemPosition: String)
    fun announcementBannerClick(bannerName: String?, bannerId: String?)

    fun commerceDisplayBannerClick(bannerName: String?, bannerId: String?)

    fun criteoBannerClick(bannerName: String?, bannerId: String?)

    fun nativeSearchBulletDetailCardClick(bulletClicked: String?)

    fun buttonSliderClick(completeItemName: String?)

    /**
     * These five filter events carry no data apart from the applied filter's type.
     */
    fun nativeSearchFilterClick()
    fun nativeSearchAndSortFilterClick()
    fun nativeSearchFiltersLoaded()
    fun nativeSearchFilterApplied(filterType: String)
    fun nativeSearchFiltersCleared()

    // Crosslink analytics
    fun crosslinkSearchRedirectAnalytics(redirectUrl: String, searchTerm: String)
    
    fun nativeSearchPageSearchRedirected(redirectUrl: String?, searchTerm: String)
    /**
     * isNetworkError separates connection failures from other load failures.
     */
    fun reportNativeSearchPageFailureEvent(isNetworkError: Boolean)
    /**
     * Carries the page-load fields without paging, sort order, master SKU or the filter-applied
     * flag, and here isSrpDeepLinking has no default.
     */
    fun nativeSearchPageZeroSearchResults(searchTerm: String?, categoryName: String, totalResults: String, resultsShown: String, filterRemoved: String, filterApplied: String, noOfResultsPerPage: String, visitOriginPage: String, isSrpDeepLinking: Boolean, isSecondarySearch: String)
}
