/*
 * Pairs a zip code with the given model's warehouse id, with the zip code first.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.model.warehouse.WarehouseModel

internal class ZipCodeAndWarehouseMapper {

    suspend operator fun invoke(
        zipCode: String,
        model: WarehouseModel
    ) = Pair(zipCode, model.warehouseId)
}
