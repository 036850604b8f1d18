/*
 * Marks an item as selected by its index, puts the product page into Loading and then refreshes
 * membership status.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.PDPScreenUIState

internal class InventoryItemSelection(
    private val viewModel: SearchInventoryViewModel,
    private val itemIndex: String,
) {

    fun run() {
        // toInt throws NumberFormatException if itemIndex is not a decimal integer.
        viewModel._selectedInventoryItemIndex.value = itemIndex.toInt()
        viewModel._pdpScreenUiState.value = PDPScreenUIState.Loading
        viewModel.updateMembershipStatus()
    }
}
