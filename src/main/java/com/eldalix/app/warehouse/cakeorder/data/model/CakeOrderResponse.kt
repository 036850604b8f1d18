/*
 * Kotlinx.serialization model for a cake order result, carrying status, order ID, error message
 * and trace ID.
 */
package com.eldalix.app.warehouse.cakeorder.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is non-null with no default, so decoding fails when any key is absent.
 */
@Serializable
data class CakeOrderResponse(
    @SerialName("status")
    val status: String,
    @SerialName("orderId")
    val orderId: String,
    @SerialName("errorMessage")
    val errorMessage: String,
    @SerialName("traceId")
    val traceId: String
) {
}
