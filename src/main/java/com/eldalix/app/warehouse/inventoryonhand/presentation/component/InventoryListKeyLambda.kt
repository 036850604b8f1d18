/*
 * Adapts a two-argument key function to the index-only form a lazy list expects by looking up the
 * item at each index.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem

private class InventoryListKeyLambda(
    private val key: (Int, InventoryOHItem) -> Any,
    private val items: List<InventoryOHItem>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
