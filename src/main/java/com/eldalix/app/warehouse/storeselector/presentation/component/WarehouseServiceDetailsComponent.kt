/*
 * Adapts the warehouse service details screen for the store selector sheet. It collects the
 * selected service from WarehouseServiceViewModel, sends its name up as the sheet title, routes
 * back presses to onBackPressed and renders the warehousedetails component that shares this
 * function's name. The callbacks passed down store blur and colour changes locally and forward
 * them to the toolbar alpha. Call and go-to clicks, with their position and service name, go to
 * the view model for reporting, and each callback is remembered per view model instance.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.storeselector.presentation.component.WarehouseServiceDetailsComponent
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

import kotlinx.coroutines.CoroutineScope

@Composable
fun WarehouseServiceDetailsComponent(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    homeWarehouse: WarehouseModel,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    launchDialer: (phoneNumber: String) -> Unit,
    sheetTitle: (title: String) -> Unit,
    onBackPressed: () -> Unit,
) {

    val serviceState = warehouseServiceViewModel.serviceState.collectAsState()
    // serviceInfo is read once and kept across recompositions, and its current value is passed
    // down on each render.
    val serviceInfo = remember {
        warehouseServiceViewModel.serviceInfo
    }
    val blur = remember { mutableStateOf(1f) }
    val backgroundColor = remember { mutableStateOf(PalletColor.white) }

    // This runs on every composition while the service is non-null, so the title tracks the
    // service, and a null name falls back to "Services".
    serviceState.value?.let {
        sheetTitle(
            it.name ?: "Services"
        )
    }

    // While this composable is shown, the system back press is taken over and sent to
    // onBackPressed.
    BackHandler {
        onBackPressed()
    }
    // The call is fully qualified because this function has the same simple name, and the cast
    // hands the collected state down as State<Service>.
    com.eldalix.app.warehouse.warehousedetails.presentation.component.WarehouseServiceDetailsComponent(
        info = serviceInfo.value,
        warehouseServiceViewModel = warehouseServiceViewModel,
        warehouse = homeWarehouse,
        service = serviceState as State<Service>,
        launchDialer = launchDialer,
        coroutineScope = coroutineScope,
        modalBottomSheetState = modalBottomSheetState,
        warehouseNavigationEventListener = warehouseNavigationEventListener,
        timeUtil = timeUtil,
        blurMutable = remember (warehouseServiceViewModel){{ alpha: Float, color: Color ->
            blur.value = alpha
            backgroundColor.value = color
            // Besides the local blur and background state, the same alpha goes to the view model
            // to fade the toolbar.
            warehouseServiceViewModel.setAlphaOnToolbar(alpha)
        }},
        reportCallButtonClicked =remember (warehouseServiceViewModel) { { position: Int, service: String ->
            warehouseServiceViewModel.reportBottomSheetCallButtonClickEvent(position, service)
        }},
        reportGoToButtonClicked = remember (warehouseServiceViewModel){{ position: Int, service: String ->
            warehouseServiceViewModel.reportBottomSheetGoToHomeButtonClickEvent(
                position,
                service
            )
        }}
    )
}
