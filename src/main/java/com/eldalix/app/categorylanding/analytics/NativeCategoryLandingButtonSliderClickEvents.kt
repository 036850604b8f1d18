package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Represents button slider click events for analytics tracking in native category pages.
 *
 * @param sliderData Serialized button data, parsed into analytics attributes.
 */
class NativeCategoryLandingButtonSliderClickEvents(
    sliderData: String?,
) : AnalyticsEvent {

    override var eventName: String = "navclick"
    /** Flat analytics map from [sliderData] via [parseStringToMapForCategoryButtons], plus page keys. */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "pageName" to "Native Category Landing Page",
        "pageType" to "Category",
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE,
    )
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    /**
     * Runs after the eventData initializer, so parsed pageName or pageType keys replace the fixed
     * page values. A null sliderData is parsed as an empty string.
     */
    init {
        // Merge parsed slider/button string into eventData
        eventData?.putAll(
            parseStringToMapForCategoryButtons(
                sliderData ?: "",
            ),
        )
    }
}
