/*
 * Hands the sheet state, navigation listener and blur callback to switchBottomSheet in one call
 * and adds nothing of its own.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/**
 * Suspends until switchBottomSheet returns; the listener is forwarded as is.
 */
suspend fun sheetHeaderSwitchSheetA(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
) {
    // The sheet state and blur callback are passed along unchanged too.
    switchBottomSheet(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
}
