/*
 * Builds the click handler for the warehouse filter button. Each click reports a filter click
 * event and marks the filter button focused, then takes one of two paths. When the map was opened
 * from the warehouse selector, it switches that screen to its filter-list route. Otherwise it
 * hides the soft keyboard, flags the filter as visible and toggles the bottom sheet.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.eldalix.app.warehouse.warehouselocator.presentation.component.toggleBottomNav
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseSelectorFilterListDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun warehouseFilterClick(
    warehouseMapViewModel: WarehouseMapViewModel,
    keyboardController: SoftwareKeyboardController?,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit
): () -> Unit {
    return {
        warehouseMapViewModel.reportFilterClickEvent()
        warehouseMapViewModel.setFilterButtonFocus(true)
        if (warehouseMapViewModel.isFromWarehouseSelector) {
            warehouseMapViewModel.warehouseSelectorScreenState =
                WarehouseSelectorFilterListDestination.route
        } else {
            // A null controller skips hiding the keyboard.
            keyboardController?.hide()
            warehouseMapViewModel.filterVisibilityState = true
            // The sheet toggle is launched in the caller's scope, so the click returns before the
            // toggle finishes.
            coroutineScope.launch {
                toggleBottomNav(
                    modalBottomSheetState,
                    warehouseNavigationEventListener,
                    blurMutable
                )
            }
        }
    }
}
