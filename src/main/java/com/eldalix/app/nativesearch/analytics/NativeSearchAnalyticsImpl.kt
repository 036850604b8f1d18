/*
 * Implements NativeSearchAnalytics by turning each UI callback's arguments into an event object
 * and handing it to Analytics. Almost every method goes through trackEvent. trackEvent makes sure
 * the event has a data map and adds "experimentIds", the lowercased search provider, taken from
 * the caller or else from the feature flag. fulfillmentInfoIconClick and
 * nativeSearchPageFailureEvent call analytics.trackEvent directly, so their events get no
 * experimentIds. The page-load and zero-result events also record the last visited page from
 * analyticsDataHelper at the moment they are built.
 */
package com.eldalix.app.nativesearch.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.grs.config.GrsFeatureFlagImpl

import javax.inject.Inject

/**
 * Injected collaborators: analytics is the event sink, featureFlagImpl supplies the search
 * provider, and analyticsDataHelper supplies the last visited page.
 */
class NativeSearchAnalyticsImpl @Inject constructor(
    val analytics: Analytics,
    val featureFlagImpl: GrsFeatureFlagImpl,
    val analyticsDataHelper: AnalyticsDataHelper,
) : NativeSearchAnalytics {
    /**
     * Changes the event's data in place before sending it. A provider of "Foo" is written as
     * experimentIds "foo", replacing any experimentIds value the event already set.
     */
    private fun trackEvent(event: AnalyticsEvent, searchProvider: String? = null) {
        // eventData is nullable on AnalyticsEvent, so a missing map is replaced before the put
        // below.
        if (event.eventData == null) {
            event.eventData = mutableMapOf()
        }
        // Only productItemUIClick, signInForDetailsClick and nativeSearchPageSearchRedirected pass
        // searchProvider; every other call leaves it null and falls back to getSearchProvider().
        val provider = searchProvider ?: featureFlagImpl.getSearchProvider()
        event.eventData?.put("experimentIds", provider.lowercase())
        analytics.trackEvent(event)
    }

    override fun adSetCategoryClick(categoryName: String?) {
        trackEvent(NativeSearchAdSetCategoryClickEvents(categoryName))
    }

    override fun announcementBannerClick(bannerName: String?, bannerLink: String?) {
        trackEvent(NativeSearchPageClickEvent(bannerName, bannerLink))
    }

    override fun buttonSliderClick(sliderName: String?) {
        trackEvent(NativeSearchButtonSliderClickEvents(sliderName))
    }

    override fun reportSortAndFilterClick() {
        trackEvent(NativeSearchSortAndFilterClick())
    }

    override fun nativeSearchVideoComponentClick() {
        trackEvent(NativeSearchVideoPlayerClickEvent())
    }

    override fun nativeSearchFilterClick() {
        trackEvent(NativeSearchFilterClickAnalyticsEvent())
    }

    override fun nativeSearchFilterCategoryClickedApplied(selectedFiltersAnalytics: String) {
        trackEvent(NativeSearchFilterCategoryClickAnalyticsEvent(selectedFiltersAnalytics))
    }

    override fun nativeSearchFilterApplied(
        selectedFiltersAnalytics: String,
        filterName: String?,
        filterValue: String?,
    ) {
        trackEvent(
            NativeSearchFilterAppliedAnalyticsEvent(
                selectedFiltersAnalytics,
                filterName,
                filterValue
            )
        )
    }

    override fun nativeSearchFiltersCleared() {
        trackEvent(NativeSearchFiltersClearedAnalyticsEvent())
    }

    override fun nativeSearchFiltersLoaded() {
        trackEvent(NativeSearchFilterLoadedAnalyticsEvent())
    }

    override fun nativeSearchPageLoad(
        pageName: String?,
        pageType:String?,
        searchTerm: String,
        searchProvider: String,
        sortBy: String,
        fullUrl: String,
        isFiltered: Boolean,
        isPaginated: Boolean,
        pageNumber: Int,
        resultCount: Int,
        searchType: String,
    ) {

        // searchProvider is passed only to the event constructor; trackEvent's second argument
        // keeps its default, so experimentIds here comes from the feature flag.
        trackEvent(NativeSearchPageLoadAnalyticsEvents(
            pageName,
            pageType,
            searchTerm,
            searchProvider,
            sortBy,
            fullUrl,
            isFiltered,
            isPaginated,
            pageNumber,
            resultCount,
            searchType,
            analyticsDataHelper.getLastVisitedPage()
        ))
    }

    override fun nativeSearchPageLoadDeepLink(
        pageName: String?,
        pageType:String?,
        searchTerm: String,
        deepLinkQuery: String,
        searchProvider: String,
    ) {
        // As with nativeSearchPageLoad, the deep-link query string is passed through unparsed and
        // the last visited page is read at call time.
        trackEvent(NativeSearchPageLoadDeepLinkAnalyticsEvents(
            pageName,
            pageType,
            searchTerm,
            deepLinkQuery,
            searchProvider,
            analyticsDataHelper.getLastVisitedPage()
        ))
    }

    override fun nativeSearchPageZeroSearchResults(
        pageName: String?,
        searchTerm: String,
        searchProvider: String,
        isSpellChecked: Boolean,
        pageNumber: Int,
        resultCount: Int,
    ) {
        // isSpellChecked, pageNumber and resultCount are forwarded as given; no check is made that
        // resultCount is zero.
        trackEvent(NativeSearchPageZeroSearchAnalyticsEvents(
            pageName,
            searchTerm,
            searchProvider,
            isSpellChecked,
            pageNumber,
            resultCount,
            analyticsDataHelper.getLastVisitedPage()
        ))
    }

    override fun criteoBannerClick(bannerName: String?, bannerLink: String?) {
        trackEvent(
            NativeSearchCriteoBannerClickEvent(
                bannerName,
                bannerLink
            )
        )
    }

    override fun sponsoredAndCommerceDisplayClick(bannerName: String?, bannerLink: String?) {
        trackEvent(
            NativeSearchSponseredCommerceDisplayClickEvent(
                bannerName,
                bannerLink
            )
        )
    }

    override fun commerceDisplayBannerClick(bannerName: String?, bannerLink: String?) {
        trackEvent(
            NativeSearchCommerceBannerClickEvent(
                bannerName,
                bannerLink
            )
        )
    }

    override fun adComponentBannerClicked(bannerName: String?, bannerLink: String?) {
        trackEvent(
            AdComponentBannerClickEvent(
                bannerName,
                bannerLink
            )
        )
    }

    override fun nativeSearchPillBadgeClick(
        pillBadgeLabel: String,
        pillBadgeValue: String?,
        searchTerm: String
    ) {
        // The event takes featureFlagImpl.searchProvider as an argument, while experimentIds is
        // still filled from getSearchProvider() inside trackEvent.
        trackEvent(
            NativeSearchPillBadgeAnalyticsEvent(
                pillBadgeLabel,
                pillBadgeValue,
                searchTerm,
                featureFlagImpl.searchProvider
            )
        )
    }

    override fun nativeSearchLoadMoreClick(loadMoreLabel: String?, loadMoreLink: String?) {
        trackEvent(NativeSearchLoadMoreClickEvent(loadMoreLabel, loadMoreLink))
    }

    override fun selectOptionsClick(productId: String?, partNumber: String?, searchTerm: String) {
        trackEvent(
            NativeSearchSelectOptionsEvent(
                productId,
                partNumber,
                searchTerm,
                featureFlagImpl.searchProvider
            )
        )
    }

    override fun nativeSearchBulletDetailCardClick(espotName: String?) {
        trackEvent(NativeSearchBulletDetailCardClickEvent(espotName))
    }

    override fun tieredOfferCardComponentClick(offerName: String?) {
        trackEvent(NativeSearchTieredOfferCardClickEvent(offerName))
    }

    /**
     * The same provider goes to the event and to trackEvent, so the event and its experimentIds
     * get the same provider value.
     */
    override fun productItemUIClick(productId: String?, partNumber: String?, searchTerm: String, searchProvider: String) {
        trackEvent(
            NativeSearchProductItemUIClickEvent(productId, partNumber, searchTerm, searchProvider),
            searchProvider
        )
    }

    override fun productExcessSwatchItemUIClick(productId: String?, partNumber: String?, searchTerm: String) {
        trackEvent(
            NativeSearchProductExcessSwatchItemUIClickEvent(
                productId,
                partNumber,
                searchTerm
            )
        )
    }

    override fun productSwatchItemUIClick(productId: String?, partNumber: String?, searchTerm: String) {
        trackEvent(
            NativeSearchProductSwatchItemUIClickEvent(
                productId,
                partNumber,
                searchTerm
            )
        )
    }

    override fun addToCartClick(productId: String?, partNumber: String?, sku: String?) {
        trackEvent(
            NativeSearchAddToCartClickEvent(
                productId,
                partNumber,
                sku,
                featureFlagImpl.searchProvider
            )
        )
    }

    override fun addToCartPlusClick(productId: String?, partNumber: String?, searchTerm: String) {
        trackEvent(
            NativeSearchAddToCartPlusClickEvent(
                productId,
                partNumber,
                searchTerm,
                featureFlagImpl.searchProvider
            )
        )
    }

    override fun addToCartMinusClick(productId: String?, partNumber: String?, searchTerm: String) {
        trackEvent(
            NativeSearchAddToCartMinusClickEvent(
                productId,
                partNumber,
                searchTerm,
                featureFlagImpl.searchProvider
            )
        )
    }

    override fun addToCartTrashClick(productId: String?, partNumber: String?, searchTerm: String) {
        trackEvent(
            NativeSearchAddToCartTrashClickEvent(
                productId,
                partNumber,
                searchTerm,
                featureFlagImpl.searchProvider
            )
        )
    }

    /**
     * isTyped and isSuggested are forwarded as given, so the event records how the quantity was
     * entered.
     */
    override fun addToCartTypedClick(productId: String?, partNumber: String?, searchTerm: String,isTyped: Boolean,isSuggested: Boolean) {
        trackEvent(
            NativeSearchAddToCartTypedClickEvent(
                productId,
                partNumber,
                searchTerm,
                isTyped,
                isSuggested,
                featureFlagImpl.searchProvider
            )
        )
    }

    override fun addToCartErrorMessage(errorMessage: String?) {
        trackEvent(
            NativeSearchAddToCartErrorMessageEvent(errorMessage)
        )
    }

    override fun ingridProductClick(productId: String?, partNumber: String?) {
        trackEvent(
            NativeSearchIngridProductClickEvent(
                productId,
                partNumber,
                featureFlagImpl.searchProvider
            )
        )
    }

    override fun signInForDetailsClick(
        productId: String?,
        partNumber: String?,
        searchTerm: String,
        searchProvider: String
    ) {
        // Like productItemUIClick, the caller's provider overrides the feature flag for
        // experimentIds.
        trackEvent(
            NativeSearchSignInForDetailsEvent(
                productId,
                partNumber,
                searchTerm,
                searchProvider
            ), searchProvider
        )
    }

    override fun fulfillmentInfoIconClick() {
        // Skips trackEvent, so no experimentIds key is added to this event.
        analytics.trackEvent(FulfillmentDisclaimerInfoIconClickEvent())
    }

    override fun nativeSearchPageFailureEvent(hasFailed: Boolean) {
        // Also skips trackEvent and is sent without experimentIds.
        analytics.trackEvent(NativeSearchPageFailureAnalyticsEvents(hasFailed))
    }

    override fun reportCategoryButtonQuickFilterClickEvent(categoryName: String) {
        trackEvent(NativeSearchCategoryButtonQuickFilterClickEvent(categoryName))
    }

    override fun nativeSearchPageSearchRedirected(
        redirectedFrom: String?,
        searchTerm: String,
        searchProvider: String
    ) {
        // The redirect source may be null; the caller's provider is used for experimentIds.
        trackEvent(NativeSearchRedirectedSearchAnalyticsEvents(redirectedFrom, searchTerm, searchProvider), searchProvider)
    }

    override fun crossLinkSearchRedirectAnalytics(searchTerm: String) {
        // The event gets the flag's provider directly because this method takes no provider
        // argument.
        trackEvent(
            CrossLinkSearchRedirectAnalyticsEvents(searchTerm, featureFlagImpl.searchProvider)
        )
    }
}
