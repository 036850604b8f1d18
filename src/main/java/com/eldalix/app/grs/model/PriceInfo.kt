/*
 * Holds an optional currency code, null when absent from serialized input.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceInfo(
    val currencyCode: String? = null,
)
