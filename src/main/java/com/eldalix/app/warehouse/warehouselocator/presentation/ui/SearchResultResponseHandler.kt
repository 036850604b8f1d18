/*
 * Applies one warehouse search response to the view model's search result list and its not-found
 * flag. On success, when opened from the warehouse selector, the list is first narrowed by the
 * view model's region and province. The result is then either published after
 * excludeUpcomingWarehouses and used for zooming, or cleared with the flag set. Error and
 * exception responses are logged and clear the list, and they set the not-found flag only while
 * the search text is non-empty. Loading leaves everything untouched.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.model.warehouse.WarehouseModel
import com.google.android.gms.maps.model.LatLng

/**
 * Handles the warehouse search API response and updates the search result list.
 */
internal class SearchResultResponseHandler(
    private val viewModel: WarehouseMapViewModel,
    private val latLng: LatLng
) {
    operator fun invoke(response: Response<List<WarehouseModel>>) {
        when (response) {
            is Response.Loading -> {}
            is Response.Success -> {
                var responseList = response.data
                if (viewModel.isFromWarehouseSelector) {
                    responseList = viewModel.getWarehouseSelectorFilterList(
                        response.data,
                        viewModel.region,
                        viewModel.province
                    )
                }

                // The check is on the filtered list before excludeUpcomingWarehouses runs, so the
                // flag reflects that list rather than what is published.
                if (responseList.isNotEmpty()) {
                    viewModel._searchWarehouseResultList.value =
                        viewModel.excludeUpcomingWarehouses(responseList)
                    viewModel.searchSuggestionsNotFound = false
                    // Zoom uses responseList, not the list returned by excludeUpcomingWarehouses.
                    viewModel.updateZoomLocationDetails(
                        responseList,
                        latLng
                    )
                } else {
                    viewModel.clearSearchWarehouseResultList()
                    viewModel.searchSuggestionsNotFound = true
                }
            }

            is Response.Error -> {
                viewModel.logger.error(
                    "Warehouse locator search API",
                    "Error in api call.",
                    buildAPICallException(response.code, response.message)
                )
                viewModel.clearSearchWarehouseResultList()
                // With empty search text the flag keeps whatever value it already had.
                if (viewModel.searchTextState != "") {
                    viewModel.searchSuggestionsNotFound = true
                }
            }

            is Response.Exception -> {
                viewModel.logger.error(
                    "Warehouse locator search API",
                    "Error in api call.",
                    buildAPICallException(null, response.e.message)
                )
                viewModel.clearSearchWarehouseResultList()
                if (viewModel.searchTextState != "") {
                    viewModel.searchSuggestionsNotFound = true
                }
            }
        }
    }
}
