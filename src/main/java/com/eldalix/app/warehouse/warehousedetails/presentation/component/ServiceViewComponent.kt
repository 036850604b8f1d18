/*
 * Renders the "At the Warehouse" list on a warehouse details screen: one row per service, showing
 * its name, today's hours or a closure message, and an arrow. Before the rows are drawn, gas hours
 * collected from the view model replace the hours on the warehouse's gas service. Tapping a row
 * stores the service and its row index in the view model and reports the click. It then either
 * sets the selector screen state to the services detail route or hides bottom navigation and
 * toggles the modal bottom sheet. When the screen is reached from the warehouse selector, the
 * stored index is later used to move focus back to that row.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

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
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseServicesDetailDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ServiceViewComponent (
    warehouse: WarehouseModel?,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    reportServiceClicked: (warehouseId: Int, warehouseAmenity: String) -> Unit,
    blurMutable: (Float, Color) -> Unit
) {
    // Collected as state, so a new value from the view model recomposes the list with the updated
    // gas hours.
    val colchesterGasHours = warehouseServiceViewModel.colchesterGasHours.collectAsState()

    // Runs on every recomposition and assigns into the Service object held by the warehouse, so
    // the change is visible to anything else reading that list. Only the first service with the
    // exact code "gas" is changed. Empty gas hours leave the service's own hours in place.
    if( colchesterGasHours.value.hours.isNotEmpty() ) {
        warehouse?.services?.filter { it.code == "gas" }?.firstOrNull()?.let {
            it.hours = colchesterGasHours.value.hours
        }
    }
    // Null when either the warehouse or its services list is null, and that null case skips the
    // focus restore below.
    val noOfServices: Int? = warehouse?.services?.size
    // Rebuilt whenever the service count changes, so the list follows the services shown.
    // A null services list still yields one requester, so the last-element fallback in
    // getFocusRequesterListItem has something to return.
    val focusRequesters = remember(noOfServices) { List(noOfServices ?: 1) { FocusRequester() } }
    // Keyed on the requesters, so this runs again once the services arrive. Resetting the
    // index to -1 stops focus from being restored again on a later entry.
    LaunchedEffect(focusRequesters) {
        // Focus is restored only when services are known, an earlier click saved an index, and the
        // screen was opened from the warehouse selector. The request is made 500 ms after the
        // effect starts.
        if(noOfServices != null && warehouseServiceViewModel.selectedServiceIndex != -1 && warehouseServiceViewModel.isFromWarehouseSelector){
            delay(500)
            // The saved index counts rows after filtering and sorting, while the requester list is
            // sized from the unfiltered services. The lookup therefore clamps an index that is too
            // large.
            getFocusRequesterListItem(warehouseServiceViewModel.selectedServiceIndex, focusRequesters).requestFocus()
            warehouseServiceViewModel.selectedServiceIndex = -1
        }
    }
    val context = LocalContext.current
    Column(modifier = Modifier
        .background(PalletColor.gray95),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Column(modifier = Modifier
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            Text(text = stringResource(id = R.string.At_the_Warehouse),
                color = PalletColor.gray20,
                fontSize = 14.sp, fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily, textAlign = TextAlign.Start,
                lineHeight = 20.sp, style = MaterialTheme.typography.titleSmall)
            Spacer(modifier = Modifier
                .height(10.dp)
            )
            Divider(thickness = 1.dp, color = PalletColor.gray90)
            // Codes are trimmed and compared without case, so " Specialty_Item " is dropped too. A
            // null code makes the comparison false, so that service is kept. Sorting by name
            // through compareBy places services with a null name first.
            warehouse?.services
                ?.filter { !it.code?.trim().equals("specialty_item", ignoreCase = true) }
                ?.sortedWith(compareBy { it.name })
                ?.let { shownServices -> shownServices.forEachIndexed { index, service -> Row(modifier = Modifier
                    .semantics(mergeDescendants = false) { role = Role.Button }
                    .focusRequester(getFocusRequesterListItem(index, focusRequesters))
                    .focusable(true)
                    .clickable {
                        // The service is handed to the view model first, so the detail screen or
                        // sheet opened below can read it.
                        warehouseServiceViewModel.setService(service)
                        // When warehouseId is null or does not convert, the row index is not saved
                        // and no click is reported, but navigation still happens.
                        warehouse.warehouseId?.toInt()?.let { id ->
                            warehouseServiceViewModel.selectedServiceIndex = index
                            reportServiceClicked(id, service.name.toString())
                        }
                        if (warehouseServiceViewModel.isFromWarehouseSelector) {
                            warehouseServiceViewModel.warehouseSelectorScreenState =
                                WarehouseServicesDetailDestination.route
                        } else {
                            // A coroutine is launched because switchBottomSheet suspends while the
                            // sheet animates. Bottom navigation is hidden before the sheet is
                            // toggled.
                            coroutineScope.launch {
                                warehouseNavigationEventListener.setBottomNavigationVisibility(false)
                                switchBottomSheet(modalBottomSheetState, blurMutable) }
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Column (modifier = Modifier.weight(0.8f)
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start){
                        Spacer(modifier = Modifier
                            .height(4.dp)
                        )
                        Text(text = service.name.toString(),
                            color = PalletColor.gray20,
                            fontSize = 14.sp, fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp, style = MaterialTheme.typography.bodyMedium)
                        Spacer(modifier = Modifier
                            .height(4.dp)
                        )
                        // This message comes from the warehouse-level hours
                        // (CurrentHours.WAREHOUSE), not from this service. An emergency or holiday
                        // closure therefore replaces every row's hours with the same text.
                        val emergencyMessageForCurrentHours = checkForEmergencyAndHolidayClosure(context,
                            getWarehouseCurrentHours(
                                warehouse,
                                service,
                                timeUtil
                            ),
                            warehouseServiceViewModel.fetchSeeWarehouseDetailsTitle())
                        val calendar = Calendar.getInstance()
                        calendar.clear()
                        val currentDay = Calendar.getInstance()
                        // Text is chosen in this order: the closure message if it is non-empty,
                        // otherwise today's hours for this service, otherwise the "Opens During
                        // Regular Warehouse Hours" string when no service hours are found.
                        var hoursText = if (emergencyMessageForCurrentHours.isEmpty())
                            (CurrentHours.SERVICE.getCurrentHoursResult(LocalContext.current,
                                warehouse, service, currentDay, timeUtil)?.hours
                                ?: (stringResource(R.string.Opens_During_Regular_Warehouse_Hours))
                                    ) else (emergencyMessageForCurrentHours)
                        // The text is red40 only for a closure message and gray40 for ordinary
                        // hours, matching the choice made for hoursText.
                        Text(text = hoursText,
                            color = if(emergencyMessageForCurrentHours.isEmpty()) PalletColor.gray40 else PalletColor.red40,
                            fontSize = 12.sp, fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp, style = MaterialTheme.typography.bodySmall)
                    }
                    // clearAndSetSemantics removes the arrow and its contentDescription from the
                    // accessibility tree, so a screen reader does not announce the service name a
                    // second time.
                    Image(
                        painter = painterResource(id = R.drawable.ic_next_arrow),
                        contentDescription = service.name,
                        modifier = Modifier.padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp)
                        .clearAndSetSemantics { }
                    )
                }
                    // Every row gets this spacer, including the last row, which has no divider
                    // below it.
                    Spacer(modifier = Modifier
                        .height(10.dp)
                    )
                    // The index is compared with the number of rows left after the specialty_item
                    // filter.
                    if(index < shownServices.lastIndex) {
                        Divider(thickness = 1.dp, color = PalletColor.gray90)
                    }
                } }
        }
    }
}

/**
 * Returns the requester at the given index when it is below the list size, and the last requester
 * otherwise. For example, with 3 requesters, index 5 returns requesters[2]. The list is never
 * empty, because the caller builds at least one requester.
 */
private fun getFocusRequesterListItem(index: Int, focusRequesters: List<FocusRequester>): FocusRequester {
    if (index < focusRequesters.size) {
        return focusRequesters[index]
    }
    return focusRequesters[focusRequesters.size - 1]
}

/**
 * Marked composable only because it reads LocalContext.current. It asks for WAREHOUSE hours using
 * the current time, and the row composable uses the result to look for closure messages.
 */
@Composable
fun getWarehouseCurrentHours(warehouse: WarehouseModel,
                             service: Service?,
                             timeUtil: WarehouseTimeUtil
): CurrentHoursResult? {
    val calendar = Calendar.getInstance()
    calendar.clear()
    val currentDay = Calendar.getInstance()
    // currentDay holds the current date and time, so the result reflects the moment of this
    // composition.
    return CurrentHours.WAREHOUSE.getCurrentHoursResult(
        LocalContext.current,
        warehouse, service, currentDay, timeUtil
    )
}
/**
 * Toggles the sheet: a visible sheet is hidden, and any other state shows it. The blur callback
 * runs before the animation starts. It receives white at 1.0 when hiding and black at 0.4 when
 * showing. The function suspends until hide or show returns.
 */
private suspend fun switchBottomSheet(sheetState: ModalBottomSheetState,
                              blurMutable: (Float, Color) -> Unit) {
    if (sheetState.isVisible) {
        blurMutable(1.0f, PalletColor.white)
        sheetState.hide()
    }
    else {
        blurMutable(0.4f, PalletColor.black)
        sheetState.show()
    }
}
