/*
 * Renders the warehouse's services as focusable, clickable rows that show each service's name and
 * either its hours or a closure notice, and opens the service detail on tap. Before drawing, gas
 * hours collected from the view model overwrite the hours on the model's gas service. One
 * FocusRequester is kept per service so focus can return to the row tapped earlier. A tap stores
 * the service and its row index in WarehouseServiceViewModel and reports the click, then either
 * switches the selector's screen state to the services detail route or hides bottom navigation and
 * toggles the modal bottom sheet. switchBottomSheet pairs each show or hide with a blurMutable
 * call so the overlay matches the sheet.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.errorRed
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.screenBackground2
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseServicesDetailDestination
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The default fonts come from the view model's new-font flag; when fonts is null, each Text gets a
 * null fontFamily and falls back to its style's family.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServiceViewComponent(
    model: WarehouseModel?,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    reportServiceClicked: (itemRank: Int, itemName: String) -> Unit,
    blurMutable: (alpha: Float, overlayColor: Color) -> Unit,
    fonts: FeatureFlagFontsFactory? = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
) {
    // Collected as Compose state, so each new emission recomposes this component and runs the gas
    // override below again.
    val gasStationState by warehouseServiceViewModel.colchesterGasHours.collectAsState()
    if (gasStationState.hours.isNotEmpty()) {
        // Only the first service whose code is exactly "gas" is changed. It is changed in place on
        // the model passed in, so the rows below read the collected hours; empty collected hours
        // leave the model's own hours in place.
        model?.services?.filter { it.code == "gas" }?.firstOrNull()?.apply {
            this.hours = gasStationState.hours
        }
    }

    // Null when the model or its services are null; it keys the requester list below.
    val count = model?.services?.size
    // Rebuilt whenever the service count changes, and sized from services. With no services
    // there is still one requester, so the list is never empty.
    val focusRequesterList: List<FocusRequester> = remember(count) {
        if (count != null) {
            List(count) { FocusRequester() }
        } else {
            listOf(FocusRequester())
        }
    }
    val context = LocalContext.current
    // Restores focus to the previously selected service when coming back from the warehouse selector.
    LaunchedEffect(focusRequesterList) {
        // Acts only when a tap saved a row index and the screen came from the warehouse selector,
        // and a tap saves an index only when the warehouse has an id. The delay runs in the
        // effect's coroutine, so it is cancelled if the requester list is replaced first.
        if (count != null && warehouseServiceViewModel.selectedServiceIndex != -1 && warehouseServiceViewModel.isFromWarehouseSelector) {
            delay(500)
            getFocusRequesterListItem(warehouseServiceViewModel.selectedServiceIndex, focusRequesterList).requestFocus()
            // Resetting to -1 makes the restore happen once; it will not refocus again until
            // another tap saves an index.
            warehouseServiceViewModel.selectedServiceIndex = -1
        }
    }
    Column(
        modifier = Modifier
            .background(screenBackground2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.At_the_Warehouse),
                style = MaterialTheme.typography.titleSmall,
                color = gray900,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts?.helvetica?.bold,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            Divider(
                thickness = 1.dp,
                color = gray300
            )
            // Hides services whose trimmed code is specialty_item in any letter case; a null code
            // does not match, so those services stay. The rest are sorted by name, so index is the
            // row's position in this sorted list, not in model.services.
            model?.services?.filter {
                !it.code?.trim().equals("specialty_item", ignoreCase = true)
            }?.sortedBy { it.name }?.let { shownServices -> shownServices.forEachIndexed { index: Int, service: Service ->
                Row(
                    modifier = Modifier
                        .semantics(mergeDescendants = false) { role = Role.Button }
                        .focusRequester(getFocusRequesterListItem(index, focusRequesterList))
                        .focusable(true)
                        .clickable {
                            // setService runs first on both navigation paths below, before the
                            // click is reported or anything is opened.
                            warehouseServiceViewModel.setService(service)
                            // The index is saved and the click reported only when warehouseId is
                            // non-null; the warehouse id, converted with toInt, is what
                            // reportServiceClicked receives as its first argument.
                            model.warehouseId?.let {
                                warehouseServiceViewModel.selectedServiceIndex = index
                                reportServiceClicked(it.toInt(), service.name.toString())
                            }
                            // From the warehouse selector, navigation happens by setting the
                            // selector's screen state to the detail route; otherwise the detail is
                            // shown in the modal bottom sheet.
                            if (warehouseServiceViewModel.isFromWarehouseSelector) {
                                warehouseServiceViewModel.warehouseSelectorScreenState =
                                    WarehouseServicesDetailDestination.route
                            } else {
                                // Showing or hiding the sheet suspends, so it runs in the passed
                                // scope rather than in the click handler; bottom navigation is
                                // hidden before the sheet toggles.
                                coroutineScope.launch {
                                    warehouseNavigationEventListener.setBottomNavigationVisibility(
                                        false
                                    )
                                    switchBottomSheet(modalBottomSheetState, blurMutable)
                                }
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As the only weighted child, this column takes all the width the arrow image
                    // leaves.
                    Column(
                        modifier = Modifier
                            .weight(0.80f)
                            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = service.name.toString(),
                            style = MaterialTheme.typography.bodyMedium,
                            color = gray900,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fonts?.helvetica?.regular,
                            lineHeight = 24.sp,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Warehouse-level hours for this service, used only as input to the
                        // closure check.
                        val currentHours = getWarehouseCurrentHours(
                            model, service, timeUtil = timeUtil
                        )

                        // Non-empty when an emergency or holiday closure applies; that text then
                        // replaces the hours and is drawn in errorRed.
                        val holidayOrEmergencyClosedString =
                            checkForEmergencyAndHolidayClosure(
                                context,
                                currentHours,
                                warehouseServiceViewModel.fetchSeeWarehouseDetailsTitle()
                            )

                        // run returns a second getInstance call, so dateTime is the current
                        // moment; clear() affects only the receiver instance, which is then
                        // dropped.
                        val dateTime = Calendar.getInstance().run {
                            clear()
                            Calendar.getInstance()
                        }

                        // With no closure, the service's own hours come from CurrentHours.SERVICE;
                        // when that result or its hours is null, the generic regular-hours string
                        // is shown.
                        val currentHoursResults = holidayOrEmergencyClosedString.ifEmpty {
                            CurrentHours.SERVICE.getCurrentHoursResult(
                                context = LocalContext.current, warehouse = model, service, dateTime, timeUtil = timeUtil
                            )?.hours ?: stringResource(
                                id = R.string.Opens_During_Regular_Warehouse_Hours
                            )
                        }

                        Text(
                            text = currentHoursResults,
                            style = MaterialTheme.typography.bodySmall,
                            color = if (holidayOrEmergencyClosedString.isNotEmpty()) errorRed else gray800,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fonts?.helvetica?.regular,
                            lineHeight = 16.sp,
                        )
                    }

                    // clearAndSetSemantics drops this image's content description from
                    // accessibility, so the arrow is not announced separately from the row.
                    Image(
                        painterResource(id = R.drawable.ic_next_arrow),
                        contentDescription = service.name,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
                            .clearAndSetSemantics { }
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Dividers go only between rows: with three services they follow index 0 and index
                // 1 but not index 2.
                if (index < shownServices.lastIndex) {
                    Divider(
                        thickness = 1.dp,
                        color = gray300
                    )
                }
            } }
        }
    }
}

/**
 * Out-of-range indexes fall back to the last requester; for example, index 5 with three requesters
 * returns the one at index 2.
 */
private fun getFocusRequesterListItem(index: Int, focusRequesterList: List<FocusRequester>): FocusRequester {
    return if (index < focusRequesterList.size) {
        focusRequesterList[index]
    } else {
        focusRequesterList[focusRequesterList.size - 1]
    }
}

@Composable
fun getWarehouseCurrentHours(warehouse: WarehouseModel, service: Service?, timeUtil: WarehouseTimeUtil): CurrentHoursResult? {
    val dateTime = Calendar.getInstance().run {
        clear()
        Calendar.getInstance()
    }

    return CurrentHours.WAREHOUSE.getCurrentHoursResult(
        context = LocalContext.current, warehouse = warehouse, service, dateTime, timeUtil = timeUtil
    )
}

@OptIn(ExperimentalMaterialApi::class)
private suspend fun switchBottomSheet(modalBottomSheetState: ModalBottomSheetState, blurMutable: (alpha: Float, overlayColor: Color) -> Unit) {
    if (modalBottomSheetState.isVisible) {
        blurMutable(1.0f, white)
        modalBottomSheetState.hide()
    } else {
        blurMutable(0.4f, BLACK)
        modalBottomSheetState.show()
    }
}
