/*
 * Builds an Adobe action event whose event name is the redirect type passed in. Its data carries
 * the search term and provider, and the init block adds two keys only for one redirect type.
 */
package com.eldalix.app.categorylanding.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

/**
 * Native category page redirect analytics events.
 */
class NativeCategoryPageRedirectAnalyticsEvents(
    redirectType: String,
    searchTerm: String,
    searchProvider: String
) : AnalyticsEvent {
    override var eventName: String = redirectType

    override var eventData: MutableMap<String, Any>? =
        mutableMapOf<String, Any>(
            "searchterm" to searchTerm,
            "searchProvider" to searchProvider
        )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)

    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)

    init {
        if (redirectType == "sRedirect") {
            // Property initializers run before init, so eventData already holds both search keys
            // here. The safe call is needed because the property is declared nullable.
            eventData?.apply {
                // Only the exact, case-sensitive value "sRedirect" reaches this line, and
                // "searches" is sent as the string "1". Any other redirect type sends just
                // searchterm and searchProvider.
                putAll(mapOf("searchResultType" to "Redirected Search Results", "searches" to "1"))
            }
        }
    }
}
