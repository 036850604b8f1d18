/*
 * Serializable payment status; absent fields decode to a null code and empty strings.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatusMessage(
    val code: Int? = null,
    val status: String = "",
    val message: String = ""
)
