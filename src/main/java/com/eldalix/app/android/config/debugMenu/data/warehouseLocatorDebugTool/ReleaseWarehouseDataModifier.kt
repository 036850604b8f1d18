/*
 * Provides an injectable singleton WarehouseDataModifier whose update methods, for one warehouse
 * or a list, ignore their input and return Unit.
 */
package com.eldalix.app.android.config.debugMenu.data.warehouseLocatorDebugTool

import com.eldalix.app.android.data.warehouse.WarehouseDataModifier
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReleaseWarehouseDataModifier @Inject constructor() : WarehouseDataModifier {

    override fun update(warehouse: Warehouse) = Unit
    override fun update(warehouses: List<Warehouse>) = Unit
}
