/*
 * Turns payment success and error responses into analytics events and passes them to the injected
 * Analytics tracker. A success response is first reduced to a PaymentAction by checking its action
 * against the reported card link state, then wrapped in a PaymentSuccessEvent. An error's action
 * goes straight into a PaymentErrorEvent.
 */
package com.eldalix.app.dmc.analytics.payments

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.dmc.data.model.PaymentAction
import com.eldalix.app.dmc.data.model.PaymentErrorResponse
import com.eldalix.app.dmc.data.model.PaymentSuccessResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaymentAnalyticsHelperImpl @Inject constructor(
    private val analytics: Analytics
) : PaymentAnalyticsHelper {

    // Falls back to DEFAULT when the reported link state does not match the action.
    private fun PaymentSuccessResponse.determinePaymentAction(): PaymentAction {
        return when (this.action) {
            // Example: action LINKED with isCCLinked false becomes DEFAULT, so the Default success
            // event name is logged instead of the card-add one.
            PaymentAction.LINKED -> if (this.isCCLinked) PaymentAction.LINKED else PaymentAction.DEFAULT
            PaymentAction.UNLINKED -> if (!this.isCCLinked) PaymentAction.UNLINKED else PaymentAction.DEFAULT
            PaymentAction.VALIDATION -> PaymentAction.VALIDATION
            PaymentAction.FETCH -> PaymentAction.FETCH
            else -> PaymentAction.DEFAULT
        }
    }

    override suspend fun trackPaymentSuccess(paymentResponse: PaymentSuccessResponse) {
        val paymentAction = paymentResponse.determinePaymentAction()
        analytics.trackEvent(PaymentSuccessEvent(paymentAction))
    }

    override suspend fun trackPaymentError(error: PaymentErrorResponse) {
        // No link-state check happens here, so the error's action is logged exactly as reported.
        analytics.trackEvent(PaymentErrorEvent(error.action))
    }
}
