/*
 * Orders nearby inventory items by ascending distance, delegating the comparison to the standard
 * library's compareValues.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem

private class CheckNearByWarehouseDistanceComparator : Comparator<NearByInventoryItem> {
    override fun compare(
        a: NearByInventoryItem,
        b: NearByInventoryItem
    ): Int = compareValues(a.distance, b.distance)
}
