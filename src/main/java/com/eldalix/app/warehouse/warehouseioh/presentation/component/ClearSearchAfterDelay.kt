/*
 * Suspends for 300 ms, then empties the view model's search results and resets its search text to
 * empty.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import kotlinx.coroutines.delay

internal class ClearSearchAfterDelay(
    private val inventory: SearchInventoryViewModel
) {
    suspend operator fun invoke() {
        delay(300L)
        inventory.clearSearchItems()
        inventory.updateSearchText("")
    }
}
