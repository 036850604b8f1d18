/*
 * Serializable cake order result; none of the four fields has a default, so JSON missing any of
 * them fails to decode.
 */
package com.eldalix.app.warehouse.warehousecakeorder.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CakeOrderResponse(
    val status:String,
    val orderId:String,
    val errorMessage:String,
    val traceId:String,
) {
}
