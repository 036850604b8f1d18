/*
 * No-argument callback that only resets the view model's search-performed flag to false.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

private class SearchClearHandler(
    private val inventory: SearchInventoryViewModel,
) : () -> Unit {
    override fun invoke() {
        inventory.setSearchPerformed(false)
    }
}
