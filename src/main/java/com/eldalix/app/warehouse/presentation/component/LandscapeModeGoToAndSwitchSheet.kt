/*
 * Forwards one landscape-mode action to two shared helpers in sequence: goToButtonClicked gets the
 * service info, view model, listener and a country name, then switchBottomSheet gets the sheet
 * state, listener and blur callback.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.component.goToButtonClicked
import com.eldalix.app.warehouse.warehousedetails.presentation.component.switchBottomSheet
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

internal suspend fun landscapeModeGoToAndSwitchSheet(
    info: ServiceInfo?,
    model: WarehouseServiceViewModel,
    listener: WarehouseNavigationEventListener,
    warehouse: WarehouseModel?,
    state: ModalBottomSheetState,
    blurMutable: (Float, Color) -> Unit
) {
    // The safe calls make this an empty string when warehouse, its address or countryName is null,
    // so goToButtonClicked always receives a non-null String.
    val country = warehouse?.address?.countryName.orEmpty()
    goToButtonClicked(info, model, listener, country)
    // This runs only after the suspending goToButtonClicked call returns, and is skipped if that
    // call throws.
    switchBottomSheet(state, listener, blurMutable)
}
