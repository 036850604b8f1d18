/*
 * Suspends to bring the modal bottom sheet in line with the selector view model's visibility flag.
 * When it is hidden, the warehouse view is marked inactive and the sheet hides; when visible, it
 * may navigate, waits, resets title and flags, then shows the sheet.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.storeselector.presentation.destination.ChangeWarehouseDestination
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseTabBottomSheetDestination
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

import kotlinx.coroutines.delay

suspend fun syncWarehouseBottomSheet(
    selectorViewModel: WarehouseDeliveryCodeSelectionViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    modalBottomSheetState: ModalBottomSheetState,
) {
    if (!selectorViewModel.isBottomSheetVisible) {
        warehouseServiceViewModel.isWHActive = false
        modalBottomSheetState.hide()
    } else {
        selectorViewModel.forceClickChangeWarehouse.value = false
        // Navigation is skipped when special events were just opened, or when the sheet was never
        // shown and the request did not come from warehouse tools.
        if (!warehouseServiceViewModel.isSeeAllSpecialEventsClicked && (selectorViewModel.isBottomSheetShown || selectorViewModel.isFromWarehouseTools)) {
            try {
                if (selectorViewModel.isFromWarehouseTools) {
                    // Both branches pop the back stack up to and including the tab sheet
                    // destination, so it is not left beneath the new one.
                    navController.navigate(ChangeWarehouseDestination.route) {
                        popUpTo(
                            WarehouseTabBottomSheetDestination.route
                        ) {
                            this.inclusive = true
                        }
                    }
                } else {
                    navController.navigate(WarehouseTabBottomSheetDestination.route) {
                        popUpTo(
                            WarehouseTabBottomSheetDestination.route
                        ) {
                            this.inclusive = true
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed navigation is only logged, and the sheet is still shown below.
                e.printStackTrace()
            }
        }
        delay(500)
        warehouseServiceViewModel.isSeeAllSpecialEventsClicked = false
        selectorViewModel.setBottomSheetTitle("")
        warehouseServiceViewModel.isWHActive = true
        modalBottomSheetState.show()
        // Setting this flag lets a later visible call take the navigation branch.
        selectorViewModel.isBottomSheetShown = true
    }
}
