/*
 * Extension that passes this bottom sheet state, the navigation listener and the tap-report
 * callback on to toggleBottomNav.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

internal suspend fun ModalBottomSheetState.toggleSearchBottomNav(
    context: WarehouseNavigationEventListener,
    reportTapBetterBarAction: (Float, Color) -> Unit
) {
    toggleBottomNav(this, context, reportTapBetterBarAction)
}
