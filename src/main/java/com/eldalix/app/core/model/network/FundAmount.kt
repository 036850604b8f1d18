/*
 * Serializable currency and amount pair, where the amount falls back to 0.0 when absent.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class FundAmount(
    val currency: String?,
    val amount: Double? = 0.0
)
