/*
 * Suspending sheet-header wrapper that hands the sheet state, listener and blur callback straight
 * to switchBottomSheet.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousedetails.presentation.component.switchBottomSheet
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

internal suspend fun sheetHeaderAltSwitchSheet(
    state: ModalBottomSheetState,
    listener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit
) {
    // Being a suspend call, this completes before the function returns, and exceptions propagate
    // unchanged.
    switchBottomSheet(state, listener, blurMutable)
}
