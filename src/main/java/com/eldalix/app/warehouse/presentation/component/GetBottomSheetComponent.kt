/*
 * Builds the Compose UI for a warehouse service bottom sheet. It shows a header, today's status
 * line, the weekly opening hours, a service note, and call and go-to buttons, with layouts that
 * switch by orientation. GetBottomSheetContent is the sheet body: it reacts to the sheet's target
 * value by toggling bottom navigation, background blur and the view model's open flag, then stacks
 * SheetHeaderComponent over WarehouseServiceDetailsComponent. GetBottomSheetComponent instead
 * picks its content from a service code, and only while the sheet is expanded. Hours come from the
 * WarehouseModel or Service through loadWarehouseOpenCloseHours and getUpdatedInfoForService. Gas
 * hours collected from the view model are written onto the model's gas service during composition,
 * before those hours are read.
 */
package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.util.WarehouseConstant

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.HourSet
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.data.model.HourItemContents
import com.eldalix.app.warehouse.presentation.theme.ErrorRed
import com.eldalix.app.warehouse.presentation.theme.GREEN500
import com.eldalix.app.warehouse.presentation.theme.Gray300
import com.eldalix.app.warehouse.presentation.theme.Gray800
import com.eldalix.app.warehouse.presentation.theme.Gray900
import kotlinx.coroutines.launch
import com.eldalix.app.warehouse.presentation.theme.errorRed
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import java.util.Locale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import com.eldalix.app.warehouse.data.model.ServiceInfo
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import androidx.compose.material3.Icon
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.WarehouseExt.hasHours
import com.eldalix.app.model.warehouse.WarehouseExt.toHourSet
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

private const val CLOSED = "(Closed)"

/**
 * Body of the service sheet. A UI trace starts on the first composition and stops once the first
 * composition is applied. The sheet's target value drives the bottom navigation, the blur and the
 * view model's open flag. Only Hidden and Expanded change these; any other target value leaves
 * them as they were.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun GetBottomSheetContent(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    model: WarehouseModel?,
    service: State<Service>,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit,
    launchDialer: (String?) -> Unit,
    blurMutable: (Float, Color) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>
) {
    // Fraction of the parent's maximum height that the outer column fills; 0.97 leaves a small
    // strip above the sheet.
    var sheetSize by remember { mutableFloatStateOf(0.97f) }
    // Remembered once, so every recomposition reads the same holder object; the children receive
    // its current value through serviceInfo.value.
    val serviceInfo = remember { warehouseServiceViewModel.serviceInfo }
    val focusRequester = remember { FocusRequester() }
    // Plain local, reset to null on every recomposition; only the first composition assigns a
    // trace id, and that is the value the LaunchedEffect(Unit) below captures.
    var transactionId: String? = null
    // Remembered flag that survives recomposition, so the trace starts once for each time this
    // composable enters the composition.
    val isBottomSheetContentOpen = remember { mutableStateOf(false) }
    // Start the UI trace only on the first composition
    if (!isBottomSheetContentOpen.value) {
        isBottomSheetContentOpen.value = true
        transactionId =
            warehouseServiceViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SERVICE_DETAIL_SCREEN)
    }
    // Keyed on targetValue, so the effect restarts as soon as a show or hide begins rather than
    // after the animation settles.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        // Hidden restores full opacity with white, shows the bottom navigation again and clears
        // the view model's open flag.
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
            blurMutable(1f, white)
            warehouseServiceViewModel.setBottomSheetOpenState(false)
        } else if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Expanded) {
            // Expanded hides the bottom navigation and dims the screen behind the sheet to 0.4
            // with black.
            warehouseNavigationEventListener.setBottomNavigationVisibility(false)
            blurMutable(0.4f, BLACK)
            warehouseServiceViewModel.setBottomSheetOpenState(true)
        }
    }
    // Launches once, after the first composition is applied. It ends the trace with the id
    // captured from that composition. When that captured id is null, no trace is stopped.
    LaunchedEffect(Unit) {
        transactionId?.let {
            warehouseServiceViewModel.stopUiTrace(it)
        }
    }
    // The focus requester is attached to the whole column; the column's height follows sheetSize,
    // not the full screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .background(color = white)
            .fillMaxHeight(sheetSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header gets the same sheet state, scope and blur callback as the details, so both of
        // its close paths can hide the sheet and undo the dimming.
        SheetHeaderComponent(
            service = service,
            model = model,
            coroutineScope = coroutineScope,
            navHeaderViewModel = navHeaderViewModel,
            warehouseServiceViewModel = warehouseServiceViewModel,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            info = serviceInfo.value,
            blurMutable = blurMutable,
            searchActivityResultLauncher = searchActivityResultLauncher
        )
        // The details choose portrait or landscape layout from the current configuration; the
        // launchDialer and report callbacks are passed through unchanged.
        WarehouseServiceDetailsComponent(
            serviceInfo = serviceInfo.value,
            warehouseServiceViewModel = warehouseServiceViewModel, warehouse = model,
            service = service, launchDialer = launchDialer, coroutineScope = coroutineScope,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            timeUtil = timeUtil,
            blurMutable = blurMutable,
            reportCallButtonClicked = reportCallButtonClicked,
            reportGoToButtonClicked = reportGoToButtonClicked
        )
    }
}

/**
 * Chooses the sheet body from bottomSheetContentType. It shows a date picker when isSelectDate is
 * set, and otherwise branches on the code string. It renders nothing unless the sheet's current
 * value is Expanded.
 */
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
    // Each of the three flows starts as Pair(null, false). Until a flow emits, first is null and
    // its directions branch renders nothing.
    val selectedFashionAddress by viewModel.updateBottomSheetDirectionsInfo.collectAsState(Pair(null, false))
    val selectedFashionFulfillmentAddress by viewModel.updateBottomSheetFashionFulfillmentServiceInfo.collectAsState(Pair(null, false))
    val selectedBuyBackServiceAddress by viewModel.updateBottomSheetBuyBackDirectionsInfo.collectAsState(Pair(null, false))

    // currentValue changes only after the sheet settles, so while it is hidden or animating open
    // this composable emits no content.
    when {
        bottomSheetState.currentValue == ModalBottomSheetValue.Expanded -> {
            // A chosen date refreshes the warehouse-page hours first and then hides the sheet in
            // the passed scope.
            if (bottomSheetContentType.isSelectDate) {
                GetStoreServiceDatePickerDialog(
                    serviceCode = bottomSheetContentType.code,
                    scope = scope,
                    state = bottomSheetState,
                    viewModel = viewModel
                ) { selectedDate ->
                    viewModel.updateHoursOnWarehousePage(selectedDate)
                    scope.launch { bottomSheetState.hide() }
                }
            } else {
                // Codes that match no branch fall through to the daily and weekly hours schedule.
                when (bottomSheetContentType.code) {
                    "directions" -> {
                        // The address's direction info is built from the view model. The Boolean
                        // in second is forwarded with !!, so it must be set whenever first is
                        // non-null.
                        val layoutDirection = selectedFashionAddress?.first?.viewDirectionWarehouseInfoForService(viewModel)
                        layoutDirection?.let { DirectionsWarehouseForService(it, viewModel, selectedFashionAddress?.second!!) }
                    }

                    "buy_back_directions" -> {
                        // This clear runs on every composition of this branch; the address used
                        // below is the value already collected into selectedBuyBackServiceAddress.
                        viewModel.clearUpdateBuyBackDirectionsBottomSheetData()
                        val layoutBuyBackDirection =
                            selectedBuyBackServiceAddress?.first?.viewDirectionWarehouseInfoForService(viewModel)
                        layoutBuyBackDirection?.let { DirectionsWarehouseForService(it, viewModel, selectedBuyBackServiceAddress?.second!!) }
                    }

                    "fashion_fulfillment" -> {
                        // Fashion fulfillment uses its own direction builder but the same
                        // directions composable as the other two direction codes.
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
                        // The three codes share one path: the title and hour item from
                        // settingUpBottomSheetData feed the common sheet, and a null item shows
                        // nothing.
                        val layoutModel =
                            with(settingUpBottomSheetData(viewModel, bottomSheetContentType.code, timeUtil)) {
                                selectWarehouseServiceTitleAndHour
                            }
                        layoutModel?.let { ZipBottomSheetCommonComponent(it, viewModel, bottomSheetContentType.code) }
                    }

                    "optical" -> {
                        // Title-and-hour item and list header come from one
                        // settingUpBottomSheetData call, destructured together.
                        val (layoutOpticalInfo, layoutData) = with(
                            settingUpBottomSheetData(
                                viewModel,
                                bottomSheetContentType.code,
                                timeUtil
                            )
                        ) {
                            Pair(selectWarehouseServiceTitleAndHour, listDataHeader)
                        }

                        // A non-empty header list selects the expandable sheet; a null or empty
                        // list selects the common sheet. Either way the hour item is forced with
                        // !!.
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
                        // Gas data is cleared before settingUpBottomSheetData is read for the gas
                        // code.
                        viewModel.clearGetColchesterGasHoursData()
                        val layoutGasInfo = with(settingUpBottomSheetData(viewModel, bottomSheetContentType.code, timeUtil)) {
                            // The result is cast to a non-null pair, so the data string is read
                            // without a null check.
                            Pair(selectWarehouseServiceTitleAndHour, data) as Pair<HourItemContents, String>
                        }
                        var layoutModel: HourItemContents? = layoutGasInfo.first
                        // A non-empty data string overwrites the hour item's data; an empty one
                        // leaves whatever data the item already had.
                        if (layoutGasInfo.second.isNotEmpty())
                            layoutModel?.data = layoutGasInfo.second

                        // Starts the gas-hours request from the item and then renders the
                        // schedule. That schedule collects the gas-hours flow the request feeds.
                        layoutModel?.let {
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

/**
 * Delegates by the view model's tablet-orientation check: portrait goes to the portrait hours
 * composable, landscape to GetDailyHoursUpdateForLandscape.
 */
@Composable
private fun GetDailyHoursAndWeeklySchedule(
    model: WarehouseModel?,
    service: Service?,
    viewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
    fontsFactory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontImplementation = viewModel.isNewFontEnabled)
) {

    when (viewModel.appUtilTablet.isPortrait()) {
        true -> GetDailyHoursUpdateForPortrait(model, service, viewModel, timeUtil, fontsFactory)
        false -> GetDailyHoursUpdateForLandscape(model, service, viewModel, timeUtil, fontsFactory)
    }
}

/**
 * Landscape hours block. It shows a "Today" row with the date and the current status, then one row
 * per day group with every time range for that group.
 */
@Composable
private fun GetDailyHoursUpdateForLandscape(
    model: WarehouseModel?,
    service: Service?,
    viewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
    fontsFactory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontImplementation = viewModel.isNewFontEnabled)
) {
    // Collected so the status and weekly rows recompose when fetched gas hours arrive.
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
        // The 0.4 and 0.6 weights give the label column two fifths of the row and the hours column
        // three fifths.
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
                // fetched gas hours. A model with no service coded "gas" is left unchanged.
                model?.services?.filter { it.code == "gas" }?.firstOrNull()
                    ?.let { it.hours = colchesterGasHours.value.hours }

            // A null model yields an empty string. Otherwise the closure check's result is used,
            // or an empty string when that check returns null. An empty value means no emergency
            // or holiday closure applies.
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
            // A closure message replaces the regular current-hours text entirely; the regular text
            // is only shown when the closure string is empty.
            val finalHoursData = if (emergencyAndHolidayClosureMap.isEmpty())
                updatedInfoForService else emergencyAndHolidayClosureMap

            // Red when the regular text contains the localized Closed word, matched
            // case-insensitively, or when any closure message applies; green otherwise.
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
    // Map keys are hour-entry titles in first-seen order; the three known titles map to localized
    // labels and any other title is shown as-is.
    loadWarehouseOpenCloseHours(model, service, viewModel, timeUtil).forEach { timeRange ->
        data = when (timeRange.key) {
            "Sun" -> stringResource(id = R.string.Sunday)
            "Mon-Fri" -> stringResource(id = R.string.WeekDays)
            "Sat" -> stringResource(id = R.string.Saturday)
            else -> timeRange.key
        }
        // Snapshot of the reassigned var, so the semantics lambda keeps this row's label instead
        // of reading a later iteration's value.
        val dayLabel = data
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
                            // The weekday group is read out in full; every other row is read as
                            // its displayed label.
                            contentDescription = if (timeRange.key == "Mon-Fri")
                                "Monday to Friday" else dayLabel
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
                    // A day group can hold several ranges; each gets its own right-aligned line in
                    // the column.
                    for (time in timeRange.value) {
                        val hours = time.data.toString()
                        // Closed periods show the two times swapped and a closed marker
                        val hoursText = if (time.isClosed)
                            // Closed ranges have their two times swapped around the first dash and
                            // get a suffix. For example "9:00am - 5:00pm" becomes "5:00pm - 9:00am
                            // (Closed)".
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
                                    // Only the first two dash-separated parts are read, with
                                    // spaces kept: "9:00am - 5:00pm" is announced as "9:00am  to
                                    // 5:00pm". Text without a dash is read as-is.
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
        // Both name checks are case-sensitive; the extra 10dp is added after every day row, not
        // once after the list.
        if (service?.name?.contains("Pharmacy") == true || service?.name?.contains("Gas") == true) {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

// Daily-hours part of the portrait bottom sheet: today's date, the service's current status
// and each day's opening hours.
@Composable
private fun GetDailyHoursUpdatePortrait(
    model: WarehouseModel?,
    service: Service?,
    viewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
    featureFlagFontsFactory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
) {
    // Same gas-hours flow as the landscape block, so this block recomposes when new gas hours are
    // emitted.
    val retrieveStoreHoursForGasService = viewModel.colchesterGasHours.collectAsState()
    val context = LocalContext.current

    // Portrait variant, built from the lower-case theme colors and numeric font weights.
    Text(
        text = stringResource(R.string.Today),
        modifier = Modifier.padding(end = 5.dp),
        color = gray900,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = featureFlagFontsFactory.helvetica.regular,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.bodyMedium
    )
    Row(Modifier
        .padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Box(modifier = Modifier.weight(0.4f),
            contentAlignment = Alignment.CenterStart) {
            Text(text = getTodayDateForService(),
                modifier = Modifier.padding(end = 5.dp),
                color = gray800,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = featureFlagFontsFactory.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Box(modifier = Modifier.weight(0.6f), contentAlignment = Alignment.CenterEnd) {
            retrieveStoreHoursForGasService.value.let { fetchStorHoursForGasService ->
                // Apply the fetched gas hours to the warehouse's gas service
                if (fetchStorHoursForGasService.hours.isNotEmpty()) {
                    model?.services?.filter {
                        it.code == "gas"
                    }?.firstOrNull()?.hours = fetchStorHoursForGasService.hours
                }
            }

            // Check for special closure
            val specialClosureScheduleInfoPair =
                model?.let {
                    // Only reached for a non-null model; a null model or a null check result gives
                    // an empty string.
                    checkForEmergencyAndHolidayClosure(
                        context,
                        getWarehouseCurrentHours(it, service, timeUtil),
                        viewModel.fetchSeeWarehouseDetailsTitle()
                    )
                } ?: ""
            // Get the time of operation for the service
            val storeServiceHours =
                getUpdatedInfoForService(model, service, timeUtil).toString()
            // ifEmpty keeps the closure message when there is one and falls back to the regular
            // current hours otherwise.
            val storeServiceOperationHours = specialClosureScheduleInfoPair.ifEmpty {
                storeServiceHours
            }

            // The color rule matches landscape: red for a localized Closed match or any closure
            // message, green otherwise.
            Text(
                text = storeServiceOperationHours,
                color = if (storeServiceHours.contains(
                        stringResource(id = R.string.Closed),
                        ignoreCase = true
                    ) || specialClosureScheduleInfoPair.isNotEmpty()
                ) {
                    errorRed
                } else {
                    GREEN500
                },
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = featureFlagFontsFactory.helvetica.regular,
                textAlign = TextAlign.End,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall

            )
        }

    }
    Divider(modifier = Modifier.padding(top = 10.dp), color = gray300, thickness = 1.dp)
    // Declared outside the loop and reassigned for each entry, which is why each row takes its own
    // copy below.
    var dayOperationKey = ""
    loadWarehouseOpenCloseHours(model, service, viewModel, timeUtil).entries.forEach { it ->
        when (it.key) {
            "Mon-Fri" -> dayOperationKey = stringResource(R.string.WeekDays)
            "Sat" -> dayOperationKey = stringResource(R.string.Saturday)
            "Sun" -> dayOperationKey = stringResource(R.string.Sunday)
            else -> dayOperationKey = it.key
        }
        val dayLabel = dayOperationKey
        // Resource strings are read here in composition, because the semantics lambda below is not
        // composable and cannot call stringResource.
        val weekAbbreviations = stringResource(id = R.string.Sat)
        val weekDays = stringResource(id = R.string.WeekDays_cd)
        Row(
            Modifier.padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                Text(
                    text = dayOperationKey,
                    modifier = Modifier.clearAndSetSemantics {
                        // Spoken label order: the weekday group uses its dedicated description
                        // string; under the fr_CA default locale the raw key is read; Saturday
                        // uses its short-form string; other rows use the displayed label.
                        contentDescription = if (it.key == "Mon-Fri") {
                            weekDays
                        } else if (Locale.getDefault().toString() == "fr_CA") {
                            it.key
                        } else if (it.key == "Sat") {
                            weekAbbreviations
                        } else {
                            dayLabel
                        }
                    },
                    color = gray900,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = featureFlagFontsFactory.helvetica.regular,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    it.value.map { operationHoursData ->
                        val operationTime = operationHoursData.data.toString()
                        // Same swap as the landscape rows: the part after the first dash comes
                        // first, then the part before it, then " (Closed)".
                        val warehouseHours = if (operationHoursData.isClosed) {
                            operationTime.substringAfter("-").trim().toString() +
                                " - " + operationTime.substringBefore("-").trim()
                                .toString() + " (Closed)"
                        } else {
                            operationTime
                        }
                        Text(
                            text = warehouseHours,
                            color = if (operationHoursData.isClosed) {
                                errorRed
                            } else {
                                gray800
                            },
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .clearAndSetSemantics {
                                    // Reads "A to B" from the first two dash-separated parts; text
                                    // without a dash is spoken unchanged.
                                    contentDescription = if (operationTime.contains("-")) {
                                        operationTime.split("-")[0] + " to " + operationTime.split(
                                            "-"
                                        )[1]
                                    } else {
                                        operationTime
                                    }
                                },
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = featureFlagFontsFactory.helvetica.regular,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
        Divider(color = gray300, thickness = 1.dp)
    }
    // Extra bottom space is added only when the service name contains "Pharmacy" (case-sensitive)
    // or "gas" in any case.
    if (service?.name?.contains("Pharmacy") == true || service?.name?.contains("gas", ignoreCase = true) == true) Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Shows a bold prefix followed by a normal-weight message for three service codes. It renders
 * nothing for any other code or for a null service. Only the carwash note gets padding, and the
 * pharmacy note uses its own prefix string.
 */
@Composable
private fun GetSpecialNoteForService(service: State<Service?>, isNewFontEnabled : Boolean,fonts: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontEnabled)) {
    // Reads service.value here, so the note follows the current service state each time this
    // recomposes.
    when (service.value?.code) {
        "carwash" -> {
            Text(buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) { append(stringResource(id = R.string.Note) + " ") }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    append(stringResource(id = R.string.WarehouseService_Carwash_Msg))
                }
            }, modifier = Modifier.padding(10.dp),
                color = gray800,
                fontSize = 12.sp,
                fontFamily = fonts.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "gas" -> {
            Text(buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) { append(stringResource(R.string.Note) + " ") }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(stringResource(id = R.string.WarehouseService_Gas_Msg))
                }

            }, color = gray800,
                fontSize = 12.sp,
                fontFamily = fonts.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

        "pharmacy" -> {
            Text(buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) { append(stringResource(R.string.Note_Pharmacy) + " ") }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append(stringResource(id = R.string.WarehouseService_Pharmacy_Msg))
                }

            }, color = gray800,
                fontSize = 12.sp,
                fontFamily = fonts.helvetica.regular,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

// Landscape layout of the warehouse bottom sheet: the hours on the left, the
// special note and the call and go-to buttons on the right.
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LandscapeModeUi(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (Float, Color) -> Unit,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit,
    fonts : FeatureFlagFontsFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),

) {
    // The whole landscape sheet scrolls vertically, so the hours and the buttons stay reachable on
    // short screens.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two equal-width columns: the hours on the left, the note and the buttons on the right.
        Row(verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(0.5f)
            ) {
                // The font factory is left at its default, which is built from the view model's
                // font flag.
                GetDailyHoursUpdateForLandscape(
                    model = warehouse,
                    service = service.value,
                    viewModel = warehouseServiceViewModel,
                    timeUtil = timeUtil
                )
            }

            Column(modifier = Modifier.weight(0.5f)) {
                Box(
                    modifier = Modifier.padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    GetSpecialNoteForService(
                        service = service,
                        isNewFontEnabled = warehouseServiceViewModel.isNewFontEnabled()
                    )
                }

                // The call button is always shown, even when neither the service nor the warehouse
                // has a phone number.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .background(bluePrimary, RoundedCornerShape(3.dp))
                        .clickable {
                            // The view model's close flag is set before dialing, whichever phone
                            // number is then used.
                            warehouseServiceViewModel.setCloseWarehouseSelectorBottomSheet(true)
                            // The service phone wins. The elvis branch runs only when that phone
                            // is null, because the let otherwise returns the launched Job. If both
                            // phones are null, nothing is dialed and the sheet stays open.
                            service.value?.phone?.let { phone ->
                                launchDialer(phone)
                                coroutineScope.launch {
                                    closeSheetAfterDialing(
                                        modalBottomSheetState,
                                        warehouseNavigationEventListener,
                                        blurMutable
                                    )
                                }
                            } ?: warehouse?.phone?.let { phone ->
                                launchDialer(phone)
                                coroutineScope.launch {
                                    closeSheetAfterDialingWarehouse(
                                        modalBottomSheetState,
                                        warehouseNavigationEventListener,
                                        blurMutable
                                    )
                                }
                            }
                            // The click is reported whenever the warehouse id exists, even if no
                            // number was dialed; a missing service name is reported as an empty
                            // string.
                            warehouse?.warehouseId?.let { reportCallButtonClicked(it.toInt(), service.value?.name?:"") }
                        },
                    contentAlignment = Alignment.Center
                ) {
                        // Label is the localized Call word, a space and the service name.
                        val callButtonText = buildString {
                            append(stringResource(R.string.Call))
                            append(" ")
                            append(service.value?.name)
                        }
                        Text(
                            text = callButtonText,
                            color = white,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = fonts.helvetica.regular,
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                }

                // Do not render the button if showButton is not true
                serviceInfo?.let {
                    // A null showButton counts as false, so the go-to button and its spacer are
                    // left out.
                    if (it.showButton == true) {
                        Spacer(modifier = Modifier.height(16.dp))

                        Box(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .padding(start = 16.dp, end = 16.dp)
                                .border(
                                    width = 1.dp,
                                    color = bluePrimary,
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .background(Color.White, RoundedCornerShape(3.dp))
                                .clickable {
                                    // Navigation runs in the coroutine scope with the service
                                    // info, warehouse, sheet state and blur callback.
                                    coroutineScope.launch {
                                        navigateToWarehouseService(
                                            it,
                                            warehouseServiceViewModel,
                                            warehouseNavigationEventListener,
                                            warehouse,
                                            modalBottomSheetState,
                                            blurMutable
                                        )
                                    }
                                    // This report is sent right after the launch, without waiting
                                    // for the navigation coroutine to finish.
                                    warehouse?.warehouseId?.let { reportGoToButtonClicked(it.toInt(), service.value?.name?:"") }

                                },
                            contentAlignment = Alignment.Center
                        ) {
                                // Label is the localized GoTo word, the service info name and the
                                // localized home word, joined by spaces.
                                val goToButtonText = buildString {
                                    append(stringResource(R.string.GoTo))
                                    append(" ")
                                    append(it.name)
                                    append(" ")
                                    append(stringResource(R.string.home))
                                }
                                Text(
                                    text = goToButtonText,
                                    color = bluePrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fonts.helvetica.regular,
                                    lineHeight = 20.sp,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                        }
                    }
                }

            }
        }
    }
}

// Header of the warehouse service bottom sheet: the secondary navigation header when the
// new navigation flag is on, otherwise the service name with a close icon.
@Composable
@Suppress("LongParameterList")
fun SheetHeaderComponent(
    service: State<Service?>,
    model: WarehouseModel?,
    coroutineScope: CoroutineScope,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    info: ServiceInfo?,
    blurMutable: (intensity: Float, color: Color) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
) {
    // Remembered so the secondary header keeps the same state holder across recompositions; it
    // starts as the L3 sheet state.
    val headerState = remember { mutableStateOf(HeaderStateEnum.L3Sheet) }

    val currentFocus = LocalFocusManager.current

    // The whole header bar is exposed to accessibility as one heading carrying the service name.
    Box(
        modifier = Modifier
            .semantics {
                contentDescription = buildAnnotatedString {
                    append(service.value?.name)
                }.toString()
                heading()
            }
            .height(55.dp)
            .fillMaxWidth()
            .background(bluePrimary),
        contentAlignment = Alignment.Center
    ) {


        // The flag picks the header. When it is on, a secondary navigation header with search is
        // shown. When it is off, a centered title with a close icon is shown.
        if (warehouseServiceViewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {

            service.value?.let { value ->

                LaunchedEffect(key1 = value.name) {
                    // Keyed on the name, so the page-load event fires again only when the name
                    // changes. It is skipped for an empty name or when the sheet was opened from
                    // the warehouse selector.
                    if (!value.name.isNullOrEmpty() && !warehouseServiceViewModel.isFromWarehouseSelector()) {
                        navHeaderViewModel.reportNavHeaderL3PageLoadEvent(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = white,
                                        fontSize = 18.sp
                                    )
                                ) {
                                    append(value.name)
                                }
                            }.toString()
                        )
                    }
                }
            }

            // Back does nothing. Close clears focus, reports a close event when the service info
            // has a name, and hides the sheet in the passed scope.
            SecondaryHeader(
                backClick = {},
                closeClick = {
                    currentFocus.clearFocus()
                    info?.name?.let { navHeaderViewModel.reportNavHeaderL3CloseEvent(it) }
                    coroutineScope.launch {
                       closeSheet(
                            modalBottomSheetState = modalBottomSheetState,
                            warehouseNavigationEventListener = warehouseNavigationEventListener,
                           blurMutable = blurMutable
                        )
                    }
                },
                title = buildAnnotatedString {
                    // toString on the built annotated string keeps only its text, so the title
                    // passed on is the plain service name.
                    withStyle(style = SpanStyle(color = white, fontSize = 18.sp)) {
                         append(service.value?.name)
                    }
                }.toString(),
                headerState = headerState,
                launcher = searchActivityResultLauncher,
                isMagnifyingIconFlagOn = navHeaderViewModel.isMagnifyingIconFlagOn()
            )
        } else {
            // Legacy header: the title fills the width and is centered, and the close icon
            // overlays it at the end.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center
                ) {
                    service.value?.name?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(8.dp)
                                .fillMaxWidth()
                                .semantics {
                                    heading()
                                },
                            color = white,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = factory.helvetica.bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon's clickable runs the close-button report and then the sheet
                        // close in the passed scope.
                        Icon(painter = painterResource(R.drawable.ic_close_bottomsheet),
                            contentDescription = "Close",
                            modifier = Modifier
                                .padding(end = 18.dp)
                                .align(Alignment.Center)
                                .clickable(onClick = {
                                    model?.warehouseId?.let {
                                        // Reported only when the warehouse id is present; a null
                                        // service name is sent as the text "null".
                                        warehouseServiceViewModel.reportBottomSheetCloseButtonClickEvent(
                                            it.toInt(),
                                            service.value?.name.toString()
                                        )
                                    }
                                    coroutineScope.launch {
                                        closeSheet(
                                            modalBottomSheetState = modalBottomSheetState,
                                            warehouseNavigationEventListener = warehouseNavigationEventListener,
                                            blurMutable = blurMutable
                                        )
                                    }
                                }),
                            tint = white)

                    }
                }
            }
        }

    }
}


/**
 * Only the HO id renders content, the hours component; the other listed ids and any unmatched id
 * render nothing.
 */
@Composable
fun getServiceUI(serviceId: String, item: ServiceInfo?, model: WarehouseModel?) {
    when (serviceId) {
        SERVICE_ID_HO -> HoursComponent(data = item, model = model)
        SERVICE_ID_P -> {}
        SERVICE_ID_DM -> {}
        SERVICE_ID_X -> {}
        SERVICE_ID_GS -> {}
        else -> {}
    }
}

/**
 * Plain string ids compared against by getServiceUI.
 */
const val SERVICE_ID_SH = "SH"
const val SERVICE_ID_FD = "FD"
const val SERVICE_ID_P = "P"
const val SERVICE_ID_X = "X"
const val SERVICE_ID_HO = "HO"
const val SERVICE_ID_DP = "DP"
const val SERVICE_ID_GS = "GS"
const val SERVICE_ID_DM = "DM"

/**
 * Full-width, 99%-height white column holding the service details. It picks the landscape layout
 * from the current configuration and the portrait layout otherwise, and passes every argument
 * through in the same order.
 */
@Composable
fun WarehouseServiceDetailsComponent(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (Float, Color) -> Unit,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = white
            )
            .fillMaxHeight(.99f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

       // This reads the Android configuration, unlike GetDailyHoursAndWeeklySchedule, which asks
       // the view model's tablet helper for the orientation.
       if(LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandscapeModeUi(
                serviceInfo,
                warehouseServiceViewModel,
                warehouse,
                service,
                launchDialer,
                coroutineScope,
                modalBottomSheetState,
                warehouseNavigationEventListener,
                timeUtil,blurMutable,
                reportCallButtonClicked,reportGoToButtonClicked
            )
        }

        else{
            portraitModeUi(
                serviceInfo,
                warehouseServiceViewModel,
                warehouse,
                service,
                launchDialer,
                coroutineScope,
                modalBottomSheetState,
                warehouseNavigationEventListener,
                timeUtil,
                blurMutable,
                reportCallButtonClicked,
                reportGoToButtonClicked
            )
        }

    }
}

/**
 * Swaps the times around the first dash and marks the result closed, e.g. "8am - 6pm" becomes "6pm
 * - 8am (Closed)". With no dash, both substring calls return the whole string, so "8am" becomes
 * "8am - 8am (Closed)".
 */
private fun getHoursString(lineItem: String): String {
    return lineItem.substringAfter("-").trim().toString() +
            " - " +
            lineItem.substringBefore("-").trim().toString() +
            " (Closed)"
}

/**
 * Formats the current device date as full month name, two-digit day and four-digit year, in the
 * device's default locale.
 */
@Composable
fun getTodayDateForService(): String {
    val todayDate: String = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(Date())
    return todayDate
}

/**
 * Current status text for the service, or for the warehouse as a whole. It is read from the
 * current-hours result built for the current time. It returns null when the model is null or the
 * result is null.
 */
@Composable
fun getUpdatedInfoForService(
    warehouseModel: WarehouseModel?,
    service: Service?,
    timeUtil: WarehouseTimeUtil
): String? {
    Calendar.getInstance().clear()
    val hours =
        Calendar.getInstance()
    var updatedHours: String? = null
    // Service hours are used only for a non-null service whose hasHours check passes; otherwise
    // the warehouse's own hours decide the status.
    val hoursNeeded: CurrentHours =
        if (service != null && service.hasHours())
            CurrentHours.SERVICE
        else CurrentHours.WAREHOUSE
    if (warehouseModel != null) {
        // The calendar passed in comes from Calendar.getInstance, so the result reflects the
        // moment of this composition.
        updatedHours = getCurrentHoursResult(
            hoursNeeded,
            LocalContext.current,
            warehouseModel,
            service,
            hours,
            timeUtil
        )?.hours
    }

    return updatedHours
}

/**
 * Sends a service to the matching tab through the navigation listener. Menu and home open the
 * analytics URL from the view model, while the warehouse tab opens the service's raw url. A null
 * or unrecognized target tab falls back to home.
 */
fun goToButtonClicked(
    serviceInfo: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    country: String
) {
    var serviceInfoItem = serviceInfo
    // For a pharmacy feature, matched case-insensitively, with country CA and a url of exactly
    // "/", a copy of the info gets a fixed external url; the input object is left unchanged.
    if ("pharmacy".equals(
            serviceInfoItem?.feature,
            ignoreCase = true
        ) && country == "CA" && serviceInfoItem?.url == "/"
    ) {

        serviceInfoItem = serviceInfoItem?.copy(url = "https://www.costcopharmacy.ca")
    }
    // Set before any navigation call, so the selector sheet is flagged to close on every path,
    // including the fallback.
    warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = true
    // Each recognized tab returns after navigating, so the home fallback below runs only for a
    // null or unknown tab.
    if (serviceInfoItem?.targetTab != null) {
        when (serviceInfoItem.targetTab) {
            "menu" -> {
                warehouseNavigationEventListener.loadServicesInTab(
                    "menu",
                    serviceInfoItem.feature.toString(),
                    serviceInfoItem.name.toString(),
                    warehouseServiceViewModel.getServicesAnalyticUrl(serviceInfoItem.name, serviceInfoItem.url)
                        ?: "",
                    isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
                    serviceInfoItem.useNative()
                )
                return
            }

            "home" -> {
                warehouseNavigationEventListener.loadServicesInTab(
                    "home",
                    serviceInfoItem.feature.toString(),
                    serviceInfoItem.name.toString(),
                    warehouseServiceViewModel.getServicesAnalyticUrl(serviceInfoItem.name, serviceInfoItem.url)
                        ?: "",
                    isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
                    serviceInfoItem.useNative()
                )
                return
            }

            "warehouse" -> {
                // The warehouse tab skips the analytics lookup and passes url.toString(), which
                // gives "null" when the url is null.
                warehouseNavigationEventListener.loadServicesInTab(
                    "warehouse",
                    serviceInfoItem.feature.toString(),
                    serviceInfoItem.name.toString(),
                    serviceInfoItem.url.toString(),
                    isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
                    serviceInfoItem.useNative()
                )
                return
            }
        }
    }
    // No target tab, or an unknown one: open the service in the home tab
    warehouseNavigationEventListener.loadServicesInTab(
        "home",
        serviceInfoItem?.feature.toString(),
        serviceInfoItem?.name.toString(),
        warehouseServiceViewModel.getServicesAnalyticUrl(serviceInfoItem?.name, serviceInfoItem?.url)
            ?: "",
        isFromWarehouseSelector = warehouseServiceViewModel.isFromWarehouseSelector,
        serviceInfoItem?.useNative() == true
    )
}

/**
 * Groups the chosen hour entries by title into lists of display contents. It picks one hour set:
 * the fetched gas hours, the service's hours or the warehouse's hours. A null model or a null hour
 * list gives an empty map.
 */
@Composable
fun loadWarehouseOpenCloseHours(
    warehouseModel: WarehouseModel?,
    service: Service?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil
): Map<String, MutableList<HourItemContents>> {
    val flow = warehouseServiceViewModel
        .colchesterGasHours

    // Collecting here makes every caller recompose when the gas-hours flow emits.
    val gasHoursState = flow.collectAsState()

    val hashMap = mutableMapOf<String, MutableList<HourItemContents>>()
    if (warehouseModel != null) {
        // Warehouse 314 takes its gas station hours from a separate source
        val warehouseHourSet =
            if (warehouseModel.warehouseId == 314 && gasHoursState.value.hours.isNotEmpty() && service?.name?.contains("gas station", true) == true)
                // The gas override needs all three conditions; the name check matches "gas
                // station" case-insensitively. Without it, a service with hours uses those hours,
                // and anything else uses the warehouse hours.
                gasHoursState.value.hours.toHourSet() else if (service != null && service.hasHours()) {
                service.hours.toHourSet()
            } else {
                warehouseModel.hours.toHourSet()
            }
        // The warehouse time zone is used for every entry, including service and gas hours.
        val timeZone = warehouseModel.timeZone

        val hourList = warehouseHourSet?.hours
        // The map is newly created and still empty, so this clear changes nothing.
        hashMap.clear()
        if (hourList != null) {
            for (element in hourList) {
                // Entries without a title are skipped and never appear in the result.
                val key = element.title ?: continue
                // mutableMapOf keeps insertion order, so groups stay in first-seen order. For
                // example, titles Mon-Fri, Sat, Mon-Fri give {Mon-Fri: [first, third], Sat:
                // [second]}.
                if (hashMap.containsKey(key)) {
                    hashMap.getValue(key).add(
                        element.getContentsForEntry(
                            warehouseZoneName = timeZone,
                            warehouseServiceViewModel, timeUtil = timeUtil
                        )
                    )
                } else {
                    // The first entry for a title is built with isWarehouseHours set to true,
                    // while later entries appended to an existing title use the default.
                    hashMap[key] =
                        mutableListOf(
                            element.getContentsForEntry(
                                warehouseZoneName = timeZone,
                                warehouseServiceViewModel, isWarehouseHours = true, timeUtil
                            )
                        )
                }
            }
        }
    }
    // Returned as a read-only map, though the lists inside it stay mutable.
    return hashMap
}
