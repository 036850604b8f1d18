package com.eldalix.app.warehouse.warehouselocator.presentation.component

import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Defaults describe an empty warehouse list and a blank search query. isLoading and error follow
 * the last repository response (WarehouseMapViewModel sets them).
 */
data class WarehouseLandingState(
    val wareHouses: List<WarehouseModel> = emptyList(),
    val searchQuery: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val filterList: List<FilterModel> = emptyList()
)
