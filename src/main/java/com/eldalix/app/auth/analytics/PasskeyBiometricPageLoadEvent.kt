/*
 * Describes the page-load analytics record for the biometric prompt shown during passkey sign-in,
 * tagged for ANALYTICS_ADOBE as a state event.
 */
package com.eldalix.app.auth.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

class PasskeyBiometricPageLoadEvent : AnalyticsEvent {

    override var eventName: String = "pageload"

    /**
     * modalName names the biometric prompt and pageName names the passkey sign-in page beneath it,
     * so both are reported in one record.
     */
    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "pageload",
        "modalName" to "Sign In | Use Biometric login",
        "pageName" to "My Account | SignIn | Passkey",
        "pageType" to "Account"
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_STATE
    )
}
