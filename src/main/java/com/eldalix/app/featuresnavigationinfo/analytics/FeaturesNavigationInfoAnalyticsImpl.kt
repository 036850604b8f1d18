/*
 * Reports JSON parse failures by wrapping the exception in a JsonParseException event and passing
 * it to the injected Analytics tracker.
 */
package com.eldalix.app.featuresnavigationinfo.analytics

import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

internal class FeaturesNavigationInfoAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : FeaturesNavigationInfoAnalytics {
    override fun reportJsonParseException(exception: Exception) {
        analytics.trackEvent(JsonParseException(exception))
    }
}
