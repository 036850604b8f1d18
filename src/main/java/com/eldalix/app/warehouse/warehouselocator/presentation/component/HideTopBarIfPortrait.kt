/*
 * Suspend helper that, in portrait only, tells both the inventory and savings view models not to
 * hide their top bars on scroll; landscape changes nothing.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

suspend fun hideTopBarIfPortrait(
    isPortrait: Boolean,
    inventoryViewModel: SearchInventoryViewModel,
    savingsViewModel: IOHSavingViewModel
) {
    if (isPortrait) {
        inventoryViewModel.hideTopBarOnScroll(false)
        savingsViewModel.hideTopBarOnScroll(false)
    }
}
