/*
 * Builds an action-type analytics event for a failed card operation, sent only to the Adobe
 * provider. The event name and data are fixed at construction from the given PaymentAction.
 */
package com.eldalix.app.dmc.analytics.payments

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.dmc.data.model.PaymentAction

class PaymentErrorEvent(paymentAction: PaymentAction) : AnalyticsEvent {
    /**
     * This when has no else branch, so adding a PaymentAction value stops compilation until it
     * gets a name here.
     */
    override var eventName: String = when (paymentAction) {
        PaymentAction.LINKED -> "Manage My Card | Visa Card Add | Error"
        PaymentAction.UNLINKED -> "Manage My Card | Visa Card Remove | Error"
        PaymentAction.FETCH -> "Manage My Card | Visa Card Fetch | Error"
        PaymentAction.VALIDATION -> "Manage My Card | Visa Card Validation | Error"
        PaymentAction.DEFAULT -> "Manage My Card | Unknown | Error"
    }
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("action" to paymentAction.name.lowercase())
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
