/*
 * Suspending start-up callback that resets the inventory search: it clears the found items, sets
 * the query text to empty and then resets the sort, in that order.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

import kotlinx.coroutines.CoroutineScope

class ClearSearchStateOnStart(private val inventoryViewModel: SearchInventoryViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        inventoryViewModel.clearSearchItems()
        inventoryViewModel.updateSearchText("")
        inventoryViewModel.resetSort()
    }
}
