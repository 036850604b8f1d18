package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.util.WarehouseTimeUtil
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

// Landscape bottom sheet layout: a scrollable two-column area with the daily hours on one
// side and the special note and the call and go-to buttons on the other.
@Composable
private fun LandscapeModeUi(
    serviceInfo: ServiceInfo?,
    viewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    serviceList: State<Service?>,
    onCallClicked: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener?,
    warehouseTimeUtil: WarehouseTimeUtil,
    backgroundColor: (alpha: Float, color: Color) -> Unit,
    trackServiceName: (index: Int, pageType: String) -> Unit,
    trackGoToHomeClick: (index: Int, pageType: String) -> Unit,
){
    // The whole layout scrolls because landscape height can be too short to show the hours and
    // both buttons at once.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The two 0.5 weights split the row width evenly between the hours column and the note
            // and button column.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                GetDailyHoursUpdateForLandscape(
                    warehouseModel = warehouse,
                    serviceList = serviceList.value,
                    viewModel = viewModel,
                    warehouseTimeUtil = warehouseTimeUtil
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box (modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart){
                    GetSpecialNoteForService(serviceList)
                }
                // Padding comes after fillMaxWidth and before background, so the blue fill is
                // inset 16dp on each side while the 40dp height stays unpadded.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .background(
                            PalletColor.costcoBlue,
                            shape = RoundedCornerShape(3.dp)
                        ).clickable {
                            onCallClicked
                            // The title is set before the warehouse check, so it changes even when
                            // warehouse is null and nothing else happens.
                            viewModel.currentServiceTitle.value = serviceList.value?.name
                            warehouse?.let {
                                // The hide is launched, not awaited, so the phone callback below
                                // runs while the sheet may still be animating closed.
                                coroutineScope.launch { modalSheetState.hide() }
                                // restaurantFlag.equals(false) on a nullable value is true only
                                // for an explicit false, so a null service, a null flag or true
                                // all skip the phone callback, while the sheet is still hidden.
                                if(serviceList.value?.restaurantFlag.equals(false)) {
                                    val serviceTitle = serviceList.value?.name ?: "Service"
                                    warehouseNavigationEventListener?.onPhoneNumberClicked(it, serviceTitle,
                                        serviceList.value?.name)
                                }
                            }
                            // Both click handlers pass full alpha and white here.
                            backgroundColor(1f, PalletColor.white)
                            // Both buttons report with the landscape hierarchy and page-type keys,
                            // so the two clicks are tagged the same way in analytics.
                            trackServiceName(
                                AnalyticsEvent.EventKeys.ASSIGN_HIERARCHY_2_LANDSCAPE,
                                AnalyticsEvent.EventKeys.PAGE_TYPE_LANDSCAPE
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text =
                    stringResource(R.string.Call) + " " +
                            serviceList.value?.name,
                        color = PalletColor.white,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.medium,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 20.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The spacer and go-to button appear only when showButton is exactly true; a null
                // serviceInfo hides both, and the smart cast is what lets the label read
                // serviceInfo.name directly.
                if (serviceInfo?.showButton == true) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .padding(start = 16.dp, end = 16.dp)
                            .border(
                                width = 1.dp,
                                color = PalletColor.costcoBlue,
                                shape = RoundedCornerShape(3.dp)
                            )
                            .background(
                                Color.White,
                                shape = RoundedCornerShape(3.dp)
                            )
                            .clickable {
                                coroutineScope.launch { modalSheetState.hide() }
                                backgroundColor(1f, PalletColor.white)

                                // This second launch is not ordered after the hide launched above,
                                // so navigation can start before the sheet has finished hiding.
                                coroutineScope.launch {
                                    warehouse?.let {
                                        // The lowercase match makes "Pharmacy" and "PHARMACY" both
                                        // take this branch, and the destination becomes the
                                        // pharmacy name, an underscore and the service name; with
                                        // pharmacy name "Main" and service "Pharmacy" it is
                                        // "Main_Pharmacy".
                                        val serviceName =
                                            when (serviceList.value?.name?.lowercase()) {
                                                "pharmacy" ->
                                                    viewModel.getPharmacyName().let { pharmacyName ->
                                                        pharmacyName + "_" + serviceList.value?.name
                                                    }

                                                else -> {
                                                    serviceList.value?.name
                                                }
                                            }
                                        // If no name resolves, "Service" is sent, the same
                                        // fallback the call button uses for its title.
                                        warehouseNavigationEventListener?.onClickWarehouseItem(
                                            it,
                                            serviceName ?: "Service",
                                            null,
                                            true,
                                            serviceList.value?.zipcode
                                        )
                                    }
                                }
                                trackGoToHomeClick(
                                    AnalyticsEvent.EventKeys.ASSIGN_HIERARCHY_2_LANDSCAPE,
                                    AnalyticsEvent.EventKeys.PAGE_TYPE_LANDSCAPE
                                )
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text =
                            stringResource(R.string.GoTo) + " " +
                                    serviceInfo.name + " " +
                                    stringResource(R.string.home),
                            color = PalletColor.costcoBlue,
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
    }
}
