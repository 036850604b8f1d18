/*
 * Works like the close action but sends no event report: invoke only launches toggleBottomNav in
 * the supplied scope, passing the sheet state, navigation listener and blur callback unchanged.
 * Each call starts its own coroutine, and nothing here waits for or cancels an earlier one.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehouselocator.presentation.component.toggleBottomNav
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ToggleBottomNavAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val blurMutable: (Float, Color) -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            toggleBottomNav(
                modalBottomSheetState,
                warehouseNavigationEventListener,
                blurMutable
            )
        }
    }
}
