/*
 * Serializable wrapper around ErrorContext; context has no default, so decoding needs that key.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentErrorData(
    val context: ErrorContext
)
