/*
 * Handles warehouse selection events: only the page load event triggers the view model's screen
 * page load report, and every other event is ignored.
 */
package com.eldalix.app.warehouse.warehousetools.ui

import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseSelectionEvent

internal class WarehouseSelectionEventHandler(
    private val model: WarehouseToolsViewModel,
) {
    operator fun invoke(event: WarehouseSelectionEvent) {
        if (event == WarehouseSelectionEvent.WAREHOUSE_TOOLS_PAGE_LOAD_EVENT) {
            model.reportWarehouseToolsScreenPageLoadEvent()
        }
    }
}
