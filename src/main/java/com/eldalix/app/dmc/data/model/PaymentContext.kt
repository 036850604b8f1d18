/*
 * Payment message metadata; every field has a default, so decoding tolerates missing keys and
 * leaves statusMessage null.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentContext(
    val messageName: String = "",
    val trackingId: String = "",
    val timestamp: String = "",
    val sendingApplication: String = "",
    val statusMessage: PaymentStatusMessage? = null
)
