/*
 * Gson model for a "salesLocations" response, converted by toWarehouses.
 */
package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

data class WarehouseResponseDto (

    @field:SerializedName("salesLocations")
    val warehouseDtos: List<WarehouseDto>
)
