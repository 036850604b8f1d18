/*
 * Serializable payment success response; data has no default, so decoding fails without it.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSuccessApiResponse(
    val action: String = "",
    val statusCode: Int = 0,
    val data: PaymentData
)
