/*
 * Turns one locator pins response into view model updates. A success stops the telemetry
 * transaction for the given id, stores the returned warehouse list in state and, when that list
 * has entries, asks the view model to zoom using the given location and favourite-warehouse flag.
 * Error and exception responses are each logged under the same tag, and only the exception is also
 * sent to telemetry. Loading does nothing.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.WarehouseModel
import com.google.android.gms.maps.model.LatLng

/**
 * Handles the locator pins API response: updates the landing state and zoom on success,
 * logs and reports failures otherwise.
 */
internal class LocatorPinsResponseHandler(
    private val transactionId: String,
    private val viewModel: WarehouseMapViewModel,
    private val latLng: LatLng,
    private val zoomToFavouriteWarehouse: Boolean
) {
    operator fun invoke(response: Response<List<WarehouseModel>>) {
        when (response) {
            is Response.Loading -> {}
            is Response.Success -> {
                viewModel.telemetry.stopTransaction(transactionId = transactionId)
                // State is replaced with a copy so its other fields keep their values, and an
                // empty list is still stored, replacing any earlier list.
                viewModel.state = viewModel.state.copy(wareHouses = response.data)
                if (response.data.isNotEmpty()) {
                    viewModel.updateZoomLocationDetails(
                        response.data,
                        latLng,
                        zoomToFavouriteWarehouse
                    )
                }
            }

            is Response.Error -> {
                viewModel.logger.error(
                    "Warehouse locator pins API",
                    "Error in api call.",
                    buildAPICallException(response.code, response.message)
                )
            }

            is Response.Exception -> {
                // The exception goes to telemetry before logging, and the logged exception carries
                // no code, only the exception's message.
                viewModel.telemetry.sendException(response.e)
                viewModel.logger.error(
                    "Warehouse locator pins API",
                    "Error in api call.",
                    buildAPICallException(
                        null,
                        response.e.message
                    )
                )
            }
        }
    }
}
