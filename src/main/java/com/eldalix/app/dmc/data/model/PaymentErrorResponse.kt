/*
 * Payment error model without the Serializable annotation or defaults, so callers must supply
 * every field, including the action and the list of additional status messages.
 */
package com.eldalix.app.dmc.data.model

data class PaymentErrorResponse(
    val trackingId: String,
    val timestamp: String,
    val statusCode: Int,
    val responseCode: Int,
    val responseStatus: String,
    val responseMessage: String,
    val action: PaymentAction,
    val additionalStatusMessage: List<AdditionalStatusMessage>
)
