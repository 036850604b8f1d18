/*
 * Content-type function for a lazy list that returns null for every index, so all items share the
 * default type.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem

private class InventoryListContentTypeLambda(
    private val items: List<InventoryOHItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
