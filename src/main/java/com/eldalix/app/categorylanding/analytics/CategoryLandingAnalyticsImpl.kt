/*
 * Turns category landing page interactions into analytics events and sends every one of them down
 * a single shared path. Each public report method builds one event object from its arguments and
 * hands it to the private trackEvent, which writes an experimentIds entry into the event data and
 * then forwards the event to Analytics. Methods that receive a searchProvider also pass it to
 * trackEvent, so the tag uses that value. The rest leave it out, and the tag falls back to the
 * feature flag's CLP provider, read at the time of each call. The class keeps no state beyond its
 * three injected collaborators, so the report methods need no particular call order.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.ui.featureflag.FeatureFlag

import javax.inject.Inject

/**
 * Implements CategoryLandingAnalytics. featureFlag is read only inside trackEvent, and only when
 * no provider is given. analyticsDataHelper is used only by the plain page-load report.
 */
class CategoryLandingAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    private val featureFlag: FeatureFlag,
    private val analyticsDataHelper: AnalyticsDataHelper
) : CategoryLandingAnalytics {

    // Tags the event with the search provider (or the CLP default) as its experiment IDs.
    private fun trackEvent(event: AnalyticsEvent, searchProvider: String? = null) {
        // The map is created when absent so the write below always has somewhere to go. An event
        // built without any data still leaves with its experimentIds entry.
        if (event.eventData == null) {
            event.eventData = mutableMapOf()
        }
        // The safe call is needed because eventData is a mutable property, which Kotlin will not
        // smart-cast after the null check. Any experimentIds value the event already held is
        // overwritten. For example, a null provider with the flag returning "ProviderX" gives
        // experimentIds = "providerx". An empty provider string is not null, so it is kept as-is
        // rather than replaced by the flag value. Kotlin's lowercase() ignores the device locale,
        // so the tag does not vary with language settings.
        event.eventData?.set(
            "experimentIds",
            (searchProvider ?: featureFlag.searchProviderForClp).lowercase()
        )
        // Forwarding happens only after the tag is written, so Analytics never receives one of
        // these events without experimentIds.
        analytics.trackEvent(event)
    }

    /**
     * searchProvider is used twice: once inside the event and once as the tag source. This keeps
     * the tag equal to the provider recorded in the event instead of the flag default.
     */
    override fun categoryRedirectAnalytics(
        redirectType: String,
        searchTerm: String,
        searchProvider: String
    ) {
        trackEvent(
            NativeCategoryPageRedirectAnalyticsEvents(redirectType, searchTerm, searchProvider),
            searchProvider
        )
    }

    /**
     * This event takes no arguments, so its tag always comes from
     * featureFlag.searchProviderForClp.
     */
    override fun nativeSearchPageFailureEvent() {
        trackEvent(NativeSearchPageFailureEvent())
    }

    /**
     * Ad, banner and campaign reports take no provider, so their tag is the flag default.
     */
    override fun reportAdComponentBannerClicked(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryLandingAdComponentBannerClickEvent(
                clpAnalytics,
                categoryMap,
                facetNames
            )
        )
    }

    override fun reportAdSetCategoryClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryLandingAdSetCategoryClickEvents(clpAnalytics, categoryMap, facetNames)
        )
    }

    /**
     * The see-all event differs from the ad-set click above only in taking no facetNames.
     */
    override fun reportAdSetCategorySeeAllClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>
    ) {
        trackEvent(NativeCategoryLandingAdSetCategorySeeAllClickEvents(clpAnalytics, categoryMap))
    }

    /**
     * Add-to-cart, plus and typed clicks copy the full search context into the event: attribution
     * token, experience IDs, entity, filter and order. Arguments must follow the event constructor
     * order exactly, because most of these are adjacent String parameters and a swap would still
     * compile.
     */
    override fun reportAddToCartClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String
    ) {
        trackEvent(
            NativeCategoryLandingAddToCartClick(
                clpAnalytics, categoryMap, facetNames, searchProvider, attributionToken,
                experienceIds, entity, analyticsFilter, analyticsOrderBy
            ),
            searchProvider
        )
    }

    /**
     * The error event receives only the category map, so its tag is always the flag default.
     */
    override fun reportAddToCartErrorMsg(categoryMap: Map<String, String>) {
        trackEvent(NativeSearchAddToCartErrorMessageEvent(categoryMap))
    }

    /**
     * Minus and trash clicks carry the provider but omit the attribution, entity and filter fields
     * that the plus and typed clicks include.
     */
    override fun reportAddToCartMinusClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        trackEvent(
            NativeCategoryLandingAddToCartMinusClickEvent(
                clpAnalytics,
                categoryMap,
                facetNames,
                searchProvider
            ),
            searchProvider
        )
    }

    override fun reportAddToCartPlusClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String
    ) {
        trackEvent(
            NativeCategoryLandingAddToCartPlusClickEvent(
                clpAnalytics, categoryMap, facetNames, searchProvider, attributionToken,
                experienceIds, entity, analyticsFilter, analyticsOrderBy
            ),
            searchProvider
        )
    }

    override fun reportAddToCartTrashClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        trackEvent(
            NativeCategoryLandingAddToCartTrashClickEvent(
                clpAnalytics,
                categoryMap,
                facetNames,
                searchProvider
            ),
            searchProvider
        )
    }

    /**
     * isEnabled sits third here, before facetNames, whereas the page-load reports place it after
     * searchProvider. Each call must match its own event's parameter order.
     */
    override fun reportAddToCartTypedClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        isEnabled: Boolean,
        facetNames: List<String>,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String
    ) {
        trackEvent(
            NativeCategoryLandingAddToCartTypedClickEvent(
                clpAnalytics, categoryMap, isEnabled, facetNames, searchProvider,
                attributionToken, experienceIds, entity, analyticsFilter,
                analyticsOrderBy
            ),
            searchProvider
        )
    }

    /**
     * Bullet card and slider reports send only clpAnalytics, which may be null, and take their tag
     * from the flag.
     */
    override fun reportBulletDetailCardClick(clpAnalytics: String?) {
        trackEvent(NativeCategoryLandingBulletDetailCardClickEvent(clpAnalytics))
    }

    override fun reportButtonSliderClick(clpAnalytics: String?) {
        trackEvent(NativeCategoryLandingButtonSliderClickEvents(clpAnalytics))
    }

    override fun reportCLPCampaignSliderBannerClick(
        clpAnalytics: String?, categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(NativeCategoryCampaignBannerClick(clpAnalytics, categoryMap, facetNames))
    }

    override fun reportCLPCampaignSliderBtnClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryCampaignHeaderButtonClick(clpAnalytics, categoryMap, facetNames)
        )
    }

    override fun reportCLPCampaignSliderItemBtnClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(NativeCategoryCampaignProductItemClick(clpAnalytics, categoryMap, facetNames))
    }

    /**
     * The filter and sort reports through the video click carry no clpAnalytics and no provider,
     * so their tags always come from the flag.
     */
    override fun reportCLPFilterClick(
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(NativeCategoryLandingSearchFilterClick(categoryMap, facetNames))
    }

    override fun reportCLPSearchFilterApplied(
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(NativeCategoryLandingFilterApplied(categoryMap, facetNames))
    }

    override fun reportCLPSearchFilterLoaded(
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(NativeCategoryLandingFilterLoaded(categoryMap, facetNames))
    }

    override fun reportCLPSearchFiltersCleared(categoryMap: Map<String, String>) {
        trackEvent(NativeSearchFiltersClearedAnalyticsEvent(categoryMap))
    }

    override fun reportCLPSortAndFilterClick(categoryMap: Map<String, String>) {
        trackEvent(NativeCategoryLandingSearchSortAndFilterClick(categoryMap))
    }

    override fun reportCLPSortAndFilterPageLoaded(categoryMap: Map<String, String>) {
        trackEvent(NativeCategoryLandingSortAndFilterLoaded(categoryMap))
    }

    override fun reportCLPVideoComponentClick(categoryMap: Map<String, String>) {
        trackEvent(NativeCategoryVideoPlayerClickEvent(categoryMap))
    }

    /**
     * The last visited page is read from analyticsDataHelper when this method runs and is appended
     * as the final event argument. pageIndex and pageSize may be null here.
     */
    override fun reportCategoryLandingPageLoad(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        sort: String,
        facetNames: List<String>,
        plpRefine: String,
        searchProvider: String,
        isEnabled: Boolean,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        filter: String,
        pageIndex: Int?,
        pageSize: Int?
    ) {
        trackEvent(
            NativeCategoryLandingAnalyticsEvents(
                clpAnalytics, categoryMap, sort, facetNames, plpRefine, searchProvider,
                isEnabled, attributionToken, experienceIds, entity, filter, pageIndex,
                pageSize, analyticsDataHelper.getLastVisitedPage()
            ),
            searchProvider
        )
    }

    /**
     * Unlike the plain page-load report, this variant does not attach the last visited page. It
     * appends searchTerm and redirectType after pageSize instead.
     */
    override fun reportCategoryLandingPageLoadRedirect(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        sort: String,
        facetNames: List<String>,
        plpRefine: String,
        searchProvider: String,
        isEnabled: Boolean,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        filter: String,
        pageIndex: Int?,
        pageSize: Int?,
        searchTerm: String,
        redirectType: String
    ) {
        trackEvent(
            NativeCategoryLandingAnalyticsEventsRedirect(
                clpAnalytics, categoryMap, sort, facetNames, plpRefine, searchProvider,
                isEnabled, attributionToken, experienceIds, entity, filter, pageIndex,
                pageSize, searchTerm, redirectType
            ),
            searchProvider
        )
    }

    /**
     * pageIndex and pageSize are non-null here, unlike in the other two page-load reports.
     * isEnabled and isEnabled1 go into separate positions, and both are Boolean, so swapping them
     * would compile unnoticed.
     */
    override fun reportCategoryLandingPageLoadRedirectWithSearchQuery(
        clpAnalytics: String?, searchQueryAnalytics: String?, searchTerm: String, searchProvider: String,
        sortBy: String, fullUrl: String, isEnabled: Boolean, attributionToken: String,
        experienceIds: String, entity: String, filter: String, isEnabled1: Boolean,
        pageIndex: Int,
        pageSize: Int,
    ) {
        // This event goes through trackEvent like the other page-load reports, so its
        // experimentIds entry comes from searchProvider.
        trackEvent(
            NativeCategoryLandingAnalyticsEventsRedirectWithQuery(
                clpAnalytics, searchQueryAnalytics, searchTerm, searchProvider,
                sortBy, fullUrl, isEnabled, attributionToken, experienceIds, entity, filter,
                isEnabled1, pageIndex, pageSize
            ),
            searchProvider
        )
    }

    /**
     * clpAnalytics is a non-null String in this report and in the commerce, image, tab-section and
     * tiered-offer reports. Callers must supply a value there.
     */
    override fun reportClpSectionSponsoredAndCommerceDisplayClick(
        clpAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(
            NativeCategoryLandingClpSectionSponseredAndCommerceDisplayClick(
                clpAnalytics,
                categoryMap
            )
        )
    }

    override fun reportCommerceDisplayBannerClick(
        clpAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(NativeCategoryCommerceBannerClickEvent(clpAnalytics, categoryMap))
    }

    /**
     * imageAnalytics may be null, but clpAnalytics may not.
     */
    override fun reportImageWithLegendViewItemClick(clpAnalytics: String, imageAnalytics: String?) {
        trackEvent(NativeCategoryLandingImageWithLegendEvents(clpAnalytics, imageAnalytics))
    }

    override fun reportLoadMoreClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryLandingSearchLoadMoreAnalyticsEvents(
                clpAnalytics, categoryMap, facetNames
            )
        )
    }

    /**
     * pillBadgeLabel takes the first event position that clpAnalytics holds in most other reports.
     */
    override fun reportNativeClpPillBadgeClick(
        pillBadgeLabel: String,
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryLandingPillBadgeAnalyticsEvent(
                pillBadgeLabel,
                categoryMap,
                facetNames
            )
        )
    }

    /**
     * The excess swatch event takes neither facetNames nor a provider.
     */
    override fun reportProductExcessSwatchItemUIClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>
    ) {
        trackEvent(
            NativeCategoryLandingProductExcessSwatchItemUIClick(
                clpAnalytics,
                categoryMap
            )
        )
    }

    /**
     * Product item clicks carry the provider into both the event and the tag. The swatch click
     * below carries no provider and falls back to the flag.
     */
    override fun reportProductItemUIClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        trackEvent(
            NativeCategoryLandingProductItemUIClickEvent(
                clpAnalytics,
                categoryMap,
                facetNames,
                searchProvider
            ),
            searchProvider
        )
    }

    override fun reportProductSwatchItemUIClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryLandingProductSwatchItemUIClick(
                clpAnalytics,
                categoryMap,
                facetNames
            )
        )
    }

    /**
     * nasAnalytics comes after the category map here, the reverse of the order most other reports
     * use.
     */
    override fun reportSearchCategorySliderButtonClick(
        categoryMap: Map<String, String>,
        nasAnalytics: String
    ) {
        trackEvent(NativeSearchCategorySliderButtonClick(categoryMap, nasAnalytics))
    }

    /**
     * Select-options uses the same nine arguments, in the same order, as the add-to-cart click,
     * and is tagged with the caller's provider.
     */
    override fun reportSelectOptionsClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String
    ) {
        trackEvent(
            NativeCategoryLandingSelectOptionsClick(
                clpAnalytics, categoryMap, facetNames, searchProvider, attributionToken,
                experienceIds, entity, analyticsFilter, analyticsOrderBy
            ),
            searchProvider
        )
    }

    /**
     * Sign-in clicks carry the provider in the event and the tag, but omit the attribution and
     * filter fields.
     */
    override fun reportSignInForDetailsClick(
        clpAnalytics: String?,
        categoryMap: Map<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        trackEvent(
            NativeCategoryLandingSignInForDetailsClick(
                clpAnalytics,
                categoryMap,
                facetNames,
                searchProvider
            ),
            searchProvider
        )
    }

    /**
     * The tab-section reports pass categoryMap.toMutableMap(), a new mutable copy. Anything the
     * event does to its map never reaches the caller's map.
     */
    override fun reportTabSectionAdMultiItemCarouselComponentClick(
        nahAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(
            NativeCategoryLandingTabAdMultiItemCarouselComponentClick(nahAnalytics, categoryMap.toMutableMap())
        )
    }

    override fun reportTabSectionSingleItemCarouselComponentClick(
        nahAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(
            NativeCategoryLandingTabSingleItemCarouselComponentClick(nahAnalytics, categoryMap.toMutableMap())
        )
    }

    /**
     * The first argument here is clpAnalytics, while the other tab-section reports take
     * nahAnalytics.
     */
    override fun reportTabSectionSponsoredAndCommerceDisplayClick(
        clpAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(
            NativeCategoryLandingTabSectionSponseredAndCommerceDisplayClick(
                clpAnalytics, categoryMap.toMutableMap()
            )
        )
    }

    override fun reportTabSectionTabAdComponentClick(
        nahAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(NativeCategoryLandingTabAdComponentClick(nahAnalytics, categoryMap.toMutableMap()))
    }

    override fun reportTabSectionTabAdSetAdComponentClick(
        nahAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(NativeCategoryLandingTabAdSetAdComponentClick(nahAnalytics, categoryMap.toMutableMap()))
    }

    /**
     * The tab click also receives a copied map, and is tagged with the flag default.
     */
    override fun reportTabSectionTabClick(
        clpAnalytics: String,
        categoryMap: Map<String, String>
    ) {
        trackEvent(NativeCategoryLandingTabSectionTabClick(clpAnalytics, categoryMap.toMutableMap()))
    }

    /**
     * Only clpAnalytics is sent; the event gets no category map or facets.
     */
    override fun reportTieredOfferCardItemClick(clpAnalytics: String) {
        trackEvent(NativeCategoryLandingTieredOfferCardEvents(clpAnalytics))
    }

    /**
     * sortOption and selectedFilters are plain strings passed straight through, and the category
     * map is not copied.
     */
    override fun sortOptionSelected(
        sortOption: String, selectedFilters: String, categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryLandingSortOptionSelected(
                sortOption, selectedFilters, categoryMap, facetNames
            )
        )
    }

    /**
     * The map and the facet list are copied with toMutableMap and toMutableList before reaching
     * the event, so the caller's collections stay separate from it.
     */
    override fun textBuilderLinkClicked(
        espotNameString: String, categoryMap: Map<String, String>,
        facetNames: List<String>
    ) {
        trackEvent(
            NativeCategoryLandingTextBuilderEvents(espotNameString, categoryMap.toMutableMap(), facetNames.toMutableList())
        )
    }

    /**
     * Only the espot name is sent, so the tag again comes from the flag.
     */
    override fun textSectionLinkClicked(espotNameString: String) {
        trackEvent(NativeCategoryLandingTextSectionEvents(espotNameString))
    }
}
