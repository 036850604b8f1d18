/*
 * Pairs the user's zip code with the warehouse model's ID, zip first.
 */
package com.eldalix.app.android.categorylanding

import com.eldalix.app.model.warehouse.WarehouseModel

private fun zipCodeAndWarehouse(
    userZipCode: String,
    warehouseModel: WarehouseModel,
) = Pair(userZipCode, warehouseModel.warehouseId)
