package com.eldalix.app.core.analytics

/**
 * The AnalyticsEvent Interface
 */
interface AnalyticsEvent {
    /**
     * The getEventName method
     * @return the event name
     */
    var eventName: String

    /**
     * The getEventData method
     * @return the data associated
     */
    var eventData: MutableMap<String, Any>?

    var analyticsProvider: List<AnalyticsProvider>?

    /**
     * This takes lists of subtypes, while the getters return plain lists that may be null.
     */
    var eventType: List<AnalyticsType>?

    /**
     * The Companion contains associating constant values
     */
    companion object {
        const val EXPERIMENT_IDS = "experimentIds"
    }
}
