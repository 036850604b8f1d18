/*
 * Records a tap on the supply chain disclosure link under My Account as a fixed "navclick" action
 * event for one analytics provider, carrying a menu path plus page name and type.
 */
package com.eldalix.app.account.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

@StabilityInferred(parameters = 0)
class CardWithLinksSupplyChainDisclosureClickEvent : AnalyticsEvent {
    override var eventName: String = "navclick"
    /**
     * navname lists menu levels from section to item, separated by " | ". Each instance builds its
     * own map, so editing one instance's data leaves the others unchanged.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "navname" to "My Account | About | Supply Chain Disclosure",
        "pageName" to "My Account",
        "pageType" to "Account"
    )
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
