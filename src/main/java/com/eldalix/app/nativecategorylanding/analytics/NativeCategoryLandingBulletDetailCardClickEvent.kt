/*
 * Builds an Adobe espotclick action event for a card tap on the category landing page, carrying
 * fixed page values and the espot name passed to the constructor.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingBulletDetailCardClickEvent(
    espotNameString: String?
) : AnalyticsEvent {

    override var eventName: String = "espotclick"

    /**
     * A null espot name is sent as an empty string, so the espotName key is always present.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Native Category Landing Page",
        "pageType" to "Category",
        "espotName" to  espotNameString.orEmpty()
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
