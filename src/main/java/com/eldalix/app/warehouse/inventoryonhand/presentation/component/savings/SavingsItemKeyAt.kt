/*
 * Turns a key function of index and item into an index-only key lookup over a fixed list.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.IOHSavingItem

class SavingsItemKeyAt(
    private val key: (Int, IOHSavingItem) -> Any,
    private val items: List<IOHSavingItem>,
) : (Int) -> Any {
    /**
     * The index must be within items, since the item is fetched before key runs.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
