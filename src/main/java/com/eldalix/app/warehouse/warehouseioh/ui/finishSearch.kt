package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import kotlin.Pair

/**
 * Publishes the search results, or the not-found state, and hides progress.
 */
internal fun SearchInventoryViewModel.finishSearch(
    data: List<InventoryOHItem>,
    searchText: String
) {
    // The empty branch keeps the list cleared by beginSearch and publishes only the not-found flag
    // with the query.
    if (data.isEmpty()) {
        _itemsNotFound.value = Pair(true, searchText)
        // Send analytics event ONLY when search was initiated from Find Nearby page
        if (isSearchedFromFindNearby) {
            reportWarehouseInventoryNoSearchResultEvent(searchText)
        }
    } else {
        if (isIOHThumbNailEnabled()) {
            _searchItems.value = data
        } else {
            for (item in data) {
                // With thumbnails off, each item's images is replaced in place by at most its
                // single imageUrl.
                item.images.clear()
                if (!item.imageUrl.isNullOrEmpty()) {
                    item.images.add(item.imageUrl.toString())
                }
            }
            _searchItems.value = data
        }

        reportIOHSearchNoCHDEvent(searchText, data)
    }
    _showProgress.value = false
}
