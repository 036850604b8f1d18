/*
 * Backs A/B testing with existing services: variant values are read straight from the
 * configuration source by key and type, and A/B events pass unchanged to the analytics tracker,
 * with no state kept here.
 */
package com.eldalix.app.common.abtest

import com.eldalix.app.core.abtest.AbTest
import com.eldalix.app.core.abtest.AbTestAnalyticsEvent
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject

class AbTestImpl @Inject constructor(
    val configuration: Configuration,
    val analytics: Analytics,
) : AbTest {
    override fun <T> getValue(
        key: String,
        classType: Class<T>,
    ): T? {
        return configuration.getValue(key, classType)
    }

    override fun trackAbEvent(event: AbTestAnalyticsEvent) {
        analytics.trackEvent(event)
    }
}
