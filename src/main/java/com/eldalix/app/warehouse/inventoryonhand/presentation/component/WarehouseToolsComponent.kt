/*
 * Renders the warehouse tools tab with Jetpack Compose and connects it to WarehouseToolsViewModel.
 * WarehouseToolsScreen collects the view model's state flows and runs keyed effects: one loads tab
 * data on the first resume, others carry home warehouse changes into service fetches and page-load
 * reports, and one acts on a pending cake-order navigation. It then lays out the warehouse card,
 * ad carousel, cake order button, feature buttons, service tiles and special events, stacked in
 * portrait and split into two weighted halves in landscape. AdProductCarouselComponent and
 * CakeOrderButtonComponent adapt the carousel and the cake button to the view model and
 * navigation. While offline, only a no-connection view is shown.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.admultiitem.AdMultiItemCarouselComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseToolsScreenDestination
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.warehouse.presentation.theme.white
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the ad carousel for the given model and turns item taps into onCarouselItemClickEvent
 * calls carrying the ad and the two parts of its navigation URL. When model is null, nothing is
 * emitted at all.
 */
@Composable
fun AdProductCarouselComponent(
    toolsViewModel: WarehouseToolsViewModel,
    model: AdMultiItemCarouselComponentModel?,
    onCarouselItemClickEvent: (AdComponentModel, String, String) -> Unit
) {
    // All handlers below are built inside this block, so they exist only while a model is present
    // and are rebuilt on each recomposition.
    model?.let {
        // Local click handler. The component argument is not used; only the tapped model decides
        // what happens.
        fun openProductDetails(
            component: SDUIComponentTypeEnum,
            sdUiComponentType: SdUiComponentType
        ) {
            // Only AdComponentModel items lead anywhere. Other SdUiComponentType items, a null
            // navigationUrl and an empty URL are dropped without a callback.
            if (sdUiComponentType is AdComponentModel) {
                // The URL is split on colons, and the first and last pieces are passed on. For
                // "a:b" that gives "a" and "b". For "a:b:c" it gives "a" and "c", so the middle
                // piece is lost. A URL with no colon passes the whole string twice.
                sdUiComponentType.navigationUrl?.let { navUrl ->
                    if (navUrl.isNotEmpty()) onCarouselItemClickEvent(
                        sdUiComponentType,
                        navUrl.split(":").first(),
                        navUrl.split(":").last()
                    )
                }
            }
        }

        // The carousel requires a beacon handler. Every callback in this object has an empty body,
        // so this screen sends no view, click, video or add-to-cart beacon requests.
        val nativeBeaconHandler = object : NativeComponentBeaconHandler {

            override fun onTriggerCriteoViewBeacon(url: String) {

            }

            override fun onTriggerCriteoClickBeacon(url: String) {

            }

            override fun onTriggerCriteoVideoBeacon(url: String) {

            }

            override fun onTriggerAdbutlerViewBeacon(url: String) {

            }

            override fun onTriggerAdbutlerClickBeacon(url: String) {

            }

            override fun onTriggerAddToCartCriteoBeacon(
                quantity: Int,
                price: String,
                productId: String,
                pageUid: String
            ) {

            }

        }
        // Feature flags for the carousel, each read from the view model every time the carousel
        // asks rather than captured once.
        val flagsHandler = object : FeatureFlagHandler {
            override fun isProductCarouselAddToCartEnabled(): Boolean = toolsViewModel.isProductCarouselAddToCartEnabled()

            override fun isProductCarouselSaveToListEnabled(): Boolean = toolsViewModel.isProductCarouselSaveToListEnabled()

            override fun isGRSFeatureEnabled(): Boolean = toolsViewModel.isGRSEnabled()

            // Same delegation as the expression-bodied overrides above, written as a block body.
            override fun isPricesOffModelFlagEnabled(): Boolean {
                return toolsViewModel.isPricesOffModelFlagEnabled()
            }

            override fun categorySetNavigationArrowsEnabled(): Boolean {
                return toolsViewModel.categorySetNavigationArrowsEnabled()
            }

        }
        // uiModel may be null for some taps, and such taps are ignored before openProductDetails
        // is reached.
        AdMultiItemCarouselComponent(
            data = it,
            onUiClickHandler = { component, uiModel -> uiModel?.let { item -> openProductDetails(component, item) } },
            beaconHandler = nativeBeaconHandler,
            featureFlagHandler = flagsHandler,
            isNavigatedToWebView = remember { mutableStateOf(false) },
            onLocale = AdProductCarouselUsLocale
        )
    }
}

/**
 * Draws the cake order button and sends the tap according to the membership status passed in by
 * the caller.
 */
@Composable
fun CakeOrderButtonComponent(
    toolsViewModel: WarehouseToolsViewModel,
    membershipValidationStatus: MembershipStatus,
    navController: NavController,
    hideTopBarOnScroll: (Boolean) -> Unit
) {
    // Cake Order Button Component
    Column(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title and subtitle are read from the view model on each recomposition of this
        // component.
        WarehouseToolCakeOrderButton(
            Modifier,
            onButtonClick = {
                when (membershipValidationStatus) {
                    // An expired membership sends the user to the accounts tab instead of the
                    // order form.
                    MembershipStatus.EXPIRED -> {
                        toolsViewModel.navigateToAccountsTab()

                    }

                    // With a valid membership, hideTopBarOnScroll(false) runs first, then the
                    // order form route is pushed, then the click is reported. The report comes
                    // after navigation has been requested.
                    MembershipStatus.VALID -> {
                        hideTopBarOnScroll.invoke(false)
                        navController.navigate(GoToOrderFormDestination.route)
                        toolsViewModel.reportWarehouseToolsCakeOrdersClickEvent()
                    }

                    else -> {
                        // Every other status, including any not listed in this when, opens the
                        // login flow with the "cake" argument.
                        toolsViewModel.navigateToDMCLogin("cake")
                    }
                }
            },
            buttonTitle = toolsViewModel.getCakeOrderButtonTitle(),
            buttonSubTitle = toolsViewModel.getCakeOrderButtonSubTitle(),
        )
    }
}

/**
 * The lint warning is suppressed because the screen reads StateFlow.value directly, in click
 * handlers and in the service tile condition, instead of collecting those flows.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun WarehouseToolsScreen(
    isInternetAvailable: Boolean,
    navController: NavHostController,
    hideTopBarOnScroll: (Boolean) -> Unit,
    updateHomeWarehouse: (WarehouseModel) -> Unit,
    onSpecialEventClick: (RoadShow) -> Unit,
    onBarcodeScannerClick:() -> Unit,
    toolsViewModel: WarehouseToolsViewModel,
    isWarehouseActive: Boolean,
    onLastTabSelectThen : () -> Unit,
    onCarouselItemClickEvent: (AdComponentModel, String, String) -> Unit
){
    // Each collectAsState below makes the screen recompose whenever the matching view model flow
    // emits.
    val uiStateWarehouseTabModel = toolsViewModel.uiStateWarehouseTab.collectAsState()
    val adCSDataModel = toolsViewModel.adCSDataModel.collectAsState()
    // The home warehouse ID is kept in its own state, seeded from the current tab state, with -1
    // standing for "no warehouse". Effects below are keyed on it, so writing it starts the service
    // fetch and the page-load check.
    val homeWarehouseId = remember { mutableIntStateOf(uiStateWarehouseTabModel.value.homeWarehouse.warehouseId  ?: -1) }
    // Stores the home warehouse ID seen by the previous run of the page-load effect. The value -1
    // means that effect has not run yet.
    val selectedWarehouseId = remember { mutableIntStateOf(-1) }
    val specialEventModel = toolsViewModel.specialEvent.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read from the current configuration, so a rotation recomposes the screen with the other
    // layout branch below.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // rememberSaveable keeps this flag across configuration changes, so rotating does not reload
    // tab information.
    val isFirstLoad = rememberSaveable { mutableStateOf(true) }
    // Filled by the home warehouse effect. A true value hides the in-store service tiles.
    val isShowRoomLocation = rememberSaveable { mutableStateOf(false) }
    val membershipValidationStatus = toolsViewModel.membershipStatus.collectAsState()
    val navigationObject = toolsViewModel.navigation.collectAsState()
    val cakeOrderWarehouse = toolsViewModel.cakeOrderWarehouseList.collectAsState()


    // Re-runs whenever the view model's navigation value changes. It acts only on the cake-orders
    // value, and only while this screen is the current destination.
    LaunchedEffect(navigationObject.value) {
        if(navigationObject.value.equals("warehouse_tools_to_cake_orders")){
            // If another destination is on top, nothing happens and the value is not reset, so
            // this block runs again only after the navigation value changes.
            val route = navController.currentDestination?.route
            if(route == WarehouseToolsScreenDestination.route) {
                // The order form is opened only for an active warehouse. Navigation is reset in
                // both cases, so the same value cannot trigger this block a second time.
                if(isWarehouseActive) {
                    toolsViewModel.closeDMCLoginScreen()
                    navController.navigate(GoToOrderFormDestination.route)
                }
                toolsViewModel.resetNavigation()
            }
        }
    }

    // repeatOnLifecycle runs this block on every resume, and the saved isFirstLoad flag limits the
    // real work to the first one. For example, returning from a pushed screen resumes the screen
    // but skips this fetch.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (isFirstLoad.value) {
                // Re-seeds the home ID from the latest tab state before the fetch, because the
                // initial seed was taken at first composition.
                homeWarehouseId.intValue = toolsViewModel.uiStateWarehouseTab.value.homeWarehouse.warehouseId ?: -1
                toolsViewModel.getWarehouseTabScreenInformation()
                isFirstLoad.value = false
            }
        }
    }

    // Keyed on the home warehouse ID from tab state. When it changes, the search flag is checked,
    // the parent is told about the new home warehouse, and the showroom flag is recomputed.
    LaunchedEffect(uiStateWarehouseTabModel.value.homeWarehouse.warehouseId) {
        withContext(Dispatchers.Main) {
            toolsViewModel.isIOHSearchEnabled()
            updateHomeWarehouse.invoke(uiStateWarehouseTabModel.value.homeWarehouse)
            isShowRoomLocation.value =
                toolsViewModel.getIsShowroomLocation(uiStateWarehouseTabModel.value.homeWarehouse.warehouseId ?: -1)
        }
        // Written after the Main-context block, so the service fetch and page-load effects keyed
        // on homeWarehouseId start only once the updates above have finished.
        homeWarehouseId.intValue = uiStateWarehouseTabModel.value.homeWarehouse.warehouseId ?: -1
    }

    // Fetches services again when the home ID or connectivity changes. Regaining the connection
    // with the same ID refetches. The fetch also runs while the ID is still -1.
    LaunchedEffect(key1 = homeWarehouseId.intValue, key2 = isInternetAvailable) {
        withContext(Dispatchers.Main) {
            toolsViewModel.fetchWarehouseServices(homeWarehouseId.intValue)
        }
    }

    // Reports a page load only when the home warehouse actually changes after the first run and
    // the warehouse is active. For example, the first run moves selected from -1 to 5 with no
    // report. A later change to 7 while active reports and stores 7. Toggling isWarehouseActive
    // with the same ID reports nothing.
    LaunchedEffect(key1 = isWarehouseActive, key2 = homeWarehouseId.intValue) {
        if (selectedWarehouseId.intValue != -1) {
            if ((homeWarehouseId.intValue) != (selectedWarehouseId.intValue) && isWarehouseActive) {
                toolsViewModel.reportWarehouseToolsScreenPageLoadEvent()
            }
        }
        // Updated on every run, active or not, so a change made while inactive is not reported
        // later.
        selectedWarehouseId.intValue = homeWarehouseId.intValue
    }

    // Keyed on Unit, so the text content and cake order warehouse list are requested once each
    // time the screen enters composition.
    LaunchedEffect(Unit) {
        toolsViewModel.fetchTextContent()
        /**
         * Fetch Cake Order Warehouse List from VM
         */
        toolsViewModel.getCakeOrderWarehouseList()

    }

    // Navigation Listener
    DisposableEffect(navController) {
        // Fires on every destination change of this NavController. Only arrivals at the tools
        // route act.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.route == WarehouseToolsScreenDestination.route) {
                // Runs in the screen's coroutine scope, so a pending scroll is cancelled if the
                // screen leaves composition. The scroll to the top happens 100 ms after the
                // destination change.
                coroutineScope.launch {
                    // Delay scroll to top after 100 milliseconds
                    delay(100)
                    // Scroll the ScrollState to the top
                    scrollState.scrollTo(0)
                }

            }
        }

        // Add the listener to the NavController
        navController.addOnDestinationChangedListener(listener)

        // Remove the listener when the composable is disposed
        onDispose {
            // Removing the listener in onDispose keeps a disposed screen from receiving
            // destination changes. A new listener is added if navController changes.
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // Scroll Listener
    if(isLandscape){
        // Holds the last seen offset. It is created only while in landscape, so it starts again
        // from the current offset after a rotation into landscape.
        val previousOffset = remember { mutableStateOf(scrollState.value) }
        // snapshotFlow emits each new scroll offset, and each one is compared with the previous
        // one. For example, moving from 0 to 120 passes false, and moving from 120 to 40 passes
        // true.
        LaunchedEffect(scrollState) {
            snapshotFlow { scrollState.value }.collect { currentOffset ->
                when {
                    currentOffset > previousOffset.value -> {
                        // User is scrolling down
                        hideTopBarOnScroll(false)
                    }

                    currentOffset < previousOffset.value -> {
                        // User is scrolling up
                        hideTopBarOnScroll(true)
                    }
                }
                // Updated after every emission, so direction is judged between consecutive
                // offsets. An equal offset makes no call.
                previousOffset.value = currentOffset
            }
        }
    }

    // The outer box paints the blue background behind both the online content and the offline
    // view.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(bluePrimary),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false) {
        // Only the online branch uses scrollState, so the scroll-to-top and landscape listeners
        // have nothing to move while offline.
        if (isInternetAvailable) {
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Portrait stacks the card, carousel, cake button and feature buttons in one
                // column. Landscape places the card beside the cake and feature buttons and puts
                // the carousel below both.
                if (!isLandscape) {
                    DrawWarehouseCard(
                        uiStateWarehouseTabModel.value,
                        toolsViewModel,
                        changeWarehouseButtonClick = {
                            toolsViewModel.navigateToChangeWarehouse()
                            toolsViewModel.reportWarehouseToolsChangeWarehouseClickEvent()
                        },

                        warehouseDetailsButtonClick = {
                            if (toolsViewModel.isWarehouseLocatorFeatureFlagOn()) {
                                // With the locator flag on, details open in this NavHost with the
                                // "warehouse" argument. Otherwise the view model handles
                                // navigation. The click is reported in both cases.
                                navController.navigate(
                                    GoToWarehouseDetailsDestination.getNavigateRoute(
                                        "warehouse"
                                    )
                                )
                            } else {
                                toolsViewModel.navigateToWarehouseDetailsScreen()
                            }
                            toolsViewModel.reportWarehouseToolsViewDetailsClickEvent()
                        },

                        onSearchInventoryButtonClick = {

                            if(uiStateWarehouseTabModel.value.homeWarehouse.warehouseId != -1 &&
                                toolsViewModel.isDataLoaded.value) {
                                // Search and scan taps are ignored until a home warehouse is known
                                // and the view model reports its data as loaded. Both values are
                                // read at tap time.
                                toolsViewModel.reportWarehouseToolsSearchWarehouseInventoryClickEvent()
                                navController.navigate(
                                    InventoryOnHandDestination.route
                                )
                            }

                        },
                        onBarcodeScannerClick = {
                            if(uiStateWarehouseTabModel.value.homeWarehouse.warehouseId != -1 &&
                                toolsViewModel.isDataLoaded.value) {
                                navController.navigate(
                                    BarcodeScannerDestination.route
                                )
                                // The parent callback runs after the scanner route has been
                                // pushed, and only when the guard above passes.
                                onBarcodeScannerClick()
                            }
                        },
                        isShowRoomLocation = isShowRoomLocation.value
                    )


                    /***
                     ************** Carousel Component**************
                     ************ this composable function is common for Portrait & Landscape Mode **************
                     */
                    if (toolsViewModel.isWarehouseToolsCarouselFlagOn()) {
                        // The carousel helper draws nothing while the ad model is still null, even
                        // when the flag is on.
                        AdProductCarouselComponent(
                            toolsViewModel,
                            adCSDataModel.value,
                            onCarouselItemClickEvent
                        )
                    }

                    /**
                     * Cake Order Button Component
                     */
                    if (toolsViewModel.isCakeOrderingEnabled() && cakeOrderWarehouse.value.isNotEmpty()) {
                        // The button appears only if the cake order list has an entry whose string
                        // warehouseId equals the home ID converted with toString, and that entry's
                        // ID is non-empty. For example, home ID 42 matches an entry "42". The
                        // extra -1 check hides the button when no warehouse is set.
                        if (cakeOrderWarehouse.value.firstOrNull { it.warehouseId == uiStateWarehouseTabModel.value.homeWarehouse.warehouseId.toString() }?.warehouseId.isNullOrEmpty().not()
                            && uiStateWarehouseTabModel.value.homeWarehouse.warehouseId != -1) {
                            CakeOrderButtonComponent(
                            toolsViewModel,
                            membershipValidationStatus.value,
                            navController,
                            hideTopBarOnScroll
                            )
                        }
                    }

                    // Feature buttons close the portrait column, after the optional cake button.
                    DrawFeatureButtons(navController, toolsViewModel)
                } else {
                    // The two halves each get weight 0.5f, so they share the row width equally.
                    Row(
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top) {
                        // The same card callbacks as in portrait, except that a change-warehouse
                        // tap reports the click before navigating.
                        Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.TopStart) {
                            // Details and Home Warehouse wrapper
                            DrawWarehouseCard(
                                uiStateWarehouseTabModel.value,
                                toolsViewModel,
                                changeWarehouseButtonClick = {
                                    toolsViewModel.reportWarehouseToolsChangeWarehouseClickEvent()
                                    toolsViewModel.navigateToChangeWarehouse()},
                                warehouseDetailsButtonClick = {
                                    if (toolsViewModel.isWarehouseLocatorFeatureFlagOn()) {
                                        navController.navigate(
                                            GoToWarehouseDetailsDestination.getNavigateRoute(
                                                "warehouse"
                                            )
                                        )
                                    } else {
                                        toolsViewModel.navigateToWarehouseDetailsScreen()
                                    }
                                    toolsViewModel.reportWarehouseToolsViewDetailsClickEvent()
                                },
                                onSearchInventoryButtonClick = {
                                    if(uiStateWarehouseTabModel.value.homeWarehouse.warehouseId != -1 &&
                                        toolsViewModel.isDataLoaded.value) {
                                        // Uses the same guard as portrait: the tap does nothing
                                        // while the home ID is -1 or data is not loaded.
                                        toolsViewModel.reportWarehouseToolsSearchWarehouseInventoryClickEvent()
                                        navController.navigate(
                                            InventoryOnHandDestination.route
                                        )
                                    }
                                },
                                onBarcodeScannerClick = {
                                    if(uiStateWarehouseTabModel.value.homeWarehouse.warehouseId != -1 &&
                                        toolsViewModel.isDataLoaded.value) {
                                        navController.navigate(
                                            BarcodeScannerDestination.route
                                        )
                                        // Called only after the scanner route has been pushed, as
                                        // in portrait.
                                        onBarcodeScannerClick()
                                    }
                                },
                                isShowRoomLocation = isShowRoomLocation.value
                            )
                        }
                        // The right half repeats the portrait cake button rule, with the feature
                        // buttons under it.
                        Column(modifier = Modifier
                            .weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {

                            /**
                             * Cake Order Button Component
                             */
                            if (toolsViewModel.isCakeOrderingEnabled() && cakeOrderWarehouse.value.isNotEmpty()) {
                                // Uses the same match as portrait: a cake list entry must equal
                                // the home ID's string form and be non-empty, and the home ID must
                                // not be -1.
                                if (cakeOrderWarehouse.value.firstOrNull { it.warehouseId == uiStateWarehouseTabModel.value.homeWarehouse.warehouseId.toString() }?.warehouseId.isNullOrEmpty().not()
                                    && uiStateWarehouseTabModel.value.homeWarehouse.warehouseId != -1) {

                                    CakeOrderButtonComponent(
                                        toolsViewModel,
                                        membershipValidationStatus.value,
                                        navController,
                                        hideTopBarOnScroll
                                    )
                                }
                            }


                            // Feature button wrapper
                            DrawFeatureButtons(navController, toolsViewModel)
                        }
                    }
                    /***
                     ************** Carousel Component**************
                     ************ this composable function is common for Portrait & Landscape Mode **************
                     */
                    if (toolsViewModel.isWarehouseToolsCarouselFlagOn()) {
                        // In landscape the carousel sits below the two-column row at full width.
                        AdProductCarouselComponent(
                            toolsViewModel,
                            adCSDataModel.value,
                            onCarouselItemClickEvent
                        )
                    }
                }

                /**
                 * In Store Service tiles
                 */
                if (toolsViewModel.isIOHServiceTileEnabled() && toolsViewModel.warehouseServices.value.isNotEmpty() && !isShowRoomLocation.value) {
                    // Service tiles need three things: the tile flag on, a non-empty service list
                    // read directly from the flow's current value, and a warehouse that is not a
                    // showroom.
                    Spacer(modifier = Modifier.height(8.dp))
                    DrawDynamicButtons(navController, toolsViewModel, { serviceItemConfig ->
                        // Call onClick Event Here
                        toolsViewModel.navigateToServicesScreen(serviceItemConfig)
                        serviceItemConfig.serviceName?.let {
                            toolsViewModel.reportAncillaryTilesButtonClick(
                                serviceItemConfig.serviceCode ?: it, it
                            )
                        }
                    })
                }
                // Header row for special events, drawn whenever online, whether or not any events
                // follow.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ){
                    Text(
                        text = stringResource(R.string.SpecialEvents_Happening),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700),
                            color = white,
                            fontFamily = FontFamily(
                                Font(R.font.helvetica_neue_bold)
                            ),
                            lineHeight = 24.sp,
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .semantics(mergeDescendants = false) {
                                // The title, the "all events" link and the arrow are each marked
                                // with hideFromAccessibility.
                                hideFromAccessibility()
                            }
                    )

                    Text(
                        text = stringResource(R.string.SpecialEvents_Event_AllEvents),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            color = white,
                            fontFamily = FontFamily(
                                Font(R.font.helvetica_neue)
                            ),
                            lineHeight = 24.sp,
                        ),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clickable {
                                // Only the text is clickable. The arrow icon next to it has no
                                // click handler.
                                toolsViewModel.navigateToSeeAllEvents()
                                toolsViewModel.reportWarehouseToolsSpecialEventsSeeAllClickEvent()
                            }
                            .semantics(mergeDescendants = false) {
                                hideFromAccessibility()
                            }
                    )

                    // contentDescription is null and the icon is hidden from accessibility, so it
                    // adds nothing to the semantics tree.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.next),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .semantics(mergeDescendants = false) {
                                hideFromAccessibility()
                            },
                        tint = white
                    )

                }

                // Today's date as a yyyy-MM-dd string from the system clock and default time zone,
                // recomputed on each recomposition. Comparing start dates against it is a string
                // comparison, which follows calendar order only when startDate uses the same
                // zero-padded format.
                val currentDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

                // A null name is treated as "no event data". In that case a no-event card appears
                // only for PR region warehouses, and nothing is drawn otherwise.
                if(specialEventModel.value.name != null) {
                    // Only an empty list shows the no-event card. A null roadshows list falls
                    // through to the Row, whose forEachIndexed then draws nothing.
                    if (specialEventModel.value.roadshows?.size == 0) {
                        DrawNoEventCard(isLandscape = isLandscape)
                    } else {
                        // This row gets its own remembered scroll state, separate from the
                        // vertical scrollState used by the scroll-to-top listener.
                        Row(
                            modifier = Modifier
                                .horizontalScroll(rememberScrollState())
                                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Only the first roadshow is checked. If its startDate sorts after
                            // today, a "no event today" card is placed before all the event cards.
                            specialEventModel.value.roadshows?.forEachIndexed{ index, roadShow ->
                                if(index == 0 && roadShow.startDate!! > currentDate) DrawNoEventTodayCard(isLandscape)
                                // A tap passes the roadshow to the parent first and then reports
                                // its title, using an empty string when the title is null.
                                DrawSpecialEventCard(roadShow , onSpecialEventClick = {roadshow ->
                                    onSpecialEventClick(roadshow)
                                    toolsViewModel.reportWarehouseToolsSpecialEventClick(roadshow.title ?: "")
                                }, isLandscape = isLandscape)
                            }
                        }
                    }
                } else if(toolsViewModel.isPRRegionWarehouse(uiStateWarehouseTabModel.value)) {
                    // Same card as the empty-list case, used here when there is no event data for
                    // a PR region warehouse.
                    DrawNoEventCard(isLandscape = isLandscape)
                }
                // Placed last inside the online column, so it is composed only while the internet
                // is available.
                OnTabSelectThen(onLastTabSelectThen)
            }
        } else {
            // Offline, none of the sections above are composed. The effects declared earlier still
            // run, because they sit outside this branch.
            NoInternetConnectionWarehouse()
        }

    }

}
