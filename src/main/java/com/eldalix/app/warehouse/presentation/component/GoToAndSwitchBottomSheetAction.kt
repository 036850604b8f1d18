/*
 * Runs the go-to action for a service and then toggles the modal bottom sheet, as one suspending
 * step. Because these are sequential calls, the sheet switch starts only after goToButtonClicked
 * returns.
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

internal suspend fun GoToAndSwitchBottomSheetAction(
    serviceInfo: ServiceInfo,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navigationEventListener: WarehouseNavigationEventListener,
    warehouse: WarehouseModel?,
    modalSheetState: ModalBottomSheetState,
    blurMutable: (Float, Color) -> Unit
) {
    // A missing warehouse, address or country name gives an empty string, so goToButtonClicked
    // never receives null.
    val country = warehouse?.address?.countryName ?: ""
    goToButtonClicked(
        serviceInfo,
        warehouseServiceViewModel,
        navigationEventListener,
        country
    )
    // Takes the same sheet state, listener and blur callback that SwitchBottomSheetAction
    // forwards.
    switchBottomSheet(modalSheetState, navigationEventListener, blurMutable)
}
