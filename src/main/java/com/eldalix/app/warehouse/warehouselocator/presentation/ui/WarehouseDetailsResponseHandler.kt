/*
 * Applies one warehouse details response. A success hands the warehouse to the view model to store
 * and, when the request came from a pin click, also sets the pin-clicked flag. Error and exception
 * responses are only logged under the same tag, leaving stored data and the flag unchanged, and
 * loading does nothing.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.WarehouseModel

/**
 * Handles the warehouse details API response and stores the returned warehouse.
 */
internal class WarehouseDetailsResponseHandler(
    private val viewModel: WarehouseMapViewModel,
    private val isPinClicked: Boolean
) {
    operator fun invoke(response: Response<WarehouseModel>) {
        when (response) {
            is Response.Loading -> {}
            is Response.Success -> {
                viewModel.storeWarehouseObject(response.data)
                // A false isPinClicked never resets the flag, so it keeps its earlier value.
                if (isPinClicked) {
                    viewModel.warehousePinClicked = true
                }
            }

            is Response.Error -> {
                viewModel.logger.error(
                    "Warehouse Details API",
                    "Error in api call.",
                    buildAPICallException(response.code, response.message)
                )
            }

            is Response.Exception -> {
                viewModel.logger.error(
                    "Warehouse Details API",
                    "Error in api call.",
                    buildAPICallException(null, response.e.message)
                )
            }
        }
    }
}
