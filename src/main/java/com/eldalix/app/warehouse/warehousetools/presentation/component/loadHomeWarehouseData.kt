/*
 * Starts the home-warehouse loads on the tools view model from the selector tab's state, then
 * passes the same home warehouse to the caller's update callback.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.runtime.State

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

internal fun loadHomeWarehouseData(
	toolsViewModel: WarehouseToolsViewModel,
	updateHomeWarehouse: (WarehouseModel) -> Unit,
	uiStateWarehouseTab: State<WarehouseSelectorModel>
) {
	toolsViewModel.fetchSpecialEvent(uiStateWarehouseTab.value.homeWarehouse)
	toolsViewModel.fetchWarehouseCarousalData(
		uiStateWarehouseTab.value.homeWarehouse.address?.territory
	)

	// Services are fetched only when the tile is enabled and the home warehouse has an id, which
	// is converted to Int first.
	if (toolsViewModel.isIOHServiceTileEnabled()) {
		uiStateWarehouseTab.value.homeWarehouse.warehouseId?.let {
			toolsViewModel.fetchWarehouseServices(it.toInt())
		}
	}

	updateHomeWarehouse(uiStateWarehouseTab.value.homeWarehouse)
}
