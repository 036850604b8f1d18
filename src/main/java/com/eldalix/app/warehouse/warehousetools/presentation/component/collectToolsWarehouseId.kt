/*
 * Copies a warehouse id into Compose int state, so composables reading it recompose.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.runtime.MutableIntState

internal fun MutableIntState.collectToolsWarehouseId(warehouseId: Int) {
	intValue = warehouseId
}
