package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.HourSet
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.data.model.HourItemContents
import com.eldalix.app.warehouse.presentation.theme.ErrorRed
import com.eldalix.app.warehouse.presentation.theme.GREEN500
import com.eldalix.app.warehouse.presentation.theme.Gray300
import com.eldalix.app.warehouse.presentation.theme.Gray800
import com.eldalix.app.warehouse.presentation.theme.Gray900
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GetBottomSheetComponent(
    model: WarehouseModel?,
    service: Service?,
    bottomSheetState: ModalBottomSheetState,
    bottomSheetContentType: BottomSheetContentType,
    viewModel: WarehouseServiceViewModel,
    scope: CoroutineScope,
    timeUtil: WarehouseTimeUtil
) {
    // Each flow starts as Pair(null, false), so no directions content renders until a value with a
    // non-null address is emitted.
    val selectedFashionAddress by viewModel.updateBottomSheetDirectionsInfo.collectAsState(Pair(null, false))
    val selectedFashionFulfillmentAddress by viewModel.updateBottomSheetFashionFulfillmentServiceInfo.collectAsState(Pair(null, false))
    val selectedBuyBackServiceAddress by viewModel.updateBottomSheetBuyBackDirectionsInfo.collectAsState(Pair(null, false))

    when {
        // Sheet content is composed only while the sheet is fully expanded, and in any other state
        // nothing is drawn.
        bottomSheetState.currentValue == ModalBottomSheetValue.Expanded -> {
            if (bottomSheetContentType.isSelectDate) {
                GetStoreServiceDatePickerDialog(
                    serviceCode = bottomSheetContentType.code,
                    scope = scope,
                    state = bottomSheetState,
                    viewModel = viewModel
                ) { selectedDate ->
                    viewModel.updateHoursOnWarehousePage(selectedDate)
                    // The hours are updated first and the sheet is then hidden on the caller's
                    // scope, since hide() suspends.
                    scope.launch { bottomSheetState.hide() }
                }
            } else {
                when (bottomSheetContentType.code) {
                    "directions" -> {
                        val layoutDirection = selectedFashionAddress?.first?.viewDirectionWarehouseInfoForService(viewModel)
                        // The second value is only read after the address proved non-null, and it
                        // must then be non-null too or !! throws.
                        layoutDirection?.let { DirectionsWarehouseForService(it, viewModel, selectedFashionAddress?.second!!) }
                    }

                    "buy_back_directions" -> {
                        // Clearing runs on every composition of this branch. The address used
                        // below is the value already collected at the top of this composition.
                        viewModel.clearUpdateBuyBackDirectionsBottomSheetData()
                        val layoutBuyBackDirection =
                            selectedBuyBackServiceAddress?.first?.viewDirectionWarehouseInfoForService(viewModel)
                        layoutBuyBackDirection?.let { DirectionsWarehouseForService(it, viewModel, selectedBuyBackServiceAddress?.second!!) }
                    }

                    "fashion_fulfillment" -> {
                        val layoutFashionDirection =
                            selectedFashionFulfillmentAddress?.first?.viewFashionDirectionWarehouseInfoForService(viewModel)

                        layoutFashionDirection?.let {
                            DirectionsWarehouseForService(
                                it,
                                viewModel,
                                selectedFashionFulfillmentAddress?.second!!
                            )
                        }
                    }

                    "pharmacy", "photo_center", "self_checkout" -> {
                        val layoutModel =
                            with(settingUpBottomSheetData(viewModel, bottomSheetContentType.code, timeUtil)) {
                                selectWarehouseServiceTitleAndHour
                            }
                        layoutModel?.let { ZipBottomSheetCommonComponent(it, viewModel, bottomSheetContentType.code) }
                    }

                    "optical" -> {
                        val (layoutOpticalInfo, layoutData) = with(
                            settingUpBottomSheetData(
                                viewModel,
                                bottomSheetContentType.code,
                                timeUtil
                            )
                        ) {
                            Pair(selectWarehouseServiceTitleAndHour, listDataHeader)
                        }

                        // The expandable sheet is used only when listDataHeader has entries. Both
                        // paths require the title-and-hour item to be non-null, or !! throws.
                        if (layoutData?.isNotEmpty() == true)
                            SetWarehouseDetailExpendBottomSheet(
                                layoutData = layoutData,
                                viewModel = viewModel,
                                hourItemContents = layoutOpticalInfo!!
                            )
                        else
                            ZipBottomSheetCommonComponent(
                                hours = layoutOpticalInfo!!,
                                viewModel = viewModel,
                                serviceCode = bottomSheetContentType.code
                            )
                    }

                    "gas" -> {
                        // Gas hours are cleared before the new request, so results left over from
                        // a previous sheet are not shown.
                        viewModel.clearGetColchesterGasHoursData()
                        val layoutGasInfo = with(settingUpBottomSheetData(viewModel, bottomSheetContentType.code, timeUtil)) {
                            // The cast's type arguments are not checked at runtime. A null data
                            // value only fails at isNotEmpty below, and a null hour item leaves
                            // layoutModel null so nothing renders.
                            Pair(selectWarehouseServiceTitleAndHour, data) as Pair<HourItemContents, String>
                        }
                        var layoutModel: HourItemContents? = layoutGasInfo.first
                        if (layoutGasInfo.second.isNotEmpty())
                            // Non-empty data from the setup replaces the hour item's own data
                            // before it is used for the gas hours request.
                            layoutModel?.data = layoutGasInfo.second

                        layoutModel?.let {
                            // The fetched hours reach the landscape layout through
                            // colchesterGasHours, which replaces the gas service hours there.
                            viewModel.getColchesterGasHours(it)
                            GetDailyHoursAndWeeklySchedule(model, service, viewModel, timeUtil)
                        }
                    }

                    else -> {
                        GetDailyHoursAndWeeklySchedule(model, service, viewModel, timeUtil)
                    }
                }
            }
        }
    }
}

@Composable
private fun GetDailyHoursAndWeeklySchedule(
    model: WarehouseModel?,
    service: Service?,
    viewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
    fontsFactory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontImplementation = viewModel.isNewFontEnabled)
) {

    // Portrait and landscape use separate layouts, and only the landscape one applies the fetched
    // gas hours.
    when (viewModel.appUtilTablet.isPortrait()) {
        true -> GetDailyHoursUpdateForPortrait(model, service, viewModel, timeUtil, fontsFactory)
        false -> GetDailyHoursUpdateForLandscape(model, service, viewModel, timeUtil, fontsFactory)
    }
}

@Composable
private fun GetDailyHoursUpdateForLandscape(
    model: WarehouseModel?,
    service: Service?,
    viewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
    fontsFactory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontImplementation = viewModel.isNewFontEnabled)
) {
    val colchesterGasHours: State<HourSet> = viewModel.colchesterGasHours.collectAsState()
    val context = LocalContext.current

    // Code to get Today heading for store
    Text(
        text = stringResource(id = R.string.Today),
        color = Gray900,
        fontFamily = fontsFactory.helvetica.regular,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(start = 5.dp, top = 4.dp, end = 5.dp, bottom = 4.dp)
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 0.4 and 0.6 weights split the row width between the label and the hours column.
        Box(
            modifier = Modifier.weight(0.4f),
            contentAlignment = Alignment.CenterStart
        ) {
            //Code to get timeframe for store
            Text(
                text = getTodayDateForService(),
                color = Gray800,
                fontFamily = fontsFactory.helvetica.regular,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 5.dp, top = 4.dp, end = 5.dp, bottom = 4.dp)
            )
        }
        Box(
            modifier = Modifier.weight(0.6f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Get hours information of store

            if (colchesterGasHours.value.hours.isNotEmpty())
                // This runs before the closure check and the hours text below, so both see the
                // fetched gas hours. get(0) requires the model to have at least one service coded
                // "gas" whenever those hours are non-empty.
                model?.services?.filter { it.code == "gas" }?.get(0)
                    ?.let { it.hours = colchesterGasHours.value.hours }

            // Null from the closure check becomes "", and "" means no closure. Any non-empty
            // closure text replaces the regular hours text.
            val emergencyAndHolidayClosureMap =
                if (model == null) ""
                else checkForEmergencyAndHolidayClosure(
                    context,
                    getWarehouseCurrentHours(model, service, timeUtil),
                    viewModel.fetchSeeWarehouseDetailsTitle()
                ) ?: ""

            val updatedInfoForService = getUpdatedInfoForService(
                model,
                service,
                timeUtil
            ).toString()
            val finalHoursData = if (emergencyAndHolidayClosureMap.isEmpty())
                updatedInfoForService else emergencyAndHolidayClosureMap

            Text(
                text = finalHoursData,
                // Set color based on service closed,emergency-closure & holiday closure information
                color = if (updatedInfoForService.contains(
                        stringResource(R.string.Closed), true
                    ) || emergencyAndHolidayClosureMap.isNotEmpty()
                ) ErrorRed else GREEN500,
                fontFamily = fontsFactory.helvetica.light,
                textAlign = TextAlign.End,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(start = 5.dp, top = 4.dp, end = 5.dp, bottom = 4.dp)
            )
        }
    }
    Divider(color = Gray300, thickness = 1.dp)
    Spacer(modifier = Modifier.height(4.dp))

    // Container for weekly-hours data
    var data: String
    // Only "Sun", "Mon-Fri" and "Sat" get localized names. Any other label is shown as it comes.
    loadWarehouseOpenCloseHours(model, service, viewModel, timeUtil).forEach { timeRange ->
        data = when (timeRange.key) {
            "Sun" -> stringResource(id = R.string.Sunday)
            "Mon-Fri" -> stringResource(id = R.string.WeekDays)
            "Sat" -> stringResource(id = R.string.Saturday)
            else -> timeRange.key
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Code to get timeframe for store
            Box(
                modifier = Modifier.weight(0.4f),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = data,
                    color = Gray800,
                    fontFamily = fontsFactory.helvetica.regular,
                    fontSize = 14.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .padding(start = 5.dp, top = 8.dp, end = 5.dp, bottom = 8.dp)
                        .clearAndSetSemantics {
                            // The grouped weekday key is spoken in full instead of reading the raw
                            // range.
                            contentDescription = if (timeRange.key == "Mon-Fri")
                                "Monday to Friday" else data
                        },
                )
            }
            Box(
                modifier = Modifier.weight(0.6f),
                contentAlignment = Alignment.CenterEnd
            ) {

                // Get hours information of store
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    for (time in timeRange.value) {
                        val hours = time.data.toString()
                        // Closed periods show the two times swapped and a closed marker
                        val hoursText = if (time.isClosed)
                            // This splits at the first "-" only. The part after it is moved to the
                            // front, the part before it goes after " - ", and " (Closed)" is
                            // appended.
                            hours.substringAfter("-").trim()
                                .plus(" - ").plus(
                                    hours.substringBefore("-")
                                        .trim()
                                ).plus(" (Closed)")
                        else
                            hours
                        Text(
                            text = hoursText,
                            color = if (time.isClosed) ErrorRed
                            else Gray800,
                            fontFamily = fontsFactory.helvetica.regular,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier
                                .padding(start = 5.dp, top = 4.dp, end = 5.dp, bottom = 4.dp)
                                .clearAndSetSemantics {
                                    // Only the first two pieces of a split on "-" are read.
                                    // "6:00pm - 10:00am" is read as "6:00pm  to  10:00am", and any
                                    // further dash-separated piece is dropped.
                                    contentDescription = if (hours.contains("-")) {
                                        hours
                                            .split("-")[0] + " to " + hours.split("-")[1]
                                    } else hours
                                },
                        )
                    }
                }
            }
        }
        Divider(color = Gray300, thickness = 1.dp)
        Spacer(modifier = Modifier.height(4.dp))
        // The extra gap depends on a substring match against the service name, not the service
        // code.
        if (service?.name?.contains("Pharmacy") == true || service?.name?.contains("Gas") == true) {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
/**
 * Builds the weekly open and close hours shown in the warehouse bottom sheet. Returns a map with:
 * - key: the day of the week or group of days
 * - value: [HourItemContents] containing open/close hours for that period
 */
@Composable
private fun loadWarehouseOpenCloseHours(
    model: WarehouseModel?,
    service: Service?,
    viewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil
): Map<String, List<HourItemContents>> {
    // mutableMapOf keeps insertion order, so rows render in the order of the cached schedule.
    val groupData = mutableMapOf<String, List<HourItemContents>>()
    // The schedule is built once and cached on the view model. Later changes to model or service
    // hours are not picked up until that list is empty again.
    if (viewModel.bottomSheetWeekDaysScheduleList.isEmpty())
        viewModel.bottomSheetWeekDaysScheduleList = timeUtil.generatedWarehouseBottomSheetData(
            model?.hours,
            service?.hours ?: listOf(),
            viewModel.fetchSeeWarehouseDetailsTitle(),
            model
        )
    viewModel.bottomSheetWeekDaysScheduleList.forEach { hoursRow ->
        val openTime = if (hoursRow.id == null) hoursRow.normalHours?.open
        else hoursRow.emergencyHours?.open
        val closeTime = if (hoursRow.id == null) hoursRow.normalHours?.close
        else hoursRow.emergencyHours?.close
        // Entries are keyed by label, so a repeated label replaces the earlier entry and each key
        // holds a single-item list. For open rows the close time comes first, e.g. "6:00pm -
        // 10:00am"; closed rows hold only the open time followed by "- (Closed)".
        groupData[hoursRow.label.toString()] = listOf(
            HourItemContents(
                data = if (hoursRow.isClosed) "$openTime - (Closed)" else "$closeTime - $openTime",
                id = hoursRow.id,
                isClosed = hoursRow.isClosed
            )
        )
    }

    return groupData
}
