/*
 * Compares nearby inventory items by their distance field, so sorting with this comparator puts
 * the smallest distance first.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem

private class SearchNearbyWarehouseDistanceComparator : Comparator<NearByInventoryItem> {
    override fun compare(
        a: NearByInventoryItem,
        b: NearByInventoryItem
    ): Int = compareValues(a.distance, b.distance)
}
