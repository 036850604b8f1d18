package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Adds the Analytics event for category pills click.
 * @param categoryClicked the category that user has clicked/selected.
 * @param isCategoryPillSelected whether the clicked pill was already selected, so the click clears it.
 */
class CategoryPillsClickEvent(
    private val categoryClicked: String,
    private val isCategoryPillSelected: Boolean
) : AnalyticsEvent {
    override var eventName: String = "interactionclick"
    /**
     * Built once at construction, from the two constructor values. The action entry repeats
     * eventName.
     */
    override var eventData: MutableMap<String, Any>? = getCategoryPillsClickEventData()
    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    private fun getCategoryPillsClickEventData(): MutableMap<String, Any> {
        val eventData = mutableMapOf<String, Any>(
            "action" to "interactionclick",
            "pageName" to "Warehouse Savings",
            "pageType" to "Warehouse"
        )

        // An empty category leaves out interactionname, so the event carries only the action and
        // page fields.
        if (categoryClicked.isNotEmpty()) {
            // A trailing "X" marks a deselect, so clicking an already selected "Bakery" gives
            // "Category Pills | Bakery | X".
            if (isCategoryPillSelected) {
                eventData["interactionname"] = "Category Pills | $categoryClicked | X"
            } else {
                eventData["interactionname"] = "Category Pills | $categoryClicked"
            }
        }

        return eventData
    }
}
