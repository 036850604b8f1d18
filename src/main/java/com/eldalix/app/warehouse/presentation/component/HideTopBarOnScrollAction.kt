/*
 * Forwards one show-or-hide flag for the top bar to both the inventory search and savings view
 * models, so a single scroll callback updates both.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class HideTopBarOnScrollAction(
    private val inventoryViewModel: SearchInventoryViewModel,
    private val savingsViewModel: IOHSavingViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        inventoryViewModel.hideTopBarOnScroll(isShow)
        savingsViewModel.hideTopBarOnScroll(isShow)
    }
}
