/*
 * Handles each warehouse selector response from the flow by marking data as loaded, publishing
 * success data to the warehouse tab UI state on the main dispatcher, and logging errors with their
 * code and message.
 */
package com.eldalix.app.warehouse.warehousetools.ui

import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class WarehouseTabResponseCollector(
    private val model: WarehouseToolsViewModel,
) : FlowCollector<Response<WarehouseSelectorModel>> {
    override suspend fun emit(response: Response<WarehouseSelectorModel>) {
        // This is set before the response is inspected, so errors and any other response kinds
        // also count as loaded.
        model.isDataLoaded.value = true
        when (response) {
            is Response.Success -> {
                withContext(Dispatchers.Main) { model._uiStateWarehouseTab.value = response.data }
            }
            is Response.Error -> {
                model.logger.error(
                    "Warehouse API",
                    "Error in api call.",
                    APICallException("ResponseCode: ${response.code} :: Message: ${response.message}"),
                )
            }
            else -> { /* no-op */ }
        }
    }
}
