package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Analytics event fired for an error on the Check Nearby Warehouses page.
 *
 * | key             | value                                       |
 * |---|---|
 * | action          | error                                       |
 * | error           | {errorMessage, trimmed, or "NA" if empty}   |
 * | pageName        | Check Nearby Warehouses                     |
 * | pageType        | Product Detail                              |
 * | prodDetailType  | {prodDetailType}                            |
 * | abTestName      | PDP \| Share, List and Image Placement      |
 * | abTestExp       | {abTestExp}                                 |
 */
class CheckNearbyWarehouseErrorEvent(
    errorMessage: String,
    abTestExp: String,
    prodDetailType: String
) : AnalyticsEvent {
    override var eventName: String = "error"
    /**
     * Trimmed and defaulted the same way as the warehouse number: " Timeout " gives "Timeout", and
     * "" or "  " gives "NA". It stays above eventData because that initializer reads it during
     * construction.
     */
    private val resolvedError: String = errorMessage.trim().ifEmpty { "NA" }

    /**
     * Only the page identity, A/B test fields and prodDetailType are sent. No crumbs, URL or
     * product entries are included.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "error",
        "error" to resolvedError,
        "pageName" to "Check Nearby Warehouses",
        "pageType" to "Product Detail",
        "abTestName" to  "PDP | Share, List and Image Placement",
        "abTestExp" to  abTestExp,
        "prodDetailType" to  prodDetailType
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
