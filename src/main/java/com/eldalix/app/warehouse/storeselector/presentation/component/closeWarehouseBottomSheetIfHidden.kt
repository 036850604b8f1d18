/*
 * Resets the warehouse change flow once the modal sheet is no longer visible. If the current route
 * is the change-warehouse destination, it first clears two flags on the map view model. It then
 * hides the keyboard, clears focus and hides the delivery code sheet. After 300 ms, a coroutine
 * wipes the zip code and the map search state.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.storeselector.presentation.destination.ChangeWarehouseDestination
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
fun closeWarehouseBottomSheetIfHidden(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavHostController,
    warehouseMapViewModel: WarehouseMapViewModel,
    localKeyboardController: SoftwareKeyboardController?,
    localFocusManager: FocusManager,
    warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
    coroutineScope: CoroutineScope
) {
    // Only a hidden sheet triggers the reset, so callers can invoke this on every sheet state
    // change.
    if (!modalBottomSheetState.isVisible) {
        // A null current destination gives a null route, which never matches, so the two flags
        // stay as they are.
        if (navController.currentDestination?.route == ChangeWarehouseDestination.route) {
            warehouseMapViewModel.setIsFromInvSearch(false)
            warehouseMapViewModel.setIsBDWarehouseSelected(false)
        }

        localKeyboardController?.hide()
        localFocusManager.clearFocus()
        warehouseDeliveryCodeSelectionViewModel.hideBottomSheet()
        coroutineScope.launch {
            // This runs later in the given scope, so the search fields are cleared after the
            // synchronous hide calls above have run.
            delay(300L)
            warehouseDeliveryCodeSelectionViewModel.zipCodeSearchState = ""
            warehouseDeliveryCodeSelectionViewModel.hideBottomSheet()
            warehouseMapViewModel.clearSearchSuggestionList()
            warehouseMapViewModel.searchTextState = ""
            warehouseMapViewModel.clearSearchVisibilityState = false
            warehouseMapViewModel.searchResultVisibilityState = false
            warehouseMapViewModel.searchSuggestionsNotFound = false
        }
    }
}
