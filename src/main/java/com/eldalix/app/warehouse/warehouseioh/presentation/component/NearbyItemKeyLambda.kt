/*
 * Turns an item-based key function into an index-based one; an out-of-range index throws before
 * key runs.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem

class NearbyItemKeyLambda(
    private val key: (NearByInventoryItem) -> Any,
    private val items: List<NearByInventoryItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
