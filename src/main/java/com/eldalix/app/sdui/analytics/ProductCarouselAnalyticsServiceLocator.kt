/*
 * Holds one process-wide ProductCarouselAnalytics for callers that cannot use injection.
 * getProductCarouselAnalytics returns null until registerProductCarouselAnalytics is called, and
 * each later registration replaces the previous one.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object ProductCarouselAnalyticsServiceLocator {
    private var productCarouselAnalytics: ProductCarouselAnalytics? = null

    fun registerProductCarouselAnalytics(impl: ProductCarouselAnalytics) {
        productCarouselAnalytics = impl
    }

    fun getProductCarouselAnalytics(): ProductCarouselAnalytics? = productCarouselAnalytics
}
