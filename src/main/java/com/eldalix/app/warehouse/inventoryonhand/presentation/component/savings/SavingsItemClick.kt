package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

/**
 * Factory function that creates a click handler for savings list items.
 *
 * This function generates a click listener that:
 * 1. Resets the navigation flag indicating the user is not coming from the details screen
 * 2. Delegates to the provided click handler with the selected savings item
 *
 * @return A function that takes an IOHSavingItem and returns Unit
 */
internal fun savingsItemClick(
    savingsViewModel: IOHSavingViewModel,
    onSavingsItemClick: (IOHSavingItem) -> Unit,
): (IOHSavingItem) -> Unit = { it: IOHSavingItem ->
    savingsViewModel.setIsFromIOHSavingDetailsScreen(false)
    onSavingsItemClick(it)
}
