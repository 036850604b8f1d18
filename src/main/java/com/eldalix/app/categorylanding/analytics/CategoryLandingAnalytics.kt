/*
 * Declares the reporting contract for category landing page analytics: page loads (plain,
 * redirected, and redirected with a search query), filter and sort actions, campaign sliders, tab
 * sections, ad components and product card cart actions. Most methods take an eventMap of string
 * pairs, and many also take a list of item ids; implementations decide how these are sent. Several
 * defaulted parameters such as isFiltered sit before required ones, so callers who omit them must
 * pass the later arguments by name.
 */
package com.eldalix.app.categorylanding.analytics

interface CategoryLandingAnalytics {
    /**
     * pageNumber and totalPages are nullable here, unlike in the search-query variant, so callers
     * without paging data pass null.
     */
    fun reportCategoryLandingPageLoad(
        categoryId: String?,
        eventMap: Map<String, String>,
        filter: String,
        itemIds: List<String>,
        breadcrumb: String,
        pageTitle: String,
        isFiltered: Boolean = false,
        pageName: String,
        pageUrl: String,
        pageType: String,
        sortOrder: String,
        pageNumber: Int?,
        totalPages: Int?
    )
    /**
     * Takes the same parameters as reportCategoryLandingPageLoad, in the same order, and adds the
     * required taxonomyId and taxonomyName at the end.
     */
    fun reportCategoryLandingPageLoadRedirect(
        categoryId: String?,
        eventMap: Map<String, String>,
        filter: String,
        itemIds: List<String>,
        breadcrumb: String,
        pageTitle: String,
        isFiltered: Boolean = false,
        pageName: String,
        pageUrl: String,
        pageType: String,
        sortOrder: String,
        pageNumber: Int?,
        totalPages: Int?,
        taxonomyId: String,
        taxonomyName: String
    )
    /**
     * Takes no eventMap or itemIds. Instead it carries searchQuery, an explicit isRedirected flag
     * and non-null paging, and it places isFiltered after pageName rather than before it.
     */
    fun reportCategoryLandingPageLoadRedirectWithSearchQuery(
        categoryId: String?,
        searchQuery: String?,
        filter: String,
        breadcrumb: String,
        pageTitle: String,
        pageName: String,
        isFiltered: Boolean = false,
        pageUrl: String,
        pageType: String,
        sortOrder: String,
        taxonomyId: String,
        isRedirected: Boolean,
        pageNumber: Int,
        totalPages: Int
    )
    fun reportClpSectionSponsoredAndCommerceDisplayClick(
        componentName: String,
        eventMap: Map<String, String>
    )
    fun reportCommerceDisplayBannerClick(
        commerceDisplayId: String,
        eventMap: Map<String, String>
    )
    /**
     * Unlike the other swatch click and the product item click, this one takes no itemIds.
     */
    fun reportProductExcessSwatchItemUIClick(
        itemID: String?,
        eventMap: Map<String, String>
    )
    /**
     * Differs from reportProductSwatchItemUIClick only by the trailing moduleActionLabel.
     */
    fun reportProductItemUIClick(
        itemID: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>,
        moduleActionLabel: String
    )
    fun reportProductSwatchItemUIClick(
        itemID: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>
    )
    fun reportSearchCategorySliderButtonClick(eventMap: Map<String, String>, categoryID: String)
    fun reportCLPSearchFilterApplied(eventMap: Map<String, String>, itemIds: List<String>)
    fun reportCLPSearchFilterLoaded(eventMap: Map<String, String>, itemIds: List<String>)
    fun reportCLPSearchFiltersCleared(eventMap: Map<String, String>)
    fun reportCLPSortAndFilterClick(eventMap: Map<String, String>)
    fun reportCLPSortAndFilterPageLoaded(eventMap: Map<String, String>)
    /**
     * Filter applied, filter loaded and filter click take itemIds, while filters cleared and the
     * sort-and-filter events take only the event map.
     */
    fun reportCLPFilterClick(
        eventMap: Map<String, String>,
        itemIds: List<String>
    )
    /**
     * All three campaign slider methods put a nullable filterName before the event map and item
     * ids.
     */
    fun reportCLPCampaignSliderBannerClick(filterName: String?, eventMap: Map<String, String>, itemIds: List<String>)
    fun reportCLPCampaignSliderBtnClick(filterName: String?, eventMap: Map<String, String>, itemIds: List<String>)
    fun reportCLPCampaignSliderItemBtnClick(filterName: String?, eventMap: Map<String, String>, itemIds: List<String>)
    fun reportCLPVideoComponentClick(eventMap: Map<String, String>)
    /**
     * The tab section methods take a required title string followed by the event map and no item
     * ids.
     */
    fun reportTabSectionTabClick(tabSectionTitle: String, eventMap: Map<String, String>)
    fun reportTabSectionSingleItemCarouselComponentClick(moduleTitle: String, eventMap: Map<String, String>)
    fun reportTabSectionAdMultiItemCarouselComponentClick(moduleTitle: String, eventMap: Map<String, String>)
    fun reportTabSectionSponsoredAndCommerceDisplayClick(moduleTitle: String, eventMap: Map<String, String>)
    fun reportTabSectionTabAdSetAdComponentClick(moduleTitle: String, eventMap: Map<String, String>)
    fun reportTabSectionTabAdComponentClick(moduleTitle: String, eventMap: Map<String, String>)
    /**
     * Takes no event map; the page URL may be null.
     */
    fun reportImageWithLegendViewItemClick(eventName: String, pageUrl: String?)
    fun reportTieredOfferCardItemClick(eventName: String)
    fun reportButtonSliderClick(clpbuttonText: String?)
    fun reportNativeClpPillBadgeClick(pillName: String, eventMap: Map<String, String>, itemIds: List<String>)
    /**
     * Takes three required strings and no event map, unlike most methods here.
     */
    fun categoryRedirectAnalytics(categoryName: String, itemID: String, UIComponentClicked: String)
    fun nativeSearchPageFailureEvent()
    /**
     * Takes both the category id and name as required strings, followed by the event map and item
     * ids.
     */
    fun sortOptionSelected(categoryID: String, categoryName: String , eventMap: Map<String, String> ,itemIds: List<String>)

    /*******************************Ad Component Events*************************************/
    fun reportAdComponentBannerClicked(
        clpBannerUrl: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>
    )

    fun reportAdSetCategoryClick(
        itemName: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>
    )

    /**
     * The see-all variant drops itemIds, unlike reportAdSetCategoryClick.
     */
    fun reportAdSetCategorySeeAllClick(
        itemName: String?,
        eventMap: Map<String, String>
    )

    fun reportLoadMoreClick(
        moduleName: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>
    )

    /*******************************Ad Component Events End*************************************/
    /*******************************Product Card Events Start*************************************/

    fun reportAddToCartClick(
        category: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>,
        quantity: String,
        Product_Id: String,
        productBrandName: String,
        productPrice: String,
        productTitle: String,
        UserType: String
    )

    /**
     * Carries only the event map and no product or quantity details.
     */
    fun reportAddToCartErrorMsg(eventMap: Map<String, String>)

    /**
     * Minus and trash clicks carry a single productID, without the quantity, brand, price, title
     * and user type fields that the add and plus clicks take.
     */
    fun reportAddToCartMinusClick(categoryID: String?, eventMap: Map<String, String>, itemIds: List<String>, productID: String)

    /**
     * Has the same parameter list as reportAddToCartClick.
     */
    fun reportAddToCartPlusClick(
        category: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>,
        quantity: String,
        Product_Id: String,
        productBrandName: String,
        productPrice: String,
        productTitle: String,
        UserType: String)

    fun reportAddToCartTrashClick(categoryID: String?, eventMap: Map<String, String>, itemIds: List<String>, productID: String)
    /**
     * isValid sits between eventMap and itemIds, so positional callers must supply it in that
     * slot.
     */
    fun reportAddToCartTypedClick(
        category: String?,
        eventMap: Map<String, String>,
        isValid:Boolean,
        itemIds: List<String>,
        quantity: String,
        Product_Id: String,
        productBrandName: String,
        productPrice: String,
        productTitle: String,
        UserType: String
        )

    fun reportBulletDetailCardClick(bulletLabelName: String?)

    /**
     * Carries the same product fields as the add-to-cart click.
     */
    fun reportSelectOptionsClick(
        category: String?,
        eventMap: Map<String, String>,
        itemIds: List<String>,
        quantity: String,
        Product_Id: String,
        productBrandName: String,
        productPrice: String,
        productTitle: String,
        UserType: String)

    /**
     * Has the same shape as the minus and trash clicks, with productId instead of productID.
     */
    fun reportSignInForDetailsClick(categoryId: String?, eventMap: Map<String, String>, itemIds: List<String>, productId: String)
    fun textBuilderLinkClicked(
        componentText: String,
        eventMap: Map<String, String>,
        itemIds: List<String>
    )

    /**
     * Takes only the component text, unlike textBuilderLinkClicked, which also takes the event map
     * and item ids.
     */
    fun textSectionLinkClicked(componentText: String)

    /*******************************Product Card Events Ends*************************************/
}
