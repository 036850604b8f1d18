/*
 * Suspends for 300 ms and then clears the delivery code and map search state. It empties the zip
 * code and search text, hides the delivery code sheet, clears the suggestion list, and turns off
 * the clear-search, search-result and not-found flags.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

import kotlinx.coroutines.delay

suspend fun resetSearchAfterSheetDelay(
    warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
    warehouseMapViewModel: WarehouseMapViewModel
) {
    delay(300L)
    warehouseDeliveryCodeSelectionViewModel.zipCodeSearchState = ""
    warehouseDeliveryCodeSelectionViewModel.hideBottomSheet()
    warehouseMapViewModel.clearSearchSuggestionList()
    warehouseMapViewModel.searchTextState = ""
    warehouseMapViewModel.clearSearchVisibilityState = false
    warehouseMapViewModel.searchResultVisibilityState = false
    warehouseMapViewModel.searchSuggestionsNotFound = false
}
