package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Click handlers used by LandscapeModeUi: one reacts to a tap on the phone number of the
// selected service or warehouse, the other to a tap on a service info entry.

private fun handleWarehouseSelected(selectedWarehouse: WarehouseModel?,
                                            warehouseServiceViewModel: WarehouseServiceViewModel,
                                            selectedService: State<Service?>,
                                            handlePhoneNumberClick: (String) -> Unit,
                                            coroutineScope: CoroutineScope,
                                            modalSheetState: ModalBottomSheetState,
                                            warehouseNavigationEventListener: WarehouseNavigationEventListener,
                                            updateWarehouseDetailsScrollPosition: (Int, String) -> Unit,
                                            apiErrorListener: (Int, String) -> Unit
) {
    // Set before any branch, so it is true even when neither the service nor the warehouse has a
    // phone number.
    warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true
    // The service's phone number wins; the warehouse's number is only used when the service has none
    selectedService.value?.phone?.let { phone ->
        handlePhoneNumberClick(phone)
        // Both steps share one coroutine, so the scroll target is reported only after the
        // sheet-expansion call returns.
        coroutineScope.launch {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToPhoneNumber(modalSheetState, warehouseNavigationEventListener)
            updateWarehouseDetailsScrollPosition(2, ServiceCategoryEnum.USE_PHONE.displayName)
        }
    } ?: selectedWarehouse?.phone?.let { phone ->
        handlePhoneNumberClick(phone)
        coroutineScope.launch {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToPhoneNumber(modalSheetState, warehouseNavigationEventListener)
            updateWarehouseDetailsScrollPosition(2, ServiceCategoryEnum.USE_PHONE.displayName)
        }
    }
    // Called outside the launched coroutine, so it runs immediately without waiting for the sheet
    // work; with no selected service the name is empty.
    selectedWarehouse?.warehouseId?.let { id ->
        apiErrorListener(id.toInt(), selectedService.value?.name.orEmpty())
    }
}

/**
 * Handles a tap on a service info entry, or with none, opens the warehouse details.
 */
private fun handleServiceInfoSelected(
    coroutineScope: CoroutineScope,
    selectedWarehouse: WarehouseModel?,
    clickedServiceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    modalSheetState: ModalBottomSheetState,
    warehouseNavigationAnimationEvent: (Int, String) -> Unit,
    apiErrorListener: (Int, String) -> Unit,
    selectedService: State<Service?>
) {
    coroutineScope.launch {
        // True only when no service info was clicked; if both arguments are null, the flag is
        // still set but nothing expands.
        warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = clickedServiceInfo == null
        if (clickedServiceInfo != null) {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToPharmacy(modalSheetState, warehouseNavigationEventListener)
            // A missing service type name is passed as an empty string.
            warehouseNavigationAnimationEvent(4, clickedServiceInfo.serviceTypeName ?: "")
        } else if (selectedWarehouse != null) {
            expandBottomSheetWarehouseDetailsWithSelectedScrollToWarehouse(modalSheetState, warehouseNavigationEventListener)
            warehouseNavigationAnimationEvent(1, "")
        }
    }
    selectedWarehouse?.warehouseId?.let { id ->
        apiErrorListener(id.toInt(), selectedService.value?.name.orEmpty())
    }
}
