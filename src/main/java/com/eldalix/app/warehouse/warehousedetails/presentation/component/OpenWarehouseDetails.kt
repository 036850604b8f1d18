package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/**
 * Opens the tapped service (the "Go To" action, with the warehouse's country for the pharmacy
 * address) and then switches the sheet: the steps of goToButtonAndSwitchBottomSheet, under the
 * name the service sheet uses.
 */
suspend fun openWarehouseDetails(
    serviceInfo: ServiceInfo,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    warehouseModel: WarehouseModel?,
    modalBottomSheetState: ModalBottomSheetState,
    calculateBehindContentScrimExpectedDestinationRoute: (alpha: Float, color: Color) -> Unit
) {
    goToButtonClicked(
        serviceInfo,
        warehouseServiceViewModel,
        warehouseNavigationEventListener,
        warehouseModel?.address?.countryName.orEmpty()
    )
    switchBottomSheet(
        modalBottomSheetState,
        warehouseNavigationEventListener,
        calculateBehindContentScrimExpectedDestinationRoute
    )
}
