/*
 * Resets shared screen state: it sets the caller's visibility state to true, clears the inventory
 * view model's status flags, and tells both the inventory and savings view models not to hide
 * their top bars on scroll.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.runtime.MutableState

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

suspend fun resetInventoryAndSavingsFlags(
    inventoryViewModel: SearchInventoryViewModel,
    savingsViewModel: IOHSavingViewModel,
    isVisible: MutableState<Boolean>
) {
    isVisible.value = true
    inventoryViewModel.resetStatusFlags()
    inventoryViewModel.hideTopBarOnScroll(false)
    savingsViewModel.hideTopBarOnScroll(false)
}
