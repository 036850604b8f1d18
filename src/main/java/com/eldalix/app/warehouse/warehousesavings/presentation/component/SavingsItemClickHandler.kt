/*
 * Wraps an item click callback: it first tells the view model the flow is not from the details
 * screen, then passes the item on unchanged.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

internal class SavingsItemClickHandler(
    private val savingsViewModel: IOHSavingViewModel,
    private val onSavingsItemClick: (IOHSavingItem) -> Unit
) : (IOHSavingItem) -> Unit {
    override fun invoke(it: IOHSavingItem) {
        savingsViewModel.setIsFromIOHSavingDetailsScreen(false)
        onSavingsItemClick(it)
    }
}
