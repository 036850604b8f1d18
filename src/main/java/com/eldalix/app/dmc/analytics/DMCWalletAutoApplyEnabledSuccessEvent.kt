/*
 * Describes one analytics event that reports a UI message shown on the wallet settings page,
 * routed only to the Adobe provider as an action.
 */
package com.eldalix.app.dmc.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class DMCWalletAutoApplyEnabledSuccessEvent(var message: String) : AnalyticsEvent {
    override var eventName: String = "uimsg"

    /**
     * Built once at construction, so reassigning message later leaves the uimsg entry in this map
     * unchanged.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        Pair("uimsg", message),
        Pair("pageName", "My Account | Wallet Settings"),
        Pair("pageType", "Account")
    )

    override var analyticsProvider: List<AnalyticsProvider>? =
        listOf(
            AnalyticsProvider.ANALYTICS_ADOBE,
        )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION,
    )
}
