/*
 * Payment error envelope for kotlinx.serialization; every field has a default, so missing keys
 * decode without failing.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentErrorApiResponse(
    val action: String = "",
    val statusCode: Int = 0,
    val data: PaymentErrorData? = null
)
