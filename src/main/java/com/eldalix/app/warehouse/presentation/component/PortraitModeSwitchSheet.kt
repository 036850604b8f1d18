/*
 * Suspending portrait-mode wrapper that passes the sheet state, listener and blur callback
 * unchanged to switchBottomSheet.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousedetails.presentation.component.switchBottomSheet
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

internal suspend fun portraitModeSwitchSheet(
    state: ModalBottomSheetState,
    listener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit
) {
    // The function returns only after switchBottomSheet finishes, and any exception it throws
    // reaches the caller.
    switchBottomSheet(state, listener, blurMutable)
}
