/*
 * Builds an action-type analytics event for a successful card operation, sent only to the Adobe
 * provider. The event name and data are fixed at construction from the PaymentAction chosen by the
 * helper.
 */
package com.eldalix.app.dmc.analytics.payments

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.dmc.data.model.PaymentAction

class PaymentSuccessEvent(paymentAction: PaymentAction) : AnalyticsEvent {
    /**
     * DEFAULT arrives here when the helper finds that the reported link state contradicts the
     * action, or when the action is DEFAULT itself.
     */
    override var eventName: String = when (paymentAction) {
        PaymentAction.LINKED -> "Manage My Card | Visa Card Add | Success"
        PaymentAction.UNLINKED -> "Manage My Card | Visa Card Remove | Success"
        PaymentAction.FETCH -> "Manage My Card | Visa Card Fetch | Success"
        PaymentAction.VALIDATION -> "Manage My Card | Visa Card Validation | Success"
        PaymentAction.DEFAULT -> "Manage My Card | Default | Error"
    }
    override var eventData: MutableMap<String, Any>? =
        mutableMapOf("action" to paymentAction.name.lowercase())
    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? =
        listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
