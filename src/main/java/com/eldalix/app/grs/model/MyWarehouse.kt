/*
 * Serializable location id and pickup flag, each null when absent from decoded input.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class MyWarehouse(
    val locationId: String? = null,
    val isPickupEligible: Boolean? = null
)
