/*
 * Builds display text for a nearby item as its location and inventory status joined by a single
 * pipe.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.warehouse.inventoryonhand.data.model.NearByInventoryItem

internal object WhStockIohFormatter : (NearByInventoryItem) -> CharSequence {

    override fun invoke(item: NearByInventoryItem): CharSequence {
        return item.location + "|" + item.inventoryStatus
    }
}
