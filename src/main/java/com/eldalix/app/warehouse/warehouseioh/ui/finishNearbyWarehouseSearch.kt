package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem

/**
 * Publishes the nearby warehouse results, reports the page load and hides progress.
 */
internal fun SearchInventoryViewModel.finishNearbyWarehouseSearch(
    data: List<NearByInventoryItem>
) {
    if (data.isEmpty()) {
        // Cleared here because an empty result would otherwise leave earlier results showing.
        _nearByItems.value = listOf()
        // Send analytics event ONLY when search was initiated from Find Nearby page
        if (isSearchedFromFindNearby) {
            // Unlike finishNearbySearch, the empty-result event depends on
            // isSearchedFromFindNearby.
            reportFindNearbyPageLoadEvent("")
        }
    } else {
        // nearByItemCache is not updated on this path.
        _nearByItems.value = data

        if (isIOHCHDAnalyticsEnabled() && !selectedInventoryItem.value.consumerHealthIndicator) {
            val nearByCHDItems = CHDlistToWhStockIOH(data)
            reportFindNearbyPageLoadEvent(nearByCHDItems)
        } else {
            // Report the stock list as usual
            reportFindNearbyPageLoadEvent(listToWhStockIOH(data))
        }
    }
    _showProgress.value = false
}
