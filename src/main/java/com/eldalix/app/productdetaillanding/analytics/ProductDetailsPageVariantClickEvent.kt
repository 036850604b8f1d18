/*
 * Builds the Adobe action payload for a variant tile click, composing the interaction name from
 * the trimmed variant type and title. Unlike the image and share events, it also carries the two
 * breadcrumb strings passed in.
 */
package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * User clicked a Variant tile on PDP.
 *
 * Blank variant type or title is reported as "NA".
 */
class ProductDetailsPageVariantClickEvent(
    productID: String,
    variantType: String,
    variantTitle: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    abTestExp: String
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Whitespace-only input counts as blank: "  " trims to "" and becomes "NA", while non-blank
     * values are reported trimmed.
     */
    private val resolvedVariantType = variantType.trim().ifEmpty { "NA" }
    private val resolvedVariantTitle = variantTitle.trim().ifEmpty { "NA" }
    /**
     * For type "Color" and title " Red " this yields "Product Detail | Color | Red"; with both
     * blank it yields "Product Detail | NA | NA".
     */
    private val interactionName = "Product Detail | $resolvedVariantType | $resolvedVariantTitle"
    /**
     * The private values must stay declared above this map, because property initializers run in
     * declaration order and this map reads interactionName.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "interactionclick",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "interactionname" to interactionName,
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "pageCrumbs" to pageCrumbs,
        "pageCrumbsTop" to pageCrumbsTop
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
