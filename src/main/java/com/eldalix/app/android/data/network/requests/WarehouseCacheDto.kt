package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Warehouse details for caching.
 */
data class WarehouseCacheDto(@SerializedName("salesLocation") val warehouseDto: WarehouseDto?)
