/*
 * Delegates toggling of the filter sheet to the shared toggleBottomNav helper, passing the sheet
 * state, navigation listener and blur setter through unchanged.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehouselocator.presentation.component.toggleBottomNav
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/**
 * As a suspend function it can only be called from a coroutine.
 */
private suspend fun toggleFilterBottomNav(
    sheetState: ModalBottomSheetState,
    navListener: WarehouseNavigationEventListener,
    setBlur: (Float, Color) -> Unit,
) = toggleBottomNav(sheetState, navListener, setBlur)
