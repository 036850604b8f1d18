package com.eldalix.app.warehouse.warehouselocator.presentation.component

import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Defaults describe an empty warehouse list and a blank search query.
 */
data class WarehouseLandingState(
    val wareHouses: List<WarehouseModel> = emptyList(),
    val searchQuery: String = ""
)
