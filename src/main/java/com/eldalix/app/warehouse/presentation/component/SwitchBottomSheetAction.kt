/*
 * Suspending wrapper that forwards the sheet state, navigation listener and blur callback
 * unchanged to switchBottomSheet. It toggles the sheet without the go-to step that
 * GoToAndSwitchBottomSheetAction runs first.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehousedetails.presentation.component.switchBottomSheet
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

suspend fun SwitchBottomSheetAction(
    modalSheetState: ModalBottomSheetState,
    navigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit
) {
    switchBottomSheet(modalSheetState, navigationEventListener, blurMutable)
}
