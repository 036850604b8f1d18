package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem
import kotlin.collections.toMutableList

/**
 * Publishes and caches the nearby results, reports the page load and hides progress.
 */
internal fun SearchInventoryViewModel.finishNearbySearch(
    data: List<NearByInventoryItem>
) {
    if (data.isEmpty()) {
        // On empty data, the displayed list and nearByItemCache keep their earlier contents.
        reportFindNearbyPageLoadEvent("")
    } else {
        _nearByItems.value = data

        // Keep a copy of the nearby results
        nearByItemCache = data.toMutableList()

        // The CHD stock list is reported only when the flag is on and the selected item lacks
        // consumerHealthIndicator.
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
