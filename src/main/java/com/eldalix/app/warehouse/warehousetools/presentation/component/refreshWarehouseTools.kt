/*
 * Starts mirroring the tools warehouse id into state, then asks the view model to refresh
 * warehouse hours and revalidate membership status.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.runtime.MutableIntState

import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun refreshWarehouseTools(
	scope: CoroutineScope,
	toolsViewModel: WarehouseToolsViewModel,
	toolsWarehouseIdState: MutableIntState
) {
	// Launched so the long-running collection does not block the two refresh calls below.
	scope.launch {
		observeToolsWarehouseId(toolsViewModel, toolsWarehouseIdState)
	}
	toolsViewModel.refreshWarehouseHours()
	toolsViewModel.revalidateMembershipStatus()
}
