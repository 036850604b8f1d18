/*
 * Adapts a key function that takes an index and an item into the index-only form a lazy list
 * expects, looking the item up in items.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem

private class NearByItemKeyFunction(
    private val key: (Int, NearByInventoryItem) -> Any,
    private val items: List<NearByInventoryItem>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
