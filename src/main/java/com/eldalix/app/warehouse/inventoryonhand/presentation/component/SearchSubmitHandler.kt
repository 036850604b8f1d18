/*
 * Submit callback for the search field that either runs an inventory search or reports an invalid
 * term. The sort field and direction are read from the selected-sort State at submit time, so they
 * reflect the latest choice.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

private class SearchSubmitHandler(
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val inventory: SearchInventoryViewModel,
    private val homeWarehouseId: Int,
    private val selectedSortOption: State<String>,
    private val searchText: State<TextFieldValue>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The submitted string chooses the branch, and the field's State text is consulted only
        // when that string fails validation.
        if (warehouseIOHUtil.isValidSearchTerm(it)) {
            val sortBy = warehouseIOHUtil.getSortField(selectedSortOption.value)
            val sortOrder = warehouseIOHUtil.getSortDirection(selectedSortOption.value)
            // The home warehouse id is passed as a string.
            inventory.searchInventory(
                it,
                homeWarehouseId.toString(),
                sortBy,
                sortOrder
            )
            inventory.reportWarehouseIOHSearchEvent()
            // Recent searches are saved only when that feature is enabled.
            if (inventory.isIOHSaveRecentSearchEnabled()) {
                inventory.saveSearchHistory(it)
            }
            // The search is marked as performed last, after the search, the analytics event and
            // the history step.
            inventory.setSearchPerformed(true)
        } else if (warehouseIOHUtil.isValidSearchTerm(searchText.value.text) || searchText.value.text.isNotEmpty()) {
            inventory.invalidSearchStringEntered(searchText.value.text)
        }
    }
}
