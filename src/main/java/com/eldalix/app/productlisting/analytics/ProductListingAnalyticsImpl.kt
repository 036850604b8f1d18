/*
 * Implements the product-listing analytics interface by turning each page or UI event into a
 * concrete AnalyticsEvent and handing it to the injected Analytics sender. Most methods go through
 * the private trackEvent helper. That helper makes sure the event has a mutable data map and
 * stamps it with an experimentIds entry: the lowercased search provider from the caller, or the
 * CLP search provider from the feature flag when none is given. Two methods, for zero search
 * results and page failure, call Analytics directly and so skip that stamp. The class keeps no
 * state of its own, and only the page-load event reads the last visited page from
 * AnalyticsDataHelper at call time.
 */
package com.eldalix.app.productlisting.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

/**
 * analytics and analyticsDataHelper are public vals while featureFlag is private. The flag's CLP
 * provider is read inside trackEvent on every call that lacks an explicit provider, and this class
 * does not cache it.
 */
class ProductListingAnalyticsImpl @Inject constructor(
    val analytics: Analytics,
    val analyticsDataHelper: AnalyticsDataHelper,
    private val featureFlag: FeatureFlag,
) : ProductListingAnalytics {

    // Tags the event with the search provider (or the CLP default) as its experiment id before sending it.
    private fun trackEvent(event: AnalyticsEvent, searchProvider: String? = null) {
        // An event built without data gets an empty mutable map here, so the tag below has a map
        // to land in. An existing map is kept and added to.
        if (event.eventData == null) {
            event.eventData = mutableMapOf()
        }
        // The caller's provider wins and only null falls back to the flag. For example, "Alpha" is
        // stored as "alpha", and with no argument the flag's CLP provider is lowercased instead.
        val provider = searchProvider ?: featureFlag.searchProviderForClp
        // The safe call stays because eventData is a mutable property that the compiler cannot
        // smart-cast after the null check. put replaces any experimentIds value the event set
        // itself.
        event.eventData?.put("experimentIds", provider.lowercase())
        // Sending happens only after the tag is in place, so the sender sees the final data map.
        analytics.trackEvent(event)
    }

    /**
     * Arguments fill event fields whose names differ: id fills extras, name fills
     * searchResultType, success fills countSearch, isGatEnabled fills isZeroResult, and the two
     * width values fill pageOffset and pageNumber. Keep this mapping in step when changing either
     * signature.
     */
    override fun nativeSearchPageLoad(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
        sortBy: String,
        fullUrl: String,
        success: Boolean,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        filter: String,
        isGatEnabled: Boolean,
        productCardWidth: Int,
        productFastImageWidth: Int,
        searchType: String,
    ) {
        // The last visited page is fetched from the helper at the moment of the load event. The
        // explicit provider both fills the event field and becomes its experiment id.
        trackEvent(
            event = NativeSearchPageLoadAnalyticsEvents(
                extras = id,
                searchResultType = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
                sortBy = sortBy,
                fullUrl = fullUrl,
                countSearch = success,
                attributionToken = attributionToken,
                experienceIds = experienceIds,
                entity = entity,
                filter = filter,
                isZeroResult = isGatEnabled,
                pageOffset = productCardWidth,
                pageNumber = productFastImageWidth,
                searchType = searchType,
                lastVisitedPage = analyticsDataHelper.getLastVisitedPage(),
            ),
            searchProvider = searchProvider,
        )
    }

    override fun nativeSearchPageZeroSearchResults(
        id: String?,
        searchTerm: String,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        filter: String,
        orderBy: String,
        isGatEnabled: Boolean,
        searchType: String,
    ) {
        // Sent straight to Analytics rather than through trackEvent, so this event gets no
        // experimentIds entry and its data map is left as the event built it. isGatEnabled is
        // carried as isSearchCounted.
        analytics.trackEvent(
            NativeSearchPageZeroSearchAnalyticsEvents(
                searchResultType = id,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
                attributionToken = attributionToken,
                experienceIds = experienceIds,
                entity = entity,
                filter = filter,
                orderBy = orderBy,
                isSearchCounted = isGatEnabled,
                searchType = searchType,
            ),
        )
    }

    override fun crosslinkSearchRedirectAnalytics(
        searchTerm: String,
        searchProvider: String,
    ) {
        // The same provider string is stored on the event and, lowercased, as its experiment id.
        trackEvent(
            event = CrossLinkRedirectAnalyticsEvents(
                searchTerm = searchTerm,
                searchProvider = searchProvider,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun nativeSearchPageSearchRedirected(
        searchURL: String?,
        searchTerm: String,
    ) {
        // No provider is given, so the experiment id falls back to the flag's CLP provider. A null
        // searchURL is passed through as searchResultType.
        trackEvent(
            event = NativeSearchRedirectedSearchAnalyticsEvents(
                searchResultType = searchURL,
                searchTerm = searchTerm,
            ),
        )
    }

    override fun reportNativeSearchPageFailureEvent(errorMessage: Boolean) {
        // This also bypasses trackEvent, so no experiment tag is added. The Boolean parameter is
        // what fills isNativePageEnabled.
        analytics.trackEvent(
            NativeSearchPageFailureAnalyticsEvents(
                isNativePageEnabled = errorMessage,
            ),
        )
    }

    override fun nativeSearchFilterClick() {
        // Events without arguments, like this one, still get the flag-derived experiment id and
        // nothing else from this class.
        trackEvent(
            NativeSearchFilterClickAnalyticsEvent(),
        )
    }

    override fun nativeSearchFilterApplied(plpRefine: String) {
        // plpRefine is forwarded unchanged, and the provider tag comes from the feature flag.
        trackEvent(
            NativeSearchFilterAppliedAnalyticsEvent(
                plpRefine = plpRefine,
            ),
        )
    }

    override fun nativeSearchBulletDetailCardClick(cardLabel: String?) {
        // A null card label is allowed and forwarded as espotName.
        trackEvent(
            NativeSearchBulletDetailCardClickEvent(
                espotName = cardLabel,
            ),
        )
    }

    override fun nativeSearchVideoComponentClick() {
        trackEvent(
            NativeSearchVideoPlayerClickEvent(),
        )
    }

    override fun nativeSearchLoadMoreClick(
        id: String?,
        name: String?,
        searchProvider: String,
    ) {
        // Load-more clicks carry the caller's provider, so their experiment id can differ from the
        // flag value used by events that pass no provider.
        trackEvent(
            event = NativeSearchLoadMoreClickEvent(
                eSpotParams = id,
                searchResultType = name,
                searchProvider = searchProvider,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun nativeSearchFiltersCleared() {
        trackEvent(
            NativeSearchFiltersClearedAnalyticsEvent(),
        )
    }

    override fun nativeSearchPillBadgeClick(
        pillBadgeLabel: String,
        attributionToken: String?,
        searchTerm: String,
    ) {
        // The nullable attributionToken is stored under searchResultType rather than in a token
        // field. The provider tag falls back to the flag.
        trackEvent(
            NativeSearchPillBadgeAnalyticsEvent(
                pillBadgeLabel = pillBadgeLabel,
                searchResultType = attributionToken,
                searchTerm = searchTerm,
            ),
        )
    }

    override fun fulfillmentInfoIconClick() {
        trackEvent(
            event = FulfillmentDisclaimerInfoIconClickEvent(),
        )
    }

    override fun signInForDetailsClick(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
    ) {
        // id becomes interactionName and name becomes searchResultType, while the explicit
        // provider sets the experiment id.
        trackEvent(
            event = NativeSearchSignInForDetailsEvent(
                interactionName = id,
                searchResultType = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
            ),
            searchProvider = searchProvider,
        )
    }

    /**
     * searchTerm is non-null, as ProductListingAnalytics declares it; the event itself would also
     * take a null term.
     */
    override fun addToCartClick(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String,
    ) {
        // id is stored as extraParams here, whereas the typed, plus and trash variants store it as
        // parsedParams.
        trackEvent(
            event = NativeSearchAddToCartClickEvent(
                extraParams = id,
                searchResultType = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
                attributionToken = attributionToken,
                experienceIds = experienceIds,
                entity = entity,
                analyticsFilter = analyticsFilter,
                analyticsOrderBy = analyticsOrderBy,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun addToCartTypedClick(
        id: String?,
        name: String?,
        searchTerm: String,
        isGATEnabled: Boolean,
        includeSuggestedQuantity: Boolean,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String,
    ) {
        // The two Booleans are stored as isAddToCart and isTyped, in that order. Swapping the
        // arguments at a call site would swap these fields without any compile error, since both
        // are Boolean.
        trackEvent(
            event = NativeSearchAddToCartTypedClickEvent(
                parsedParams = id,
                searchResultTypeParam = name,
                searchTerm = searchTerm,
                isAddToCart = isGATEnabled,
                isTyped = includeSuggestedQuantity,
                searchProvider = searchProvider,
                attributionToken = attributionToken,
                experienceIds = experienceIds,
                entity = entity,
                analyticsFilter = analyticsFilter,
                analyticsOrderBy = analyticsOrderBy,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun addToCartPlusClick(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String,
    ) {
        // Same search context as addToCartClick, but id and name go to parsedParams and
        // searchResultTypeParam.
        trackEvent(
            event = NativeSearchAddToCartPlusClickEvent(
                parsedParams = id,
                searchResultTypeParam = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
                attributionToken = attributionToken,
                experienceIds = experienceIds,
                entity = entity,
                analyticsFilter = analyticsFilter,
                analyticsOrderBy = analyticsOrderBy,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun addToCartTrashClick(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
    ) {
        // Trash clicks, like minus clicks, send only the ids, term and provider. They carry no
        // attribution token, experience ids, entity, filter or order.
        trackEvent(
            event = NativeSearchAddToCartTrashClickEvent(
                parsedParams = id,
                searchResultTypeParam = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun addToCartMinusClick(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
    ) {
        // Minus clicks follow addToCartClick's naming, so id lands in extraParams and name in
        // searchResultType.
        trackEvent(
            event = NativeSearchAddToCartMinusClickEvent(
                extraParams = id,
                searchResultType = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun addToCartErrorMessage(errorMessage: String?) {
        // A null error message is forwarded as searchResultType, and with no provider given the
        // flag supplies the experiment id.
        trackEvent(
            event = NativeSearchAddToCartErrorMessageEvent(
                searchResultType = errorMessage,
            ),
        )
    }

    override fun selectOptionsClick(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
        attributionToken: String,
        experienceIds: String,
        entity: String,
        analyticsFilter: String,
        analyticsOrderBy: String,
    ) {
        // Mirrors addToCartClick's search context, except that id is stored as interactionName.
        trackEvent(
            event = NativeSearchSelectOptionsEvent(
                interactionName = id,
                searchResultType = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
                attributionToken = attributionToken,
                experienceIds = experienceIds,
                entity = entity,
                analyticsFilter = analyticsFilter,
                analyticsOrderBy = analyticsOrderBy,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun nativeSearchAndSortFilterClick() {
        trackEvent(
            event = NativeSearchSortAndFilterClick(),
        )
    }

    /**
     * This banner click and the four after it each pass id as an eSpot name and name as
     * searchResultType, and all rely on the flag for the experiment id.
     */
    override fun criteoBannerClick(
        id: String?,
        name: String?,
    ) {
        trackEvent(
            NativeSearchCriteoBannerClickEvent(
                eSpotName = id,
                searchResultType = name,
            ),
        )
    }

    override fun commerceDisplayBannerClick(
        id: String?,
        name: String?,
    ) {
        trackEvent(
            NativeSearchCommerceBannerClickEvent(
                eSpotName = id,
                searchResultType = name,
            ),
        )
    }

    override fun announcementBannerClick(
        id: String?,
        name: String?,
    ) {
        trackEvent(
            NativeSearchPageClickEvent(
                espotName = id,
                searchResultType = name,
            ),
        )
    }

    override fun ingridProductClick(
        id: String?,
        name: String?,
    ) {
        trackEvent(
            NativeSearchIngridProductClickEvent(
                eSpotName = id,
                searchResultType = name,
            ),
        )
    }

    override fun sponseredAndCommerceDisplayClick(
        id: String?,
        name: String?,
    ) {
        trackEvent(
            NativeSearchSponseredCommerceDisplayClickEvent(
                espotName = id,
                searchResultType = name,
            ),
        )
    }

    override fun adSetCategoryClick(id: String?) {
        // Only the id is sent, as espotName, and it may be null.
        trackEvent(
            NativeSearchAdSetCategoryClickEvents(
                espotName = id,
            ),
        )
    }

    override fun buttonSliderClick(name: String?) {
        // The slider's name is sent as parsedParams.
        trackEvent(
            NativeSearchButtonSliderClickEvents(
                parsedParams = name,
            ),
        )
    }

    override fun tieredOfferCardComponentClick(name: String?) {
        // The offer card's name fills espotName.
        trackEvent(
            NativeSearchTieredOfferCardClickEvent(
                espotName = name,
            ),
        )
    }

    override fun productExcessSwatchItemUIClick(
        id: String?,
        name: String?,
        searchTerm: String,
    ) {
        // Excess-swatch clicks store id as extras while plain swatch clicks store it as
        // interactionName. Neither passes a provider.
        trackEvent(
            NativeSearchProductExcessSwatchItemUIClickEvent(
                extras = id,
                searchResultType = name,
                searchTerm = searchTerm,
            ),
        )
    }

    override fun productSwatchItemUIClick(
        id: String?,
        name: String?,
        searchTerm: String,
    ) {
        trackEvent(
            NativeSearchProductSwatchItemUIClickEvent(
                interactionName = id,
                searchResultType = name,
                searchTerm = searchTerm,
            ),
        )
    }

    override fun productItemUIClick(
        id: String?,
        name: String?,
        searchTerm: String,
        searchProvider: String,
    ) {
        // Unlike the swatch clicks, product tile clicks pass the caller's provider through for the
        // experiment id.
        trackEvent(
            event = NativeSearchProductItemUIClickEvent(
                extras = id,
                searchResultType = name,
                searchTerm = searchTerm,
                searchProvider = searchProvider,
            ),
            searchProvider = searchProvider,
        )
    }

    override fun nativeSearchFiltersLoaded() {
        trackEvent(
            NativeSearchFilterLoadedAnalyticsEvent(),
        )
    }

    override fun nativeSearchCategorySliderButtonClick(
        categoryName: String,
        plpRefine: String,
    ) {
        // Both strings are non-null and passed as they are, and the experiment id comes from the
        // flag.
        trackEvent(
            NativeSearchCategorySliderButtonClick(
                categoryName = categoryName,
                plpRefine = plpRefine,
            ),
        )
    }

    override fun adComponentBannerClicked(searchTerm: String?, displayName: String?) {
        // searchTerm fills espotName and displayName fills searchResultType. Both may be null.
        trackEvent(
            AdComponentBannerClickEvent(
                espotName = searchTerm,
                searchResultType = displayName,
            ),
        )
    }
}
