/*
 * Builds a click handler that first reports an L3 close event for its title to the nav header view
 * model, then launches toggleBottomNav in the given scope. It passes along the sheet state,
 * navigation listener and blur callback. Since it implements () -> Unit, an instance can be passed
 * wherever a click lambda is expected.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.component.toggleBottomNav
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class CloseL3FilterAction(
    private val navHeaderViewModel: NavHeaderViewModel,
    private val title: String,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val blurMutable: (Float, Color) -> Unit
) : () -> Unit {
    override fun invoke() {
        navHeaderViewModel.reportNavHeaderL3CloseEvent(title)
        // The report is sent synchronously, but the toggle runs in a new coroutine, so invoke
        // returns before toggleBottomNav finishes.
        scope.launch {
            toggleBottomNav(
                modalBottomSheetState,
                warehouseNavigationEventListener,
                blurMutable
            )
        }
    }
}
