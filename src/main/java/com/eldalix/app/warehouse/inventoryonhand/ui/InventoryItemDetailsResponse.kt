/*
 * Maps the result of an item details request to a product page state on the view model. On success
 * with a non-empty item list, the first item gets an image fallback from the use case, its image
 * list is set, it becomes the selected item, and click and page load events are reported. A null
 * or empty list gives NoMatchFound, both error kinds give APIError, and Loading changes nothing.
 */
package com.eldalix.app.warehouse.inventoryonhand.ui

import com.eldalix.app.ui.util.Response
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.inventoryonhand.presentation.uistate.PDPScreenUIState

internal class InventoryItemDetailsResponse(
    private val viewModel: SearchInventoryViewModel,
    private val itemIndex: String,
) {

    fun handle(response: Response<BffIOHResponseDto>) {
        when (response) {
            is Response.Success -> {
                if (response.data.iohItems != null && response.data.iohItems?.isNotEmpty() == true) {
                    val updatedData =
                        viewModel.csAdsProductListUseCase.handleNoImageConditionForIOH(
                            response.data.iohItems?.get(0),
                            viewModel.carouselImageURL,
                        )
                    // A null result from the use case leaves the page state as it was and skips
                    // selection and analytics.
                    if (updatedData != null) {
                        if (viewModel.isIOHThumbNailEnabled()) {
                            viewModel._pdpScreenUiState.value = PDPScreenUIState.Success(listOf(updatedData))
                        } else {
                            // With thumbnails off, the image list is rebuilt to hold only
                            // imageUrl, or nothing when it is null or empty.
                            updatedData.images = arrayListOf()
                            if (!updatedData.imageUrl.isNullOrEmpty()) {
                                updatedData.images += updatedData.imageUrl.toString()
                            }
                            viewModel._pdpScreenUiState.value = PDPScreenUIState.Success(listOf(updatedData))
                        }
                        viewModel.setSelectedInventoryItem(updatedData)
                        viewModel.reportCarouselItemDetailsClickEvent(updatedData, itemIndex)
                        viewModel.reportPDPPageLoadAnalyticsEvents()
                    }
                } else {
                    viewModel._pdpScreenUiState.value = PDPScreenUIState.NoMatchFound
                }
            }

            is Response.Exception -> {
                viewModel._pdpScreenUiState.value = PDPScreenUIState.APIError
            }

            is Response.Error -> {
                viewModel._pdpScreenUiState.value = PDPScreenUIState.APIError
            }

            is Response.Loading -> Unit
        }
    }
}
