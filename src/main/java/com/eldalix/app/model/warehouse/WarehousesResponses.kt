/*
 * Serializable wrapper whose warehouses list is read from and written under the serialized key
 * salesLocations.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WarehousesResponses(
    @SerialName("salesLocations")
    val warehouses: List<WarehouseModel>,
)
