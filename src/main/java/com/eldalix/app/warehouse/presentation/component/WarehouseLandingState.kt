/*
 * Holds the warehouse list and the current search text, both empty by default.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.model.warehouse.WarehouseModel

data class WarehouseLandingState(
    val wareHouses: List<WarehouseModel> = emptyList(),
    val searchQuery: String = ""
)
