/*
 * Builds an Adobe action event for an image-with-legend tap on the category landing page. Unlike
 * the other espot events here, espotclick is sent as the action entry in eventData rather than as
 * the event name.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingImageWithLegendEvents(
    espotNameString: String,
    extraInfo: String?
): AnalyticsEvent {
    override var eventName = "Native Category Landing Page"

    /**
     * A null extraInfo yields the page name Category | NA.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "espotclick",
        "espotName" to espotNameString,
        "pageName" to  "Category | ${extraInfo ?: "NA"}",
        "pageType" to "Category"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

}
