/*
 * Builds an Adobe navclick action event for the category landing page, starting from fixed page
 * fields and merging in entries parsed from a button JSON string during construction.
 */
package com.eldalix.app.nativecategorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class NativeCategoryLandingButtonSliderClickEvents(
    buttonsJsonstring: String?
) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Native Category Landing Page",
        "pageType" to "Category"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * This runs after eventData is set, so parsed pageName or pageType keys replace the fixed
     * ones; null input is parsed as an empty string.
     */
    init {
        eventData?.putAll(parseStringToMapForCategoryButtons(buttonsJsonstring.orEmpty()))
    }
}
