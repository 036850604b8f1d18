/*
 * Forwards its three arguments, in the same order, straight to switchBottomSheet with no checks or
 * changes.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

suspend fun portraitModeUiSwitchSheetA(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
) {
    // The caller stays suspended until this call completes, and any exception propagates out.
    switchBottomSheet(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
}
