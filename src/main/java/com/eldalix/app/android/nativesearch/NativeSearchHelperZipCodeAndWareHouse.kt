package com.eldalix.app.android.nativesearch

import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Pairs the zip code with the id of the given warehouse.
 */
internal fun zipCodeAndWareHouseFlow(zipCode: String, model: WarehouseModel): Pair<String, Int?> =
    Pair(zipCode, model.warehouseId)
