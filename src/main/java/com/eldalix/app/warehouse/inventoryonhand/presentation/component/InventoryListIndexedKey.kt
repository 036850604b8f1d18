/*
 * Key function for a lazy list that uses each item's index as its key and ignores the item.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem

private object InventoryListIndexedKey : (Int, InventoryOHItem) -> Any {
    override fun invoke(index: Int, item: InventoryOHItem) = index
}
