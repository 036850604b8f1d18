/*
 * Declares a fluent builder for analytics parameters: every append method returns an
 * AnalyticsBuilder, so calls can be chained, and build() ends the chain by producing a single
 * String. The interface also extends AnalyticsParam. The several espot variants take the same
 * identifying fields (id, title, subtitle, location, text) and differ only in their optional
 * extras.
 */
package com.eldalix.app.sdui.contentstack.analytics

import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum

interface AnalyticsBuilder : AnalyticsParam {
    /**
     * When a caller leaves them out, url and extra default to an empty string and the event type
     * defaults to DefaultAnalyticsEventType.
     */
    fun appendEspotAnalytics(
        espotId: Int?,
        title: String?,
        subtitle: String?,
        location: String?,
        text: String?,
        url: String? = "",
        analyticsEventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType,
        extra: String? = ""
    ): AnalyticsBuilder
    fun appendSegmentBasedEntryAnalytics(segment: String?): AnalyticsBuilder
    fun appendAdButlerId(adButlerId: String?): AnalyticsBuilder
    fun appendExt(ext: Boolean?): AnalyticsBuilder
    fun appendFilter(filter: String, enabled: Boolean): AnalyticsBuilder
    fun appendProducts(products: List<Map<String, Any>>): AnalyticsBuilder
    fun appendProductId(products: String?): AnalyticsBuilder
    fun appendAddToCartProduct(products: Map<String, Any>): AnalyticsBuilder
    fun appendSearchResults(totalResults: String): AnalyticsBuilder
    fun appendSortBy(sortBy: String): AnalyticsBuilder
    fun appendCategoryClick(category: String?): AnalyticsBuilder
    fun appendButtonSlider(buttonNo: String?): AnalyticsBuilder
    fun appendSortItemResults(sortItemResults: String): AnalyticsBuilder
    fun appendClpProductIDForProductUI(productId: String): AnalyticsBuilder
    fun appendClpProductIDForSignIn(productId: String): AnalyticsBuilder
    fun appendClpProductIDForSelectOptions(productId: String): AnalyticsBuilder
    fun appendProductIDForProductUI(productId: String): AnalyticsBuilder
    fun appendProductIDForSelectOptions(productId: String): AnalyticsBuilder
    fun appendProductIDForSignIn(productId: String): AnalyticsBuilder
    fun appendProductIDForSwatches(productId: String): AnalyticsBuilder
    /**
     * Here url is required and has no default, and this variant takes no event type.
     */
    fun appendEspotAnalyticsTabSection(
        espotId: Int?,
        title: String?,
        subtitle: String?,
        location: String?,
        text: String?,
        url: String?
    ): AnalyticsBuilder
    /**
     * Apart from the base espot method, this is the only espot variant that accepts an event type.
     * It has no url parameter.
     */
    fun appendEspotAnalyticsSeeAll(
        espotId: Int?,
        title: String?,
        subtitle: String?,
        location: String?,
        text: String?,
        analyticsEventType: SDUIComponentTypeEnum = SDUIComponentTypeEnum.DefaultAnalyticsEventType,
    ): AnalyticsBuilder
    fun appendEspotAnalyticsAddToCart(
        espotId: Int?,
        title: String?,
        subtitle: String?,
        location: String?,
        text: String?,
    ): AnalyticsBuilder
    fun appendEspotAnalyticsSearch(
        espotId: Int?,
        title: String?,
        subtitle: String?,
        location: String?,
        text: String?,
    ): AnalyticsBuilder
    fun appendSwatches(): AnalyticsBuilder
    /**
     * fromPlps defaults to false, so callers must opt in explicitly.
     */
    fun appendUrl(
        value: String?,
        fromPlps: Boolean = false,
    ): AnalyticsBuilder

    /**
     * This is the only member that does not return the builder, so it must be called last.
     */
    fun build(): String
}
