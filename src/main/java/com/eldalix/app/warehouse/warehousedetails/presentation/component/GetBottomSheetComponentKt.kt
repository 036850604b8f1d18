/*
 * Builds the portrait content of a service bottom sheet from the nullable ServiceInfo, the
 * selected warehouse and a State holding the currently selected Service. The showButton flag is
 * checked twice: once to split the height between the info and action sections, and once to decide
 * whether a second button is drawn. The Call button passes its parameters to CallServices. The
 * second button runs a sequence in the given coroutine scope: it hides the sheet, notifies the
 * navigation listener, resets the icon and then reports a click event. Reading
 * effectiveSelectedItem.value during composition makes the labels recompose when the selection
 * changes.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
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

// Portrait layout of the service bottom sheet: the service hours and notes, the divider, the call
// button and, when the service info asks for it, a button leading to the service's home page.
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun portraitModeUi(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    selectedWarehouse: WarehouseModel,
    effectiveSelectedItem: State<Service?>,
    updateLoading: (String) -> Unit,
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener?,
    warehouseTimeUtil: WarehouseTimeUtil,
    selectIcon: (Float, Color) -> Unit,
    impressionEventInvoke: (Int, String) -> Unit,
    clickEventsInvoke: (Int, String) -> Unit,
) {
    val weightForServicesInfo: Float
    val weightForServicesDetails: Float
    // The check uses == true, so a null serviceInfo or a null showButton takes the else branch and
    // behaves like no button. Both branches give weights that sum to 1. For example, with 400dp of
    // remaining height the split is 300/100 with the button and 320/80 without it.
    if (serviceInfo?.showButton == true) {
        weightForServicesInfo = 0.75f
        weightForServicesDetails = 0.25f
    } else {
        weightForServicesInfo = 0.8f
        weightForServicesDetails = 0.2f
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight modifier is available only inside the outer Column's scope. It shares the
        // height left after unweighted children, and there are none here.
        Column(
            Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                .weight(weightForServicesInfo),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The current value is read once per composition and passed in.
            GetDailyHoursUpdatePortrait(
                selectedWarehouse,
                effectiveSelectedItem.value,
                warehouseServiceViewModel,
                warehouseTimeUtil
            )
            // This call receives the State object itself rather than its value, so the read
            // happens inside the callee.
            GetSpecialNoteForService(effectiveSelectedItem)
        }

        // The lower section gets the smaller weight. It centres its divider and buttons vertically
        // within that share.
        Column(
            modifier = Modifier.weight(weightForServicesDetails),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(color = PalletColor.gray90, thickness = 1.dp)
            Spacer(modifier = Modifier.height(32.dp))
            // Padding comes before background and clickable, so both the blue fill and the touch
            // area are inset 16dp on each side.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .background(
                        color = PalletColor.costcoBlue,
                        shape = RoundedCornerShape(3.dp)
                    )
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        onClick = {
                            CallServices(
                                warehouseServiceViewModel, effectiveSelectedItem, selectedWarehouse,
                                { value ->
                                    updateLoading(value)
                                },
                                coroutineScope,
                                bottomSheetState,
                                warehouseNavigationEventListener, selectIcon, impressionEventInvoke
                            )
                        }
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // When no service is selected the name falls back to "", which leaves the label as
                // the Call string followed by a space.
                Text(
                    text = "${stringResource(R.string.Call)} ${effectiveSelectedItem.value?.name ?: ""}",
                    style = MaterialTheme.typography.bodyLarge.copy(
                        lineHeight = 20.sp,
                    ),
                    color = PalletColor.white,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily
                )
            }
            // This is the same condition that chose the 0.75/0.25 split, so the extra height in
            // the lower section matches this button and its 24dp spacer.
            if (serviceInfo?.showButton == true) {
                Spacer(modifier = Modifier.height(24.dp))
                // Border and then background give an outlined white button, in contrast to the
                // filled Call button above.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .align(Alignment.CenterHorizontally)
                        .border(
                            width = 1.dp,
                            color = PalletColor.costcoBlue,
                            shape = RoundedCornerShape(3.dp)
                        )
                        .background(
                            color = PalletColor.white,
                            shape = RoundedCornerShape(3.dp)
                        )
                        .clickable(
                            onClick = {
                                coroutineScope.launch {
                                    // hide() suspends until the sheet is hidden, and the steps
                                    // below run in order inside the same coroutine. If the scope
                                    // is cancelled during an animation, the later steps do not
                                    // run.
                                    bottomSheetState.hide()
                                    // serviceInfo is a val parameter and is non-null inside this
                                    // branch, so it is smart-cast here without ?. When buttonClick
                                    // is null, DefaultData.EMPTY_STRING is sent instead. If the
                                    // listener is null, navigation is skipped but the remaining
                                    // steps still run.
                                    warehouseNavigationEventListener?.onServiceButtonClicked(
                                        warehouseServiceViewModel,
                                        serviceInfo.buttonClick
                                            ?: DefaultData.EMPTY_STRING
                                    )
                                    // The also block runs only after animateTo returns, so
                                    // selectIcon receives 0.9f and white once the sheet has
                                    // settled at Hidden.
                                    bottomSheetState.animateTo(
                                        ModalBottomSheetValue.Hidden
                                    ).also {
                                        selectIcon(0.9f, PalletColor.white)
                                    }
                                    // Unlike the button labels, this template has no ?: fallback,
                                    // so a null selected item puts the text "null" before the
                                    // formatted buttonClick value.
                                    clickEventsInvoke(
                                        AnalyticsEvents.ExtraValues.BUTTON_TYPE,
                                        "${effectiveSelectedItem.value?.name} ${
                                            DataMapper.getAnalyticsFormat(
                                                serviceInfo.buttonClick
                                                    ?: DefaultData.EMPTY_STRING
                                            )
                                        }"
                                    )
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The label joins the GoTo string, the service name (or "") and the home
                    // string, separated by spaces.
                    Text(
                        text = "${stringResource(R.string.GoTo)} ${effectiveSelectedItem.value?.name ?: ""} ${
                            stringResource(
                                R.string.home
                            )
                        }",
                        style = MaterialTheme.typography.bodyLarge.copy(
                            lineHeight = 20.sp,
                        ),
                        color = PalletColor.costcoBlue,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.medium,
                        fontFamily = LocalCostcoTypography.current.fontFamily
                    )
                }
            }
        }
    }
}
