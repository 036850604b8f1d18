/*
 * Waits 300 milliseconds, then empties the view model's search results and resets its search text
 * to an empty string.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import kotlinx.coroutines.delay

private class ClearSearchAfterDelay(
    private val inventory: SearchInventoryViewModel,
) {
    suspend operator fun invoke() {
        // delay suspends without blocking, so this must be invoked from a coroutine.
        delay(300)
        inventory.clearSearchItems()
        inventory.updateSearchText("")
    }
}
