package com.eldalix.app.android.data.network.requests

import com.google.gson.annotations.SerializedName

/**
 * Warehouse details response.
 */
data class WarehouseDetailsResponseDto(@SerializedName("salesLocation") val warehouseDto: WarehouseDto)
