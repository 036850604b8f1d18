/*
 * Turns each category landing page interaction into one concrete AnalyticsEvent and sends it
 * through a single private trackEvent. Every public method passes its arguments straight into the
 * event constructor, sometimes under a different parameter name, then hands the new event to
 * trackEvent through also. trackEvent makes sure the event has an eventData map and adds an
 * experimentIds entry before passing the event to the shared Analytics instance. Methods that
 * receive a searchProvider forward it so it sets experimentIds; all other methods fall back to the
 * feature flag value.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.ui.featureflag.FeatureFlag
import java.util.Locale
import javax.inject.Inject

/**
 * The three collaborators are injected. featureFlag is read only inside trackEvent, as the
 * fallback search provider. analyticsDataHelper is read only by reportCategoryLandingPageLoad.
 */
class NativeCategoryLandingAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    private val featureFlag: FeatureFlag,
    private val analyticsDataHelper: AnalyticsDataHelper
) : NativeCategoryLandingAnalytics {

    /**
     * Takes no search provider, so trackEvent fills experimentIds from
     * featureFlag.searchProviderForClp.
     */
    override fun filterCategoryClick(categoryLink: String) {
        FilterCategoryClickEvent(categoryLink).also {
            trackEvent(it)
        }
    }


    /**
     * The nullable banner label goes into the event's espotName parameter. The category map and
     * facet names are passed along unchanged.
     */
    override fun reportAdComponentBannerClicked(
        campaignBannerLabel: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingAdComponentBannerClickEvent(
            espotName = campaignBannerLabel,
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The label is passed by position as the event's first constructor argument, and the remaining
     * values by name.
     */
    override fun reportAdSetCategoryClick(
        label: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingAdSetCategoryClickEvents(
            label,
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Takes no facet names, unlike the neighbouring ad set click. Only the label and the category
     * map reach the event.
     */
    override fun reportAdSetCategorySeeAllClick(
        facetLabelName: String?,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingAdSetCategorySeeAllClickEvents(
            facetLabelName,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Each add to cart method passes searchProvider twice: once into the event and once to
     * trackEvent. experimentIds then follows the provider given by the caller instead of the flag.
     * For example, "ProviderA" is tagged as "providera". The nullable pdpLinkLabel becomes the
     * event's queryString.
     */
    override fun reportAddToCartClick(
        pdpLinkLabel: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        NativeCategoryLandingAddToCartClick(
            queryString = pdpLinkLabel,
            categoryMap = categoryMap,
            facetNames =  facetNames,
            searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }

    }

    /**
     * Builds a NativeSearch error event that carries only the category map, with no label or
     * facets.
     */
    override fun reportAddToCartErrorMsg(categoryMap: MutableMap<String, String>) {
        NativeSearchAddToCartErrorMessageEvent(
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Works the same way as reportAddToCartClick. Only the event type differs, so the minus button
     * is reported separately.
     */
    override fun reportAddToCartMinusClick(
        pdpLinkLabel: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        NativeCategoryLandingAddToCartMinusClickEvent(
            queryString = pdpLinkLabel,
            categoryMap = categoryMap,
            facetNames =  facetNames,
            searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * Works the same way as the minus click, with the plus click event type and the caller's
     * search provider.
     */
    override fun reportAddToCartPlusClick(
        pdpLinkLabel: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        NativeCategoryLandingAddToCartPlusClickEvent(
            queryString = pdpLinkLabel,
            categoryMap = categoryMap,
            facetNames =  facetNames,
            searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * Works the same way as the other add to cart methods, with the trash click event type.
     */
    override fun reportAddToCartTrashClick(
        pdpLinkLabel: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>,
        searchProvider: String
    ) {
        NativeCategoryLandingAddToCartTrashClickEvent(
            queryString = pdpLinkLabel,
            categoryMap = categoryMap,
            facetNames =  facetNames,
            searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * The addKey flag is passed to the event as isAdd. Everything else, including the use of
     * searchProvider for experimentIds, matches the other add to cart methods.
     */
    override fun reportAddToCartTypedClick(
        pdpLinkLabel: String?,
        categoryMap: MutableMap<String, String>,
        addKey: Boolean,
        facetNames: List<String>,
        searchProvider: String
    ) {
        NativeCategoryLandingAddToCartTypedClickEvent(
            queryString = pdpLinkLabel,
            categoryMap = categoryMap,
            isAdd = addKey,
            facetNames =  facetNames,
            searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * The nullable pdpLinkLabel is stored as espotNameString. No category map or facets are sent.
     */
    override fun reportBulletDetailCardClick(pdpLinkLabel: String?) {
        NativeCategoryLandingBulletDetailCardClickEvent(
            espotNameString = pdpLinkLabel
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The facet name is passed into the event's buttonsJsonstring parameter without being changed
     * or parsed here.
     */
    override fun reportButtonSliderClick(facetName: String?) {
        NativeCategoryLandingButtonSliderClickEvents(
            buttonsJsonstring = facetName,
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The label goes into additionalData here. reportCLPCampaignSliderItemBtnClick instead passes
     * its label as espotName.
     */
    override fun reportCLPCampaignSliderBannerClick(
        label: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryCampaignBannerClick(
            additionalData = label,
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }


    /**
     * Same inputs as the banner click, but the label is mapped to espotName on a product item
     * click event.
     */
    override fun reportCLPCampaignSliderItemBtnClick(
        label: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryCampaignProductItemClick(
            espotName = label,
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The label is mapped to additionalData, the same way as the campaign banner click, but on a
     * header button event.
     */
    override fun reportCLPCampaignSliderBtnClick(
        label: String?,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryCampaignHeaderButtonClick(
            additionalData = label,
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Carries only the category map and facet names. The selected filters are reported separately
     * by reportCLPSearchFilterApplied.
     */
    override fun reportCLPFilterClick(
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingSearchFilterClick(
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * selectedFilters arrives already joined into one string and is passed through as is.
     */
    override fun reportCLPSearchFilterApplied(
        selectedFilters: String,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingFilterApplied(
            selectedFilters = selectedFilters,
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Same payload as the filter click, sent as a loaded event.
     */
    override fun reportCLPSearchFilterLoaded(
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingFilterLoaded(
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Uses a NativeSearch event type that carries only the category map.
     */
    override fun reportCLPSearchFiltersCleared(categoryMap: MutableMap<String, String>) {
        NativeSearchFiltersClearedAnalyticsEvent(
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Sends only the category map, with no facet names.
     */
    override fun reportCLPSortAndFilterClick(categoryMap: MutableMap<String, String>) {
        NativeCategoryLandingSearchSortAndFilterClick(
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Sends only the category map when the sort and filter page loads.
     */
    override fun reportCLPSortAndFilterPageLoaded(categoryMap: MutableMap<String, String>) {
        NativeCategoryLandingSortAndFilterLoaded(
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Sends only the category map for a video player click.
     */
    override fun reportCLPVideoComponentClick(categoryMap: MutableMap<String, String>) {
        NativeCategoryVideoPlayerClickEvent(
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The page load event collects the most fields. pageName is passed as sortBy, showSnackBar as
     * flag, statePageIndex as pageOffset and pageNumber as prodListNum. The category map allows
     * null values and is cast to Map<String, String>. Because of type erasure, this cast changes
     * only the static type and does not inspect the values.
     */
    override fun reportCategoryLandingPageLoad(
        clpAnalytics: String?,
        categoryMap: MutableMap<String, String?>,
        pageName: String?,
        facetNames: List<String>,
        showSnackBar: Boolean,
        searchProvider: String,
        statePageIndex: Int?,
        pageNumber: Int?
    ) {
        // lastVisitedPage is read from analyticsDataHelper when the event is built, so it reflects
        // the helper's state at the moment of this call.
        NativeCategoryLandingAnalyticsEvents(
            queryString = clpAnalytics,
            categoryMap = categoryMap as Map<String, String>,
            sortBy = pageName,
            facetNames = facetNames,
            flag = showSnackBar,
            searchProvider = searchProvider,
            pageOffset = statePageIndex,
            prodListNum = pageNumber,
            lastVisitedPage = analyticsDataHelper.getLastVisitedPage()
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * clpAnalytics is non-null here and is passed with the category map only.
     */
    override fun reportClpSectionSponseredAndCommerceDisplayClick(
        clpAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingClpSectionSponseredAndCommerceDisplayClick(
            clpAnalytics = clpAnalytics,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Takes the same two inputs as the sponsored display click but builds a commerce banner event.
     */
    override fun commerceDisplayBannerClick(
        clpAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingCommerceBannerClickEvent(
            clpAnalytics = clpAnalytics,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The nullable facetLabelList is passed as the event's properties. The nullable-valued map
     * gets the same unchecked cast as in the page load.
     */
    override fun reportLoadMoreClick(
        facetLabelList: String?,
        categoryMap: MutableMap<String, String?>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingSearchLoadMoreAnalyticsEvents(
            properties = facetLabelList,
            categoryMap = categoryMap as Map<String, String>,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The pill badge label is non-null. The category map is cast from String? values just as in
     * reportLoadMoreClick.
     */
    override fun reportNativeClpPillBadgeClick(
        pillBadgeLabel: String,
        categoryMap: MutableMap<String, String?>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingPillBadgeAnalyticsEvent(
            pillBadgeLabel = pillBadgeLabel,
            categoryMap = categoryMap as Map<String, String>,
            facetNames = facetNames,
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The search key becomes properties. This excess swatch variant takes a map with non-null
     * values and no facet names.
     */
    override fun reportProductExcessSwatchItemUIClick(
        searchKey: String?,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingProductExcessSwatchItemUIClick(
            properties = searchKey,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The product URL is passed as properties, and the map is cast from nullable values.
     */
    override fun reportProductItemUIClick(
        productUrl: String?,
        categoryMap: MutableMap<String, String?>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingProductItemUIClickEvent(
            properties = productUrl,
            categoryMap = categoryMap as Map<String, String>,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Like the excess swatch click, but it takes nullable map values, which need the cast, and it
     * includes facet names.
     */
    override fun reportProductSwatchItemUIClick(
        searchKey: String?,
        categoryMap: MutableMap<String, String?>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingProductSwatchItemUIClick(
            properties = searchKey,
            categoryMap = categoryMap as Map<String, String>,
            facetNames = facetNames,
        ).also {
            trackEvent(it)
        }
    }

    /**
     * pdpLinkLabel is passed as navigationParams. searchProvider goes both into the event and to
     * trackEvent, as in the add to cart methods.
     */
    override fun reportSelectOptionsClick(
            pdpLinkLabel: String?,
            categoryMap: MutableMap<String, String>,
            facetNames: List<String>,
            searchProvider: String
    ) {
        NativeCategoryLandingSelectOptionsClick(
                navigationParams = pdpLinkLabel,
                categoryMap = categoryMap,
                facetNames =  facetNames,
                searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * Same mapping as reportSelectOptionsClick, with the sign in for details event type.
     */
    override fun reportSignInForDetailsClick(
            pdpLinkLabel: String?,
            categoryMap: MutableMap<String, String>,
            facetNames: List<String>,
            searchProvider: String
    ) {
        NativeCategoryLandingSignInForDetailsClick(
                navigationParams = pdpLinkLabel,
                categoryMap = categoryMap,
                facetNames =  facetNames,
                searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * The nahAnalytics string and the category map are the only payload, as in the other tab
     * section component clicks.
     */
    override fun reportTabSectionAdMultiItemCarouselComponentClick(
        nahAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingTabAdMultiItemCarouselComponentClick(
            nahAnalytics = nahAnalytics,
            categoryMap = categoryMap,
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Same payload as the multi item carousel click, with the single item carousel event type.
     */
    override fun reportTabSectionSingleItemCarouselComponentClick(
        nahAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingTabSingleItemCarouselComponentClick(
            nahAnalytics = nahAnalytics,
            categoryMap = categoryMap,
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Uses clpAnalytics rather than nahAnalytics, like the CLP section version of this click.
     */
    override fun reportTabSectionSponseredAndCommerceDisplayClick(
        clpAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingTabSectionSponseredAndCommerceDisplayClick(
            clpAnalytics = clpAnalytics,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Sends nahAnalytics with the category map for a tab ad component.
     */
    override fun reportTabSectionTabAdComponentClick(
        nahAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingTabAdComponentClick(
            nahAnalytics = nahAnalytics,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Same payload as the tab ad component click, with the ad set event type.
     */
    override fun reportTabSectionTabAdSetAdComponentClick(
        nahAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingTabAdSetAdComponentClick(
            nahAnalytics = nahAnalytics,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Sends clpAnalytics with the category map when a tab is clicked.
     */
    override fun reportTabSectionTabClick(
        clpAnalytics: String,
        categoryMap: MutableMap<String, String>
    ) {
        NativeCategoryLandingTabSectionTabClick(
            clpAnalytics = clpAnalytics,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Sends only the clpAnalytics string as espotNameString, with no category context.
     */
    override fun reportTieredOfferCardItemClick(clpAnalytics: String) {
        NativeCategoryLandingTieredOfferCardEvents(
            espotNameString = clpAnalytics
        ).also {
            trackEvent(it)
        }
    }

    /**
     * The optional label is stored as extraInfo next to the required clpAnalytics string.
     */
    override fun reportImageWithLegendViewItemClick(clpAnalytics: String, label: String?) {
        NativeCategoryLandingImageWithLegendEvents(
            espotNameString = clpAnalytics,
            extraInfo = label
        ).also {
            trackEvent(it)
        }
    }

    /**
     * One of the few methods whose parameter name matches the event field name, espotNameString.
     */
    override fun textBuilderLinkClicked(
        espotNameString: String,
        categoryMap: MutableMap<String, String>,
        facetNames: List<String>
    ) {
        NativeCategoryLandingTextBuilderEvents(
            espotNameString = espotNameString,
            categoryMap = categoryMap,
            facetNames = facetNames
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Sends only the espot name string, with no map or facets.
     */
    override fun textSectionLinkClicked(espotNameString: String) {
        NativeCategoryLandingTextSectionEvents(
            espotNameString = espotNameString
        ).also {
            trackEvent(it)
        }
    }

    /**
     * Takes no arguments. The event is built with its defaults and still gets experimentIds from
     * the flag.
     */
    override fun nativeSearchPageFailureEvent() {
        NativeSearchPageFailureEvent().also {
            trackEvent(it)
        }
    }

    /**
     * The search provider passed in sets experimentIds, the same as for page loads and cart
     * actions.
     */
    override fun categoryRedirectAnalytics(
        redirectType: String,
        searchTerm: String,
        searchProvider: String
    ) {
        NativeCategoryPageRedirectAnalyticsEvents(
            redirectType = redirectType,
            searchTerm = searchTerm,
            searchProvider = searchProvider
        ).also {
            trackEvent(it, searchProvider)
        }
    }

    /**
     * Takes a read-only Map, unlike the other methods, so no cast is needed.
     */
    override fun sortOptionSelected(sortOption: String, categoryMap: Map<String, String>) {
        SortOptionSelectedEvent(
            sortOption = sortOption,
            categoryMap = categoryMap
        ).also {
            trackEvent(it)
        }
    }

    // Tags the event with lower-cased experiment ids, falling back to the CLP search provider flag.
    private fun trackEvent(event: AnalyticsEvent, searchProvider: String? = null) {
        // Creates an empty map only when none exists. Data already placed on the event is kept,
        // and only the experimentIds key is added or replaced.
        if (event.eventData == null) {
            event.eventData = mutableMapOf()
        }

        // The elvis operator falls back only on null: an empty provider string is kept and tagged
        // as empty. Locale.ROOT keeps the lowercasing independent of the device locale. For
        // example, a null provider with a flag value of "ABC" gives "abc".
        val experimentIds = (searchProvider
            ?: featureFlag.searchProviderForClp)
            .lowercase(Locale.ROOT)

        // eventData is nullable, so the safe call is still needed even though the branch above has
        // just filled it.
        event.eventData?.put("experimentIds", experimentIds)
        // The event is sent only after tagging, so experimentIds is included in what Analytics
        // receives.
        analytics.trackEvent(event)
    }
}
