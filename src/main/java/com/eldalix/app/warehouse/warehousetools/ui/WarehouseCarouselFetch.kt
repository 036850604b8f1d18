/*
 * Requests the warehouse tools ads list for a territory, and does nothing when the territory is
 * null or the carousel flag is off.
 */
package com.eldalix.app.warehouse.warehousetools.ui

internal class WarehouseCarouselFetch(
    private val territory: String?,
    private val model: WarehouseToolsViewModel,
) {
    suspend operator fun invoke() {
        territory?.let { t ->
            if (model.isWarehouseToolsCarouselFlagOn()) {
                model.csAdsProductListUseCase.fetchWhseToolsAdsListScreen(t)
            }
        }
    }
}
