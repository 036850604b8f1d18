/*
 * Consumes the warehouse-tab API response flow and writes successful results into the view model:
 * the selector model becomes the tab UI state, the home warehouse id is saved to preferences, and
 * the home warehouse is stored and announced to the store. The change prompt is set only when the
 * response asks for it. Errors are logged with an exception built from the response code and
 * message, and any other response kind is ignored.
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.isBDorHS
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the warehouse tab screen API response.
 */
class WarehouseTabScreenCollector<T>(
    private val viewModel: WarehouseDeliveryCodeSelectionViewModel
) : FlowCollector<Response<WarehouseSelectorModel>> {

    override suspend fun emit(value: Response<WarehouseSelectorModel>) {
        when (value) {
            is Response.Success -> {
                viewModel._uiStateWarehouseTab.value = value.data
                viewModel.dataStorePrefManager.setHomeWarehouse(
                    "", value.data.homeWarehouse.warehouseId
                )
                viewModel._homeWarehouse.value = value.data.homeWarehouse
                // The action uses the same fallbacks as the state observer: " -- " for a missing
                // name or territory, -1 for a missing id and an empty string for a missing
                // country.
                viewModel.store.dispatch(
                    WarehouseAndDeliveryAction.WAREHOUSE(
                        viewModel._homeWarehouse.value.name ?: " -- ",
                        viewModel._homeWarehouse.value.warehouseId ?: -1,
                        viewModel._homeWarehouse.value.address?.territory ?: " -- ",
                        viewModel._homeWarehouse.value.address?.countryName ?: "",
                        viewModel._homeWarehouse.value.isBDorHS()
                    )
                )
                // The state observer also sets this change value when the ids differ; here it is
                // set only from the response's own flag, and it is never cleared.
                if (value.data.shouldUpdateHomeWarehouse) {
                    viewModel._homeWarehouseChange.value = value.data.homeWarehouse
                }
            }

            is Response.Error -> {
                viewModel.logger.error(
                    "Warehouse API",
                    "Error in api call.",
                    buildAPICallException(value.code, value.message)
                )
            }
            else -> {}
        }
    }

}
