/*
 * Delegates wholly to switchBottomSheet, passing the sheet state, listener and blur callback
 * through without touching them.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/**
 * Being a suspend function, it can only run inside a coroutine.
 */
suspend fun portraitModeUiSwitchSheetB(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
) {
    switchBottomSheet(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
}
