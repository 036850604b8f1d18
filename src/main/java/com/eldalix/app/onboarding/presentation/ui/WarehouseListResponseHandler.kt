/*
 * Turns a warehouse-list Response into onboarding view-model state. On success it records whether
 * the raw list was empty, filters by region and then by coming-soon status, publishes the result
 * and sets the not-found flag from it. Error and exception both log, publish an empty list and
 * flag not-found only when search text is non-empty. Every non-loading branch ends by clearing
 * isLoading, and Loading changes nothing.
 */
package com.eldalix.app.onboarding.presentation.ui

import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel

class WarehouseListResponseHandler(
    private val viewModel: NewOnboardingViewModel
) {

    fun handle(response: Response<List<WarehouseModel>>) {
        when (response) {
            is Response.Success -> {
                // Taken before filtering, so an empty server reply can be told apart from a list
                // that filtering emptied.
                viewModel.isWarehouseResponseEmpty = response.data.isEmpty()
                val warehouseList = viewModel.getRegionFilteredWarehouse(response.data)
                val finalWarehouseList = viewModel.getFilterComingSoonWarehouse(warehouseList)
                // Emit the final warehouse list to the state holder
                viewModel._fetchWarehouseList.value = finalWarehouseList
                // Unlike the failure branches, this is set from the filtered list whatever the
                // search text is.
                viewModel.searchSuggestionsNotFound = finalWarehouseList.isEmpty()
                viewModel.isLoading = false
            }

            is Response.Error -> {
                viewModel.logger.error(
                    "Onboarding fetch warehouse API",
                    "Error in api call.",
                    APICallException("ResponseCode: ${response.code} :: Message: ${response.message}"),
                )
                viewModel._fetchWarehouseList.value = listOf()

                // Only flag "no suggestions" when the user has typed a search
                if (viewModel.searchTextState != "") {
                    viewModel.searchSuggestionsNotFound = true
                }
                viewModel.isLoading = false
            }

            is Response.Exception -> {
                viewModel.logger.error(
                    "Onboarding fetch warehouse API",
                    "Error in api call.",
                    APICallException("ResponseCode: null :: Message: ${response.e.message}"),
                )
                viewModel._fetchWarehouseList.value = listOf()
                // Only flag "no suggestions" when the user has typed a search
                if (viewModel.searchTextState != "") {
                    viewModel.searchSuggestionsNotFound = true
                }
                viewModel.isLoading = false
            }

            is Response.Loading -> {}
        }
    }
}
