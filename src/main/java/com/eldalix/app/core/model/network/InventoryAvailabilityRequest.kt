/*
 * Serializable request body carrying distribution centers and item numbers, plus a selected
 * warehouse that callers may omit because it has a default.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class InventoryAvailabilityRequest(
    val selectedWarehouse: String = "",
    val distributionCenters: List<String>,
    val itemNumbers: List<String>
) : BaseRequest()
