/*
 * Resets the inventory search by clearing the found items, emptying the search text and restoring
 * the default sort, in that order.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

internal suspend fun clearSearchEffect(inventoryViewModel: SearchInventoryViewModel) {
    inventoryViewModel.clearSearchItems()
    inventoryViewModel.updateSearchText("")
    inventoryViewModel.resetSort()
}
