package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the details for the tapped service and reports it with the warehouse id and the
// selected service name.
private fun onServiceInfoSelected(
    coroutineScope: CoroutineScope,
    warehouseModel: WarehouseModel?,
    serviceInfo: ServiceInfo,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    modalBottomSheetState: ModalBottomSheetState,
    calculateBehindContentScrimExpectedDestinationRoute: (alpha: Float, color: Color) -> Unit,
    logCallComponentEvent: (Int, String) -> Unit,
    selectedService: State<Service?>,
) {
    coroutineScope.launch {
        openWarehouseDetails(
            serviceInfo = serviceInfo,
            warehouseServiceViewModel = warehouseServiceViewModel,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            warehouseModel = warehouseModel,
            modalBottomSheetState = modalBottomSheetState,
            calculateBehindContentScrimExpectedDestinationRoute = calculateBehindContentScrimExpectedDestinationRoute
        )
    }
    // Runs right after launch returns, without waiting for the details to open; an empty name is
    // sent when no service is selected.
    warehouseModel?.warehouseId?.let {
        logCallComponentEvent(it.toInt(), selectedService.value?.name.orEmpty())
    }
}

// Hands on the selected service's phone, or the warehouse's when the service has none,
// toggles the bottom sheet and reports the selection.
private fun onWarehouseSelected(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    selectedService: State<Service?>,
    warehouseModel: WarehouseModel?,
    updateDashlaneLoadingState: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    calculateBehindContentScrimExpectedDestinationRoute: (alpha: Float, color: Color) -> Unit,
    isFavorites: (Int, String) -> Unit,
) {
    // Set even when neither phone is present and the sheet is left untouched.
    warehouseServiceViewModel.setCloseWarehouseSelectorBottomSheet(true)
    // The fallback runs only when the service phone is null, because the launched Job returned by
    // this block is never null.
    selectedService.value?.phone?.let { phone ->
        updateDashlaneLoadingState(phone)
        coroutineScope.launch {
            switchBottomSheet(
                modalBottomSheetState,
                warehouseNavigationEventListener,
                calculateBehindContentScrimExpectedDestinationRoute
            )
        }
    } ?: warehouseModel?.phone?.let { phone ->
        updateDashlaneLoadingState(phone)
        coroutineScope.launch {
            switchBottomSheet(
                modalBottomSheetState,
                warehouseNavigationEventListener,
                calculateBehindContentScrimExpectedDestinationRoute
            )
        }
    }
    // Reported whether or not a phone was found.
    warehouseModel?.warehouseId?.let {
        isFavorites(it.toInt(), selectedService.value?.name.orEmpty())
    }
}

// Shows the bottom navigation, then hides the sheet when it is visible or shows it otherwise,
// updating the scrim alpha and color to match.
private suspend fun switchBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    calculateBehindContentScrimExpectedDestinationRoute: (alpha: Float, color: Color) -> Unit
) {
    // The bottom navigation is shown in both branches.
    warehouseNavigationEventListener.setBottomNavigationVisibility(true)
    // The scrim is updated before hide() or show(), which suspend until the sheet animation ends.
    if (modalBottomSheetState.isVisible) {
        calculateBehindContentScrimExpectedDestinationRoute(
            1f,
            PalletColor.white
        )
        modalBottomSheetState.hide()
    } else {
        calculateBehindContentScrimExpectedDestinationRoute(
            0.4f,
            PalletColor.black
        )
        modalBottomSheetState.show()
    }
}

// True for the pharmacy feature pointing at the root url.
private fun useNative(serviceInfo: ServiceInfo): Boolean {
    // The feature is compared ignoring case, and a null feature gives false. The url must be
    // exactly "/", so "PHARMACY" with "/" is true, but "pharmacy" with "/rx" is false.
    return "pharmacy".equals(
        serviceInfo.feature,
        true
    ) && "/" == serviceInfo.url
}
