/*
 * Reads the warehouse's country name, passes it with the service info, view model and listener to
 * goToButtonClicked, then, only after that returns, hands the sheet state, listener and blur
 * callback to switchBottomSheet.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

suspend fun landscapeModeUiGoToSwitchSheet(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    warehouse: WarehouseModel?,
    modalBottomSheetState: ModalBottomSheetState,
    blurMutable: (Float, Color) -> Unit,
) {
    // A null warehouse, address or country name each fall back to an empty string, so a non-null
    // String is always passed on.
    val countryName = warehouse?.address?.countryName ?: ""
    goToButtonClicked(
        serviceInfo,
        warehouseServiceViewModel,
        warehouseNavigationEventListener,
        countryName
    )
    // Skipped if goToButtonClicked throws.
    switchBottomSheet(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
}
