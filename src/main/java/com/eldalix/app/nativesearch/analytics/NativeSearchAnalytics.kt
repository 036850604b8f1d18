/*
 * Declares the reporting calls the native search screen makes for analytics. These cover page
 * loads and redirects, empty and failed results, filter and sort actions, banner, card and product
 * clicks, and add-to-cart quantity changes. Implementations decide how each call becomes an event;
 * the interface fixes only which values each call must carry and which may be null.
 */
package com.eldalix.app.nativesearch.analytics

interface NativeSearchAnalytics {

    fun nativeSearchPageSearchRedirected(
        type: String?,
        searchTerm: String,
        redirectingTerm: String
    )

    fun nativeSearchFilterClick()

    /**
     * Here the search term may be null, while page name and page type are required.
     */
    fun nativeSearchPageZeroSearchResults(
        searchTerm: String?,
        pageName: String,
        pageType: String,
        isFilters: Boolean,
        categoryCount: Int,
        videoCount: Int
    )

    fun nativeSearchFilterCategoryClickedApplied(categoryName: String)

    fun nativeSearchFilterApplied(filterName: String, filterValue: String?, filterType: String?)

    fun nativeSearchFiltersCleared()

    fun nativeSearchFiltersLoaded()

    /**
     * autocompleteTerm is the only parameter with a default, and it comes before required ones, so
     * a caller that omits it must name the arguments that follow.
     */
    fun nativeSearchPageLoad(
        pageName: String?,
        searchResultType: String?,
        searchType: String,
        searchProvider: String,
        searchTerm: String,
        searchTarget: String,
        autocompleteTerm: Boolean = false,
        isGuest: Boolean,
        categoryCount: Int,
        videoCount: Int,
        searchFacet: String
    )

    /**
     * Deep-link page loads carry only the five core search fields. They omit the guest flag,
     * result counts, target and facet that nativeSearchPageLoad takes.
     */
    fun nativeSearchPageLoadDeepLink(
        pageName: String?,
        searchResultType: String?,
        searchType: String,
        searchProvider: String,
        searchTerm: String
    )

    fun nativeSearchPillBadgeClick(
        pillName: String,
        searchArea: String?,
        searchResultType: String
    )

    fun nativeSearchBulletDetailCardClick(cardName: String?)

    fun sponsoredAndCommerceDisplayClick(bannerName: String?, pageName: String?)

    fun ingridProductClick(componentName: String?, ingridClickUrl: String?)

    fun buttonSliderClick(buttonName: String?)

    fun criteoBannerClick(buttonName: String?, searchResultType: String?)

    fun addToCartClick(componentName: String?, searchResultType: String?, searchType: String?)

    fun addToCartErrorMessage(message: String?)

    fun announcementBannerClick(buttonName: String?, searchResultType: String?)

    fun commerceDisplayBannerClick(buttonName: String?, searchResultType: String?)

    fun tieredOfferCardComponentClick(offerClickUrl: String?)

    fun signInForDetailsClick(
        productId: String?,
        searchTerm: String?,
        searchType: String,
        searchResultType: String
    )

    fun nativeSearchLoadMoreClick(searchTerm: String?, searchResultType: String?)

    fun productSwatchItemUIClick(productId: String?, searchTerm: String?, pageType: String)

    fun nativeSearchVideoComponentClick()

    fun crossLinkSearchRedirectAnalytics(categoryName: String)

    fun adSetCategoryClick(categoryName: String?)

    fun nativeSearchPageFailureEvent(isVisible: Boolean)

    fun reportSortAndFilterClick()

    fun reportCategoryButtonQuickFilterClickEvent(buttonName: String)

    fun adComponentBannerClicked(
        buttonName: String?,
        compName: String?
    )

    fun productItemUIClick(productId: String?, searchTerm: String?, pageType: String, bannerName: String)

    fun productExcessSwatchItemUIClick(productId: String?, searchTerm: String?, pageType: String)

    fun selectOptionsClick(productId: String?, searchTerm: String?, pageType: String)

    /**
     * searchTerm may be null here, but NativeSearchAddToCartPlusClickEvent and
     * NativeSearchAddToCartTrashClickEvent require a non-null term, so an implementation that
     * builds those events must supply a value when the term is null.
     */
    fun addToCartPlusClick(productId: String?, searchTerm: String?, searchType: String)

    fun addToCartMinusClick(productId: String?, searchTerm: String?, searchType: String)

    /**
     * Unlike the plus, minus and trash calls, this one takes two extra flags, typedValue and
     * cartFlag.
     */
    fun addToCartTypedClick(
        productId: String?,
        searchTerm: String?,
        searchType: String,
        typedValue: Boolean,
        cartFlag: Boolean
    )

    fun addToCartTrashClick(productId: String?, searchTerm: String?, searchType: String)

    fun fulfillmentInfoIconClick()
}
