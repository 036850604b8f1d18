/*
 * Applies a zip code lookup result to the view model and the store. A non-empty success updates
 * the state code, distribution center and delivery code from the first item, dispatches a delivery
 * code change and a sync action, and then records "Success". An empty success or an error marks
 * the zip code invalid and records "error".
 */
package com.eldalix.app.warehouse.storeselector.presentation.ui

import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.warehouse.WarehouseAndDeliveryAction
import com.eldalix.app.warehouse.storeselector.data.model.ZipCodeModelItem

/**
 * Updates the ViewModel's state code, distribution center and delivery code from the zip code response.
 */
class ZipCodeUpdateHandler(
    private val viewModel: WarehouseDeliveryCodeSelectionViewModel,
    private val zipCode: String
) {

    suspend operator fun invoke(response: Response<List<ZipCodeModelItem>>) {
        when (response) {
            is Response.Success -> {
                // Only the first item is used, and an empty list marks the zip code invalid.
                if (response.data.isEmpty()) {
                    viewModel._zipCodeValidState.value = false
                    viewModel._isZipCodeValidVerifiedFromAPI.value = "error"
                    return
                }
                // A missing abbreviation is passed as an empty string to both this update and the
                // distribution center update.
                viewModel.updateStateCode(response.data[0].stateProvinceAbbreviation ?: "")
                viewModel.updateDistributionCenterOnButtonClick(
                    zipCode, response.data[0].stateProvinceAbbreviation ?: ""
                )
                viewModel.updateDeliveryCode(zipCode)
                // When the abbreviation is null the change action is skipped, yet the sync action
                // below is still dispatched.
                response.data[0].stateProvinceAbbreviation?.let {
                    viewModel.store.dispatch(
                        WarehouseAndDeliveryAction.DefaultDeliveryCodeChange(
                            zipCode, it
                        )
                    )
                }
                viewModel.store.dispatch(
                    WarehouseAndDeliveryAction.DefaultDeliveryCodeSyncToEcomm(zipCode)
                )
                // The status is written last, so anything that reacts to it finds the codes and
                // dispatched actions already in place.
                viewModel._isZipCodeValidVerifiedFromAPI.value = "Success"
            }

            is Response.Error -> {
                // The error branch leaves the state code, distribution center and delivery code as
                // they were.
                viewModel._zipCodeValidState.value = false
                viewModel._isZipCodeValidVerifiedFromAPI.value = "error"
            }
            else -> {}
        }
    }
}
