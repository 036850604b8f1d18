/*
 * Builds the Compose list of warehouse search results that the user picks from in the locator
 * screen. SearchResultComponent reads the result flow from WarehouseMapViewModel, fills in
 * distances when location permission is on, orders the list, and renders one SearchResultRow per
 * warehouse. Each row shows a favourite badge, the address, the distance and a
 * ServiceAvailableFilterList of ServiceAvailableRow chips. Tapping a row or its arrow stores the
 * warehouse in the view model, navigates to the details route and reports an analytics event. A
 * lifecycle observer reloads the search after the screen resumes from a pause.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.model.warehouse.getFormattedAddress
import com.eldalix.app.model.warehouse.getServices
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry composable for the result list; besides rendering, it also updates
 * viewModel.searchSuggestionsNotFound during composition depending on whether the list is empty
 * and whether search text exists.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SearchResultComponent(
    navHostController: NavHostController,
    viewModel: WarehouseMapViewModel,
    locationUtil: LocationUtil,
    timeUtil: WarehouseTimeUtil,
    warehouseServiceViewModel: WarehouseServiceViewModel,
) {
    // Collecting as state makes every new result list emitted by the view model recompose this
    // function.
    val searchWarehouseResults = viewModel.searchWarehouseResultList.collectAsState()
    // Remembered so the paused flag survives recompositions; it is the only link between the
    // ON_PAUSE and ON_RESUME branches of the observer.
    val isPaused = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is registered once when the component enters composition, not
    // on each recomposition.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Reload the results when coming back after a pause while the warehouse is active
                Lifecycle.Event.ON_RESUME -> {
                    // Both conditions are needed; if the warehouse is not active, isPaused stays
                    // true and the reload waits for a later resume when it is active. Clearing the
                    // flag afterwards keeps a resume that had no pause before it from reloading
                    // again.
                    if (isPaused.value && warehouseServiceViewModel.isWHActive){
                        // Repeats the last search with the stored location and filters, so the
                        // reloaded list matches what the user last asked for.
                        viewModel.getSearchResultList(viewModel.searchedLocation, viewModel.activeFilters)
                        isPaused.value = false
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    isPaused.value = true
                }
                else -> {

                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from firing reloads after the component has
        // left the screen.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Distances are only computed with location permission, because they are measured from
    // viewModel.userCurrentLocation.
    if (viewModel.permissionEnabled) {
        val warehouseListModels: MutableList<WarehouseModel> = searchWarehouseResults.value.toMutableList()
        for (warehouse in warehouseListModels) {
            // The result of distanceBetween is converted to Double before it is stored on the
            // model.
            warehouse.distance = locationUtil.distanceBetween(viewModel.userCurrentLocation, warehouse.position).toDouble()
        }
    }

    val unSortedWarehouseList = searchWarehouseResults.value
    // compareValues puts null distances first; for example distances 5.0, null and 2.0 sort as
    // null, 2.0, 5.0. Without permission every distance may keep whatever the model already held.
    val warehouseListModels = unSortedWarehouseList.sortedWith { first, second -> compareValues(first.distance, second.distance) }
    // The distance-ordered list and the favourite warehouse id are handed to timeUtil, and its
    // result is what gets rendered.
    val warehouseListModelToDisplay = timeUtil.getSortedList(warehouseListModels, viewModel.favouriteWareHouseId)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
            // Three outcomes: results become a lazy list; no results with non-empty search text
            // raise the not-found flag; no results and no text clear the flag and draw an empty
            // white area.
            if (warehouseListModelToDisplay.isNotEmpty()) {

                LazyColumn(
                    contentPadding = PaddingValues(
                        horizontal = 0.dp,
                        vertical = 0.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .background(Color.White)
                ) {
                    // The index is passed down so that only the first row takes initial focus.
                    itemsIndexed(items = warehouseListModelToDisplay) { index, it ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(0.dp),
                            modifier = Modifier
                                .semantics { this.role = Role.Button }
                                .fillMaxWidth()
                                .clickable {
                                    // The chosen model is stored in the view model before
                                    // navigating, because the route below carries only the fixed
                                    // argument "warehouse" and no warehouse id.
                                    viewModel.storeWarehouseObject(it)
                                    navHostController.navigate(
                                        GoToWarehouseDetailsDestination.getNavigateRoute("warehouse"),
                                    )
                                    // With a null warehouseId the navigation still happens, but no
                                    // analytics event is sent.
                                    it.warehouseId?.apply {
                                        viewModel.reportWarehouseSearchSetMyWarehouseEvent(warehouseID = this)
                                    }
                                }) {
                            // The row click lives on this outer Row with the Button role, so the
                            // whole row is a single tap target for touch and for accessibility.
                            SearchResultRow(navHostController, it, viewModel, locationUtil, index)
                        }
                    }
                }

            } else if (viewModel.searchTextState != "") {
                viewModel.searchSuggestionsNotFound = true
            } else {
                viewModel.searchSuggestionsNotFound = false
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight()
                    .background(PalletColor.white)
                ) {

                }
            }

    }
}

/**
 * Draws one result: a coloured side strip, the title with an optional "my warehouse" badge, the
 * address and a tappable arrow, the distance when permission allows, and the service chips,
 * followed by a bottom divider.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun SearchResultRow(
    navHostController: NavHostController,
    warehouse: WarehouseModel,
    viewModel: WarehouseMapViewModel,
    locationUtil: LocationUtil,
    index: Int,
) {
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }
    // Only the first row gets the focus requester and is made focusable, so the focus request
    // below has a node attached to it. IntrinsicSize.Min gives every row a fixed height that
    // children with fillMaxHeight can fill.
    val modifierTemp = if(index == 0){
        Modifier.height(IntrinsicSize.Min).focusRequester(focusRequester).focusable(enabled = true).semantics { this.role = Role.Button }
    }else{
        Modifier.height(IntrinsicSize.Min)
    }
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifierTemp
    ) {
        // Runs once when the row enters composition; the index check repeats the modifier
        // condition, so rows other than the first never call requestFocus on a requester with no
        // attached node.
        LaunchedEffect(true){
            launch(Dispatchers.Main) {
                if(index == 0)
                focusRequester.requestFocus()
            }
        }
        val favWareHouseId = viewModel.favouriteWareHouseId
        val wareHouseId = warehouse.warehouseId
        // The strip is blue only when both ids are non-null and equal; for example, a row with id
        // "12" and favourite "12" is blue, while a null id or favourite "7" gives white.
        val favouriteColor = if (wareHouseId==null || favWareHouseId != wareHouseId) {
            PalletColor.white
        } else {
            PalletColor.blue50
        }
        // fillMaxHeight here stretches the 8 dp strip to the row's intrinsic height set above, and
        // alpha 0.2 softens the chosen colour.
        Divider(
            modifier = Modifier.fillMaxHeight().alpha(0.20f)
                .width(8.dp),
            color = favouriteColor)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(Color.White)
                .padding(
                start = 12.dp,
                end = 25.dp
            )
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null name shows as an empty title; otherwise the name is cut by
                // getFirstNCharacters with WarehouseConstant.TITLE_CHARACTER_LIMIT before display.
                Text(
                    text = "${warehouse.name?.let { name -> with(WarehouseAddressFormatter) { name.getFirstNCharacters(WarehouseConstant.TITLE_CHARACTER_LIMIT) } } ?: ""}",
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.bold,
                    maxLines = 2,
                    modifier = Modifier.semantics {heading()},
                    style = MaterialTheme.typography.bodyLarge
                )


                // Same test as the strip colour, so the badge and the blue strip always appear
                // together.
                if (wareHouseId != null && favWareHouseId == wareHouseId) {
                    Box(modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp), contentAlignment = Alignment.TopStart) {

                        Icon(
                            painter = painterResource(id = R.drawable.ic_favorite),
                            contentDescription = context.getString(R.string.Search_Favorite),
                            tint = PalletColor.red40,
                            modifier = Modifier.align(Alignment.CenterStart).size(10.dp)
                        )
                        // basicMarquee scrolls the one-line label horizontally when it is wider
                        // than the space left next to the title.
                        Text(stringResource(id = R.string.MyWarehouse),
                            textAlign = TextAlign.Center,
                            color = PalletColor.gray20,
                            fontSize = 10.sp,
                            lineHeight = 14.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            maxLines = 1,
                            modifier = Modifier

                                .basicMarquee()
                                .padding(start = 15.dp)
                                .semantics {heading()},
                            style = MaterialTheme.typography.labelSmall)

                    }
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 5.dp)
                        .weight(1f)
                ) {
                    // The text comes from getFormattedAddress(true) and is limited to two lines.
                    val formattedWarehouseAddress = warehouse.getFormattedAddress(true)
                    Text(
                        text = formattedWarehouseAddress,
                        color = PalletColor.gray20,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                        maxLines = 2,
                        modifier = Modifier
                            .padding(end = 10.dp).semantics {heading()},
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The arrow repeats the row's click action, while clearAndSetSemantics removes it
                // from the accessibility tree, so screen readers only announce the row's button.
                Image(painterResource(id = R.drawable.ic_next_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .clearAndSetSemantics {}
                        .clickable {
                        viewModel.storeWarehouseObject(warehouse)
                        navHostController.navigate(
                            GoToWarehouseDetailsDestination.getNavigateRoute("warehouse")
                        )

                            warehouse.warehouseId?.apply {
                                viewModel.reportWarehouseSearchSetMyWarehouseEvent(warehouseID = this)
                            }
                    })
            }

            // Uses the same flag that guarded the distance calculation in SearchResultComponent;
            // the non-null assertion depends on distance having been set there for every listed
            // warehouse.
            if (viewModel.permissionEnabled) {
                    locationUtil.getDistanceText(warehouse.distance!!, context, viewModel.regionFromDeviceLocale).let {
                        Text(text = it,
                            color = PalletColor.gray20,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            style = MaterialTheme.typography.bodySmall)
                    }
            }
            // Service chips are filtered against the filters the user has applied in the view
            // model.
            ServiceAvailableFilterList(warehouse, viewModel.activeFilters)
            Spacer(modifier = Modifier.height(15.dp))
            // Inside this Column, weight(1f) gives the divider whatever vertical space remains
            // after the other children.
            Divider(
                modifier = Modifier
                    .weight(1f),
                color = PalletColor.gray90,
                thickness = 1.dp
            )
        }
    }
}

/**
 * Shows the services that getServices returns for this warehouse and the active filters, or
 * nothing when that list is empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ServiceAvailableFilterList(warehouse: WarehouseModel, activeFilters: List<FilterModel>) {
    // The active filters are copied into a new mutable list before they are passed to getServices.
    val availableServiceList = warehouse.getServices(warehouse.services, activeFilters.toMutableList(), true)
    FlowRow (){
        if(availableServiceList.isNotEmpty()) {
            // In portrait the chips wrap to at most 4 lines, and any further chips are not shown;
            // landscape has no line limit.
            FlowRow (maxLines = if(LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 4 else Int.MAX_VALUE, modifier = Modifier.padding(top = 8.dp)) {
                for(serviceItem : FilterModel in availableServiceList){
                    ServiceAvailableRow(serviceItem)
                }
            }
        }
    }
}

/**
 * One service chip: a check image and the service name in green.
 */
@Composable
fun ServiceAvailableRow(serviceItem: FilterModel) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_filter_selected_service), contentDescription = "")
        val availableText = stringResource(id = com.eldalix.app.warehouse.R.string.available)
        // serviceItem.id is used directly as a string resource id, so every FilterModel reaching
        // here must carry a valid resource id.
        val serviceText = LocalContext.current.getString(serviceItem.id)
        Text(
            text = serviceText,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp).semantics { contentDescription = serviceText + " "+availableText },
            color = PalletColor.green40,
            fontSize = 10.sp,
            lineHeight = 14.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontWeight = PalletFontWeight.regular,
            style = MaterialTheme.typography.labelSmall)
    }
}
