/*
 * Adapts a per-item content-type function to the index-based form a lazy list asks for, looking up
 * the item by index first.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem

class NearbyItemContentTypeLambda(
    private val contentType: (NearByInventoryItem) -> Any?,
    private val items: List<NearByInventoryItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
