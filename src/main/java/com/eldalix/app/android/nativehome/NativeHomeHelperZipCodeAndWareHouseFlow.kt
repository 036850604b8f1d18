package com.eldalix.app.android.nativehome

import com.eldalix.app.model.warehouse.WarehouseModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Pairs each zip code with the id of the latest warehouse.
 */
fun Flow<String>.zipCodeAndWareHouseFlow(warehouseFlow: Flow<WarehouseModel>): Flow<Pair<String, Int?>> {
    // Emits nothing until both flows emit once, then re-pairs on each new value from either.
    return combine(this, warehouseFlow) { zipCode, warehouse ->
        Pair(zipCode, warehouse.warehouseId)
    }
}
