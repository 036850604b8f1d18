/*
 * Gson model for a cached "salesLocations" warehouse list, possibly null.
 */
package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

data class WarehouseListCacheDto (

    @field:SerializedName("salesLocations")
    val warehouseDTOs: List<WarehouseDto>?
)
