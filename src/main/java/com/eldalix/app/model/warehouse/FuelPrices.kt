/*
 * Serializable fuel prices, one optional string per grade, each defaulting to null when absent.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class FuelPrices(
    var premium: String? = null,
    var regular: String? = null,
    var clear: String? = null,
    var diesel: String? = null
)
