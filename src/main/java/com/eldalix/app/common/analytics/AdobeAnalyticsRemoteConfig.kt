/*
 * Reports rollout phases of Adobe edge analytics from remote configuration. The flags object is
 * fetched on the first phase check and reused after that. If the lookup returns null, every phase
 * reports false, and phase 1 follows isEdgeEventEnabled.
 */
package com.eldalix.app.common.analytics

import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject

class AdobeAnalyticsRemoteConfig @Inject constructor(
    private val configuration: Configuration,
) {
    private val adobeAnalyticsFlag: AdobeAnalyticsRemoteConfigFlags? by lazy {
        configuration.getValue(
            "adobe_analytics_edge_config",
            AdobeAnalyticsRemoteConfigFlags::class.java,
        )
    }
    fun isPhase1(): Boolean {
        return adobeAnalyticsFlag?.isEdgeEventEnabled == true
    }
    fun isPhase2(): Boolean {
        return adobeAnalyticsFlag?.phase2 == true
    }
    fun isPhase3(): Boolean {
        return adobeAnalyticsFlag?.phase3 == true
    }
}
