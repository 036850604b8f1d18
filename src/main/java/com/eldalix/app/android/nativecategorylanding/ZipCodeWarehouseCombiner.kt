/*
 * Pairs a zip code with the warehouse id from a warehouse model.
 */
package com.eldalix.app.android.nativecategorylanding

import com.eldalix.app.model.warehouse.WarehouseModel

internal class ZipCodeWarehouseCombiner {
    fun combine(zipCode: String, model: WarehouseModel) = zipCode to model.warehouseId
}
