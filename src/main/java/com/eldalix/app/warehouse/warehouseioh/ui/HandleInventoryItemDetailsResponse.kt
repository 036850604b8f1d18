/*
 * Maps the item-details response onto the PDP screen state. A success with items takes the first
 * item through no-image handling; if that yields an item, it is shown, recorded as selected, and
 * two analytics events are sent. A success with an empty or null list shows no-match, and an
 * exception or error shows an API error.
 */
package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.model.util.Response
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.PDPScreenUIState

private fun SearchInventoryViewModel.handleInventoryItemDetailsResponse(
    response: Response<BffIOHResponseDto>,
    itemIndex: String
) {
    if (response is Response.Success && response.data.iohItems?.isNotEmpty() == true) {
        val selectedItem = csAdsProductListUseCase.handleNoImageConditionForIOH(response.data.iohItems?.get(0), carouselImageURL)
        if (selectedItem != null) {
            if (isIOHThumbNailEnabled()) {
                _pdpScreenUiState.value = PDPScreenUIState.Success(listOf(selectedItem))
            } else {
                // With thumbnails off, the image list is reset to hold only imageUrl, or nothing
                // when that is null or empty.
                selectedItem.images.clear()
                if (!selectedItem.imageUrl.isNullOrEmpty()) {
                    selectedItem.images.add(selectedItem.imageUrl.toString())
                }
                _pdpScreenUiState.value = PDPScreenUIState.Success(listOf(selectedItem))
            }
            setSelectedInventoryItem(selectedItem)
            reportCarouselItemDetailsClickEvent(selectedItem, itemIndex)
            reportPDPPageLoadAnalyticsEvents()
        }
    } else if (response is Response.Success) {
        _pdpScreenUiState.value = PDPScreenUIState.NoMatchFound
    } else if (response is Response.Exception) {
        _pdpScreenUiState.value = PDPScreenUIState.APIError
    } else if (response is Response.Error) {
        _pdpScreenUiState.value = PDPScreenUIState.APIError
    }
}
