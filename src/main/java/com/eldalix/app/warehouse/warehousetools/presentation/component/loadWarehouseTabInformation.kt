/*
 * Triggers the view model's warehouse tab screen information load, adding no logic of its own.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

internal fun loadWarehouseTabInformation(toolsViewModel: WarehouseToolsViewModel) {
	toolsViewModel.getWarehouseTabScreenInformation()
}
