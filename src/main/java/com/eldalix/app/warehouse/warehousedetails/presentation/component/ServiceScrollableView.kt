package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import kotlinx.coroutines.CoroutineScope

/**
 * Landscape content of the service details sheet, no wider than [maxWidth]: the service's name
 * and description, then its call and go-to buttons (the warehouse's additional phone number is
 * dialed first, as in the portrait layout).
 */
@Composable
fun ServiceScrollableView(
    info: ServiceInfo?,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    maxWidth: Dp,
    launchDialer: (String) -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    warehouseServiceViewModel: WarehouseServiceViewModel,
) {
    Column(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .fillMaxWidth()
            .padding(bottom = 12.dp)
    ) {
        ServiceDescriptionView(
            serviceName = service.value?.name.orEmpty(),
            hour = "",
            description = service.value?.description.orEmpty(),
            isServiceAvailableView = false
        )
        GetPhoneAndGpsButtonView(
            phoneNumber = warehouse?.additionalInfo?.phonenumber,
            warehouse = warehouse,
            service = service.value,
            info = info,
            launchDialer = launchDialer,
            modalBottomSheetState = modalBottomSheetState,
            coroutineScope = coroutineScope,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            blurMutable = blurMutable,
            reportCallButtonClicked = reportCallButtonClicked,
            reportGoToButtonClicked = reportGoToButtonClicked,
            warehouseServiceViewModel = warehouseServiceViewModel,
        )
    }
}
