/*
 * Handles a tap on one sort option: it stores the option's index as the selection, asks the view
 * model to sort its items, then collapses the dropdown.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

private class SortSavingsRowSelectedClickLambda(
    private val savings: IOHSavingViewModel,
    private val index: Int,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        savings.updateSelectedOption(index)
        savings.sortItems()
        // Close the dropdown after a sort option is picked
        expanded.value = false
    }
}
