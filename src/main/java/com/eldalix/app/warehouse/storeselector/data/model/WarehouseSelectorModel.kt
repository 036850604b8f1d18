/*
 * Bundles one home warehouse with its regular and executive hours results, gas prices and a
 * home-warehouse update flag.
 */
package com.eldalix.app.warehouse.storeselector.data.model

import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Every property has a default, so it can be built with no arguments, and both hours results stay
 * null until assigned.
 */
data class WarehouseSelectorModel (
    var homeWarehouse: WarehouseModel = WarehouseModel(),
    var warehouseHoursDetails: CurrentHoursResult? = null,
    var executiveHoursDetails: CurrentHoursResult? = null,
    var gasPriceModel : GasPriceModel = GasPriceModel(),
    var shouldUpdateHomeWarehouse : Boolean = false
)
