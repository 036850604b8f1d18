/*
 * Mirrors the view model's tools warehouse id flow into Compose int state.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.runtime.MutableIntState

import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeToolsWarehouseId(
	toolsViewModel: WarehouseToolsViewModel,
	toolsWarehouseIdState: MutableIntState
) {
	// Suspends while the flow keeps emitting, so callers run it in a separate coroutine.
	toolsViewModel.toolsWarehouseId.collectLatest { warehouseId ->
		toolsWarehouseIdState.collectToolsWarehouseId(warehouseId)
	}
}
