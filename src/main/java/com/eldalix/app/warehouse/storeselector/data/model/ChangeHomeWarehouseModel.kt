/*
 * Mutable holder pairing a warehouse with optional current hours and a distance text, all
 * defaulted so it can be built empty.
 */
package com.eldalix.app.warehouse.storeselector.data.model

import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.WarehouseModel

data class ChangeHomeWarehouseModel(
    var warehouse: WarehouseModel = WarehouseModel(),
    var warehouseHoursDetails: CurrentHoursResult? = null,
    var distanceInfo: String = ""
)
