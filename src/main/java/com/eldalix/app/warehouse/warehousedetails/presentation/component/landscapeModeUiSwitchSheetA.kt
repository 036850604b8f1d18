package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/**
 * Suspends, so it must run inside a coroutine; the listener and blur callback pass
 * straight through unchanged.
 */
suspend fun landscapeModeUiSwitchSheetA(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
) {
    switchBottomSheet(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
}
