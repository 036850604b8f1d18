/*
 * Renders warehouse search results as a Compose list, with a detail row for each result.
 * SearchResultComponent collects the view model's result list and, when location permission is on,
 * writes each warehouse's distance from the user. It orders the list by distance, passes it
 * through timeUtil.getSortedList with the favourite id, and draws one SearchResultRow per entry.
 * Each row shows the name, a favourite badge, the address, the open-hours status, the distance and
 * the matching services, and its arrow navigates to details. A lifecycle observer clears both view
 * models' in-memory data when the screen pauses or is destroyed.
 */
package com.eldalix.app.warehouse.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.model.warehouse.getFormattedAddress
import com.eldalix.app.model.warehouse.getServices
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.theme.GREEN500
import com.eldalix.app.warehouse.presentation.theme.blue400
import com.eldalix.app.warehouse.presentation.theme.errorRed
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.redFavorite
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.eldalix.app.warehouse.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SearchResultComponent(
    navHostController: NavHostController,
    viewModel: WarehouseMapViewModel,
    locationUtil: LocationUtil,
    timeUtil: WarehouseTimeUtil,
    warehouseServiceViewModel: WarehouseServiceViewModel
) {
    // collectAsState turns the view model's flow into Compose state, so a new emitted list
    // recomposes this function and reruns the distance and sorting steps below.
    val searchResultList by viewModel.searchWarehouseResultList.collectAsState()

    /**
     * This is done to reset the warehouse screen data.
     */

    var isAppBackground by remember { mutableStateOf(false) }
    // The lifecycle owner is read here in composable scope because the observer callback below
    // cannot read composition locals.
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is registered once while this composable stays in
    // composition; onDispose removes it, and observers do not pile up on the owner when the screen
    // leaves and returns.
    DisposableEffect(Unit) {
        // Fires for every lifecycle event, not only pause and destroy: ON_RESUME, for example,
        // sets the flag back to false, and only ON_PAUSE and ON_DESTROY trigger the clearing
        // below.
        val observer = LifecycleEventObserver { _, event ->
            isAppBackground =
                event == Lifecycle.Event.ON_DESTROY || event == Lifecycle.Event.ON_PAUSE
            if (isAppBackground) {
                // Both view models are cleared before callEILocationEnabledAPI is called, so that
                // call runs against data that has already been reset.
                warehouseServiceViewModel.clearDataInMemory()
                viewModel.clearDataInMemory()
                viewModel.callEILocationEnabledAPI()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps the callback from touching these view models
        // after the composable is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    /**
     * Updates each warehouse's distance from the user's current location
     */
    if (viewModel.permissionEnabled) {
        // Writes into each model in place during every recomposition, so the sort on the next
        // statement sees current distances; without permission, distances keep whatever value they
        // already had.
        searchResultList.map {
            it.distance = locationUtil.distanceBetween(viewModel.userCurrentLocation, it.position).toDouble()
        }
    }
    // sortedBy is stable and puts null distances first, so without distances the order stays as
    // received; with distances 5.2, 1.0, 3.4 the list becomes 1.0, 3.4, 5.2 before getSortedList
    // applies the favourite id.
    val warehouseModelList = timeUtil.getSortedList(searchResultList.sortedBy { it.distance }, viewModel.favouriteWareHouseId)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only a non-empty list is drawn; the else branch sets a view model flag during
        // composition instead of drawing rows.
        if (warehouseModelList.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .background(Color.White),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
                verticalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // The index is passed so that only the first row requests focus.
                itemsIndexed(warehouseModelList) { index, it ->
                    SearchResultRow(
                        navHostController = navHostController,
                        warehouse = it,
                        viewModel = viewModel,
                        locationUtil = locationUtil,
                        timeUtil = timeUtil,
                        index = index,
                        warehouseServiceViewModel = warehouseServiceViewModel
                    )
                }
            }
        } else {
            // Search text with no results marks suggestions as not found; with no search text the
            // flag is cleared and an empty white column fills the space.
            if (viewModel.searchTextState != "")
                viewModel.searchSuggestionsNotFound = true
            else {
                viewModel.searchSuggestionsNotFound = false
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(white),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchResultRow(
    navHostController: NavHostController,
    warehouse: WarehouseModel,
    viewModel: WarehouseMapViewModel,
    locationUtil: LocationUtil,
    timeUtil: WarehouseTimeUtil,
    index: Int,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    fonts: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
) {
    // Remembered per row, so the same requester survives recomposition and stays attached to the
    // modifier built below.
    val focusRequester = remember { FocusRequester() }
    // Only row 0 gets the focusRequester and focusable modifiers; the request in the effect below
    // uses the same index check, so focus is only requested from a requester that is attached.
    val modifier = if (index == 0) Modifier
        .height(IntrinsicSize.Min)
        .focusRequester(focusRequester)
        .focusable(enabled = true)
        .semantics { } else Modifier.height(IntrinsicSize.Min)
    // A constant key makes the effect run once when the row enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        // Moves focus to the first result row
        launch(Dispatchers.Main) {
            if (index == 0) {
                focusRequester.requestFocus()
            }
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val warehouseId = warehouse.warehouseId
        val favouriteWarehouseId = viewModel.favouriteWareHouseId
        // A null warehouse id never counts as favourite, even when the favourite id is also null,
        // because the null check comes before the comparison.
        val isFavourite = warehouseId != null && favouriteWarehouseId == warehouseId
        // Because the row height is IntrinsicSize.Min, fillMaxHeight turns this divider into an
        // 8dp stripe down the row's full height, blue400 at 20% alpha for the favourite and white
        // otherwise.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .alpha(0.2f)
                .width(8.dp),
            color = if (isFavourite) blue400 else white
        )
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 12.dp, end = 25.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null name shows an empty title; otherwise the name is cut to
                // WarehouseConstant.TITLE_CHARACTER_LIMIT characters by the formatter and can
                // still wrap onto 2 lines.
                Text(
                    text = "${warehouse.name?.let { with(WarehouseAddressFormatter) { it.getFirstNCharacters(WarehouseConstant.TITLE_CHARACTER_LIMIT) } } ?: ""}",
                    modifier = Modifier.semantics { },
                    color = gray900,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts.helvetica.regular,
                    lineHeight = 24.sp,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The badge is drawn only for the favourite warehouse, next to its title.
                if (isFavourite) {
                    Box(
                        modifier = Modifier.padding(
                            horizontal = 8.dp, vertical = 0.dp
                        ).padding(
                            start = 4.dp,
                            top = 2.dp,
                            end = 4.dp,
                            bottom = 2.dp
                        ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val context = LocalContext.current
                        Icon(
                            painter = painterResource(id = R.drawable.ic_favorite),
                            contentDescription = context.getString(R.string.Search_Favorite),
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .size(10.dp), tint = redFavorite
                        )
                        // The 15dp start padding leaves room for the 10dp heart icon aligned at
                        // CenterStart in the same Box; basicMarquee scrolls the label when it is
                        // wider than its single line.
                        Text(
                            modifier = Modifier.basicMarquee().padding(start = 15.dp)
                                .semantics { },
                            text = stringResource(id = R.string.MyWarehouse),
                            color = gray900,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fonts.helvetica.regular,
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp, maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text column all remaining width, so the arrow image stays
                // at the row's end whatever the address length.
                Column(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp).weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = warehouse.getFormattedAddress(true),
                        modifier = Modifier.padding(bottom = 10.dp).semantics { },
                        color = gray900,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fonts.helvetica.regular,
                        lineHeight = 16.sp,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Calendar.getInstance().clear()
                    // The calendar holds the current date and time at composition, and the hours
                    // below are evaluated against that moment.
                    val calendar = Calendar.getInstance()
                    // A null service asks for the warehouse's own hours; a null result skips the
                    // whole hours line.
                    val currentHours: CurrentHoursResult? =
                        CurrentHours.WAREHOUSE.getCurrentHoursResult(
                            context = LocalContext.current,
                            warehouse = warehouse,
                            service = null,
                            evalDateTime = calendar,
                            timeUtil = timeUtil
                        )
                    currentHours?.let {
                        val todaysHolidayStatus = it.todaysHolidaysStatus
                        // A future opening date takes precedence over any holiday status: the text
                        // becomes the view model's upcoming title, a space, then the hours string.
                        val openHourStatus = if (warehouse.isOpeningDateInFuture()) {
                            viewModel.upcomingWarehouseOpensTitle + " " + currentHours.hours
                        } else {
                            // Only EMERGENCY_WITHOUT_SPECIAL_HOURS replaces the hours with a title
                            // from the service view model; every other status, including the two
                            // listed cases, shows it.hours.
                            when (todaysHolidayStatus) {
                                TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS -> {
                                    it.hours
                                }

                                TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS -> {
                                    warehouseServiceViewModel.fetchEmergencyWithoutSpecialHoursTitle()
                                }

                                TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS -> {
                                    it.hours
                                }

                                else -> {
                                    it.hours
                                }
                            }
                        }
                        // The colour depends only on isOpen, not on which text branch was chosen,
                        // so an upcoming or emergency title is green when isOpen is true and red
                        // otherwise.
                        Text(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 2.dp,
                                end = 0.dp,
                                bottom = 2.dp
                            ),
                            text = openHourStatus,
                            color = if (currentHours.isOpen) GREEN500 else errorRed,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fonts.helvetica.regular,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // clearAndSetSemantics with an empty block removes the arrow from the
                // accessibility tree, which matches its null content description.
                Image(
                    painterResource(R.drawable.ic_next_arrow), null,
                    modifier = Modifier.clearAndSetSemantics { }.clickable {
                        // The warehouse is stored before navigating, so the details destination
                        // can read it from the view model once it opens.
                        viewModel.storeWarehouseObject(warehouse = warehouse)
                        navHostController.navigate(GoToWarehouseDetailsDestination.getNavigateRoute(name = "warehouse"))
                        // The search event is reported only when the warehouse has an id, and only
                        // after navigation has been requested.
                        warehouse.warehouseId?.let {
                            viewModel.reportWarehouseSearchSetMyWarehouseEvent(
                                warehouseNumber = it.toInt()
                            )
                        }
                    },
                )
            }
            // Guarded by the same permissionEnabled check that fills in distance in
            // SearchResultComponent; that pairing is what keeps the non-null assertion on distance
            // from throwing.
            if (viewModel.permissionEnabled)
                Text(
                    text = locationUtil.getDistanceText(warehouse.distance!!, LocalContext.current, viewModel.getRegionFromDeviceLocale()),
                    color = gray900,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts.helvetica.regular,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall
                )
            // The third argument is passed by position and is the isNewFontEnabled flag.
            ServiceAvailableFilterList(
                warehouse = warehouse,
                activeFilters = viewModel.activeFilters,
                viewModel.isNewFontEnabled()
            )
            Spacer(modifier = Modifier.height(15.dp))
            // weight(1f) inside the Column lets the divider take leftover vertical space below the
            // spacer.
            Divider(
                thickness = 1.dp, modifier = Modifier.weight(1f),
                color = gray300
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ServiceAvailableFilterList(
    warehouse: WarehouseModel,
    activeFilters: List<FilterModel>,
    isNewFontEnabled: Boolean,
) {
    // toMutableList passes a copy, so getServices works on its own list rather than the view
    // model's activeFilters.
    val serviceAvailable = warehouse.getServices(warehouse.services, activeFilters.toMutableList(), true)
    // The outer FlowRow has no item limit and holds at most one child, the inner FlowRow, or
    // nothing when no services match.
    FlowRow(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // When nothing matches the active filters, no service line is drawn and the inner top
        // padding is not added.
        if (serviceAvailable.isNotEmpty()) {
            val available: List<FilterModel> = serviceAvailable
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = if ((LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT)) {
                    4
                } else {
                    Int.MAX_VALUE
                }
            ) {
                available.forEach { serviceItem ->
                    ServiceAvailableRow(serviceItem = serviceItem, isNewFontEnabled = isNewFontEnabled)
                }
            }
        }
    }
}

@Composable
fun ServiceAvailableRow(
    serviceItem: FilterModel,
    isNewFontEnabled: Boolean,
    fonts: FeatureFlagFontsFactory = FeatureFlagFontsFactory(isNewFontEnabled)
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_filter_selected_service),
            contentDescription = ""
        )
        // Resolved once per row, outside the let, and reused in the semantics description.
        val availableText = stringResource(id = R.string.available)
        // serviceItem.id is used as a string resource id, so the visible text is the localized
        // service name.
        LocalContext.current.getString(serviceItem.id).let {
            Text(
                text = it, modifier = Modifier
                    .padding(
                        horizontal = 4.dp, vertical = 0.dp
                    ).semantics {
                        // Screen readers hear the service name followed by the localized available
                        // text, joined by a space, instead of the name alone.
                        contentDescription = "$it $availableText"
                    },
                color = GREEN500,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts.helvetica.regular,
                lineHeight = 14.sp,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
