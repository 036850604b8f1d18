package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/**
 * Opens the warehouse details sheet for a tap on a phone number; the caller reports the scroll
 * target.
 */
suspend fun expandBottomSheetWarehouseDetailsWithSelectedScrollToPhoneNumber(
    modalSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener
) = expandBottomSheetWarehouseDetails(modalSheetState, warehouseNavigationEventListener)

/**
 * Opens the warehouse details sheet for a tap on a pharmacy service entry.
 */
suspend fun expandBottomSheetWarehouseDetailsWithSelectedScrollToPharmacy(
    modalSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener
) = expandBottomSheetWarehouseDetails(modalSheetState, warehouseNavigationEventListener)

/**
 * Opens the warehouse details sheet at the warehouse itself.
 */
suspend fun expandBottomSheetWarehouseDetailsWithSelectedScrollToWarehouse(
    modalSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener
) = expandBottomSheetWarehouseDetails(modalSheetState, warehouseNavigationEventListener)

// Hides the bottom navigation and shows the sheet; a sheet already visible is left as it is.
private suspend fun expandBottomSheetWarehouseDetails(
    modalSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener
) {
    warehouseNavigationEventListener.setBottomNavigationVisibility(false)
    if (!modalSheetState.isVisible) {
        modalSheetState.show()
    }
}
