/*
 * Takes the orientation at construction and, in portrait only, passes false to the hide-on-scroll
 * setting of both the inventory and savings view models.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

class PortraitTopBarEffect(
    private val isPortrait: Boolean,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val savingsViewModel: IOHSavingViewModel
) {
    fun hideTopBarIfPortrait() {
        // In landscape, neither view model is touched.
        if (isPortrait) {
            inventoryViewModel.hideTopBarOnScroll(false)
            savingsViewModel.hideTopBarOnScroll(false)
        }
    }
}
