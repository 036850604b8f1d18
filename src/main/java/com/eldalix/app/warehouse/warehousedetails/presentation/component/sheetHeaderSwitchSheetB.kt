/*
 * Wraps one call to switchBottomSheet, passing along the sheet state, listener and blur callback
 * exactly as received.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

suspend fun sheetHeaderSwitchSheetB(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
) {
    // Exceptions from this call reach the caller unchanged.
    switchBottomSheet(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
}
