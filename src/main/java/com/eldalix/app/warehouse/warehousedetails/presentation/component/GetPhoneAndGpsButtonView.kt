package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two action buttons of the service details sheet.
 *
 * - Call: dials [phoneNumber], else the service's phone, else the warehouse's; it is left out when
 *   there is no number. After dialing the sheet is switched off.
 * - Go to: shown only when [info] says showButton == true; opens the service (goToButtonClicked)
 *   and switches the sheet (openWarehouseDetails).
 *
 * Each tap is reported with the warehouse id and the service name when the warehouse has an id.
 */
@Composable
fun GetPhoneAndGpsButtonView(
    phoneNumber: String?,
    warehouse: WarehouseModel?,
    service: Service?,
    info: ServiceInfo?,
    launchDialer: (String) -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    warehouseServiceViewModel: WarehouseServiceViewModel,
) {
    val numberToDial = phoneNumber?.takeIf { it.isNotBlank() }
        ?: service?.phone?.takeIf { it.isNotBlank() }
        ?: warehouse?.phone?.takeIf { it.isNotBlank() }
    val serviceName = service?.name.orEmpty()

    Column(modifier = Modifier.fillMaxWidth()) {
        numberToDial?.let { number ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .background(PalletColor.blue40, RoundedCornerShape(3.dp))
                    .semantics { role = Role.Button }
                    .clickable {
                        warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true
                        launchDialer(number)
                        coroutineScope.launch {
                            switchBottomSheet(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
                        }
                        warehouse?.warehouseId?.let { reportCallButtonClicked(it, serviceName) }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${stringResource(R.string.Call)} $serviceName".trim(),
                    color = PalletColor.white,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        info?.takeIf { it.showButton == true }?.let { serviceInfo ->
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .border(width = 1.dp, color = PalletColor.blue40, shape = RoundedCornerShape(3.dp))
                    .background(PalletColor.white, RoundedCornerShape(3.dp))
                    .semantics { role = Role.Button }
                    .clickable {
                        coroutineScope.launch {
                            openWarehouseDetails(
                                serviceInfo,
                                warehouseServiceViewModel,
                                warehouseNavigationEventListener,
                                warehouse,
                                modalBottomSheetState,
                                blurMutable
                            )
                        }
                        warehouse?.warehouseId?.let { reportGoToButtonClicked(it, serviceName) }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${stringResource(R.string.GoTo)} ${serviceInfo.name.orEmpty()}".trim(),
                    color = PalletColor.blue40,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
