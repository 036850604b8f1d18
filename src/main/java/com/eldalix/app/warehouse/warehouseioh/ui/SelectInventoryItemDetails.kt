/*
 * Records the chosen item index, sets the PDP screen to loading and refreshes membership status; a
 * non-numeric index throws.
 */
package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.PDPScreenUIState

private fun SearchInventoryViewModel.selectInventoryItemDetails(itemIndex: String) {
    _selectedInventoryItemIndex.value = itemIndex.toInt()
    _pdpScreenUiState.value = PDPScreenUIState.Loading
    updateMembershipStatus()
}
