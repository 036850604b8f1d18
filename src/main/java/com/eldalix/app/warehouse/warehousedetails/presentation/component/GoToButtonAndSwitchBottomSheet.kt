package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

/**
 * Handles the "Go To" button click and then switches the warehouse bottom sheet.
 * A missing warehouse or country name is passed on as an empty country name.
 */
suspend fun goToButtonAndSwitchBottomSheet(
    selectedEntry: ServiceInfo,
    viewModel: WarehouseServiceViewModel,
    mainViewModel: WarehouseNavigationEventListener,
    warehouse: WarehouseModel?,
    bottomSheetState: ModalBottomSheetState,
    onBlurAlphaMutable: (Float, Color) -> Unit
) {
    // A null warehouse, address or country name all become an empty string, so goToButtonClicked
    // never gets null.
    val countryName = warehouse?.address?.countryName.orEmpty()
    goToButtonClicked(
        selectedEntry,
        viewModel,
        mainViewModel,
        countryName
    )

    // The sheet switches only after goToButtonClicked has returned; the two calls run in order.
    switchBottomSheet(
        bottomSheetState,
        mainViewModel,
        onBlurAlphaMutable
    )
}
