/*
 * Handles a click on one sort option by recording its index in the view model, passing the option
 * text to the caller's callback, then closing the dropdown by setting the expanded state to false.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal class SortOptionClickAction(
    private val inventory: SearchInventoryViewModel,
    private val index: Int,
    private val onSortOptionSelected: (String) -> Unit,
    private val option: String,
    private val expandedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        inventory.updateSelectedOption(index)
        onSortOptionSelected(option)
        expandedDelegate.value = false
    }
}
