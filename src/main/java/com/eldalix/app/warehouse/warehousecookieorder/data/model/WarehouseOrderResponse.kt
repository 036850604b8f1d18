/*
 * Serializable order result carrying status, order id, error message and trace id as strings with
 * no defaults, so each must be present when decoding.
 */
package com.eldalix.app.warehouse.warehousecookieorder.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseOrderResponse(
    val status: String,
    val orderId: String,
    val errorMessage: String,
    val traceId: String
)
