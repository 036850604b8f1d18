/*
 * Turns taps on 2% Rewards media cards and quick actions into analytics events sent to the
 * injected Analytics tracker. Each report method builds an item name from a fixed prefix, a type
 * label and the given title, then wraps it in an event. Both event types are action-type navclick
 * events sent only to Adobe, and they differ only in their class.
 */
package com.eldalix.app.rewards.analytics

import android.content.Context
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.rewards.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RewardsAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    @ApplicationContext private val appContext: Context
) : RewardsAnalytics {

    /**
     * The same two-argument resource is used twice: the inner call combines the prefix with the
     * type, then the outer call combines that result with the title.
     */
    private fun getTwoPerRewardsItemName(type: String, title: String) =
        appContext.getString(
            R.string.analytics_x_pipe_y,
            appContext.getString(R.string.analytics_x_pipe_y, "2% Rewards", type),
            title
        )

    override fun reportTwoPerRewardsMediaCard(title: String) {
        getTwoPerRewardsItemName("Media Card", title)?.let {
            analytics.trackEvent(TwoPerRewardsMediaCard(it))
        }
    }

    override fun reportTwoPerRewardsQuickAction(title: String) {
        getTwoPerRewardsItemName("Quick Action", title)?.let {
            analytics.trackEvent(TwoPerRewardsQuickAction(it))
        }
    }

    /**
     * Each instance gets its own eventData map, whose only entry is the composed name under
     * navname.
     */
    data class TwoPerRewardsMediaCard(val itemName: String) : AnalyticsEvent {
        override var eventName: String = "navclick"
        override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        override var eventData: MutableMap<String, Any>? = mutableMapOf("navname" to itemName)
        override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    }

    data class TwoPerRewardsQuickAction(val itemName: String) : AnalyticsEvent {
        override var eventName: String = "navclick"
        override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
        override var eventData: MutableMap<String, Any>? = mutableMapOf("navname" to itemName)
        override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    }
}
