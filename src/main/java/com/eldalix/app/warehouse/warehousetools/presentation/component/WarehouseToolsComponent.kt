/*
 * Builds the warehouse tools tab in Compose: a home-warehouse card, an optional ad carousel,
 * ordering buttons, feature and service tiles and a special-events strip, or an offline
 * placeholder instead. WarehouseToolsScreen collects StateFlows from WarehouseToolsViewModel,
 * starts loading and analytics in LaunchedEffects, and builds remembered click lambdas that either
 * navigate through the NavHostController or ask the view model to navigate. Portrait stacks every
 * section in one vertically scrolling column. Landscape splits the card and buttons into two
 * half-width columns and hides the top bar while the user scrolls down. AdProductCarouselComponent
 * and CakeOrderButtonComponent are helpers that pass clicks, flags and membership checks back to
 * the same view model.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.model.warehouse.isBDorHS
import com.eldalix.app.model.warehouse.isUSWarehouse
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.admultiitem.AdMultiItemCarouselComponentForWarehouseTool
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehousedetails.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHServiceItemConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderButtonConfig
import com.eldalix.app.warehouse.warehouseioh.presentation.component.NoInternetConnectionWarehouse
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToCookieOrderFormDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.warehousetools.presentation.destination.WarehouseToolsScreenDestination
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry composable for the tab. Every StateFlow it collects triggers recomposition when it
 * changes. A missing home warehouse id is turned into -1, and -1 then gates inventory, barcode,
 * ordering and order-button sections so they stay inert until a real warehouse is known.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun WarehouseToolsScreen(isOnline: Boolean, navController: NavHostController, hideTopBarOnScroll: (isHidden: Boolean) -> Unit, updateHomeWarehouse:(WarehouseModel) ->Unit,
                         onSpecialEventClick: (selectedWarehouse: RoadShow) -> Unit, onBarcodeScannerClick: () -> Unit,
                         toolsViewModel: WarehouseToolsViewModel, isWarehouseActive: Boolean, onLastTabSelectThen: () -> Unit,
                         onCarouselItemClickEvent: ((adComponentModel: AdComponentModel, action: String, navUrl: String) -> Unit),
                         signInWithPasskey: (successCallback: () -> Unit, errorCallback: () -> Unit) -> Unit,
                         onSearchInventoryButtonClick: () -> Unit,
                         sharedAccountViewModel: SharedAccountViewModel
) {
    // Delegated with by, so every read in this function and in the click lambdas sees the latest
    // snapshot of the warehouse tab state.
    val warehouseToolsUiState: WarehouseSelectorModel by toolsViewModel.uiStateWarehouseTab.collectAsState()
    // Nullable. A null value suppresses the portrait carousel, and the carousel helper renders
    // nothing for it.
    val adCSDataModel = toolsViewModel.adCSDataModel.collectAsState().value
    val warehouseOrderButtonList = toolsViewModel.warehouseOrderButtonList.collectAsState().value
    // Written from three places: the initial home warehouse id, the RESUMED collector below and
    // the effect keyed on the home warehouse id. Each change restarts the hours-refresh effect
    // that is keyed on its value.
    var toolsWarehouseId = remember { mutableIntStateOf(warehouseToolsUiState.homeWarehouse.warehouseId ?: -1) }
    val specialEvent by toolsViewModel.specialEvent.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val coroutineScope = rememberCoroutineScope()
    val warehouseScrollState = rememberScrollState()
    // rememberSaveable keeps this flag across rotation and saved-state restore, so the page-load
    // event is reported once per screen instance and not again when the activity is recreated.
    val isFirstLoad = rememberSaveable { mutableStateOf(false) }
    // Saved across rotation and passed to the warehouse card as showSearchInventory in both
    // orientations.
    var isCardExpanded = rememberSaveable { mutableStateOf(false) }
    val membershipStatus by toolsViewModel.membershipStatus.collectAsState()
    val navigationValue by toolsViewModel.navigation.collectAsState()
    val isCakeOrderingEnabled by toolsViewModel.isCakeOrderingEnabled.collectAsState()
    // Read once per composition. It is only tested for emptiness, and the header Text calls
    // getWhseOrderingHeader again for its text.
    var whseOrderingHeader = toolsViewModel.getWhseOrderingHeader()
    val eventDescription = stringResource(id = R.string.accessibility_special_all_events)
    // Captured at composition. The startup effect uses it to decide whether checkBDDataLoaded
    // runs; the section gates further down call isDisableWarehouseBD again.
    var isDisableWarehouseBD = toolsViewModel.isDisableWarehouseBD()

    // Restarts whenever the navigation value changes. The two known values ask for a jump to the
    // cake or cookie order form. The jump happens only when this screen is the current destination
    // and the warehouse is active. When this screen is current, resetNavigation runs even for an
    // inactive warehouse, so the request is consumed without navigating. When another destination
    // is on top, the value stays set.
    LaunchedEffect(navigationValue){
        if (navigationValue.equals("warehouse_tools_to_cake_orders")) {
            if (navController.currentDestination?.route == WarehouseToolsScreenDestination.route) {
                if (isWarehouseActive) {
                    // The DMC login screen is closed before the order form is pushed.
                    toolsViewModel.closeDMCLoginScreen()
                    navController.navigate(GoToOrderFormDestination.route)
                }
                toolsViewModel.resetNavigation()
            }
        }
        if (navigationValue.equals("warehouse_tools_to_cookie_orders")) {
            if (navController.currentDestination?.route == WarehouseToolsScreenDestination.route) {
                if (isWarehouseActive) {
                    toolsViewModel.closeDMCLoginScreen()
                    navController.navigate(GoToCookieOrderFormDestination.route)
                }
                toolsViewModel.resetNavigation()
            }
        }
    }

    // Runs each time the screen enters composition. The analytics event is guarded by the saveable
    // flag, but the order-button list is fetched again on every entry.
    LaunchedEffect(Unit) {
        if (!isFirstLoad.value) {
            toolsViewModel.reportWarehouseToolsScreenPageLoadEvent()
            isFirstLoad.value = true
        }
        toolsViewModel.fetchWarehouseOrderButtonList()
    }
    // repeatOnLifecycle starts collecting each time the lifecycle reaches RESUMED and cancels when
    // it drops below. After returning to the screen, the tools id therefore resyncs with the home
    // warehouse id, or -1 when that id is null.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            toolsViewModel.uiStateWarehouseTab.collect { uiState ->
                toolsWarehouseId.intValue = uiState.homeWarehouse.warehouseId ?: -1
            }
        }
    }
    // Keyed on the home warehouse id. On first composition and on every change, the home warehouse
    // goes to the caller on the main dispatcher, the tools id is synced and the ordering status is
    // refreshed.
    LaunchedEffect(warehouseToolsUiState.homeWarehouse.warehouseId) {
        withContext(Dispatchers.Main) { updateHomeWarehouse(warehouseToolsUiState.homeWarehouse) }
        toolsWarehouseId.intValue = warehouseToolsUiState.homeWarehouse.warehouseId ?: -1
        toolsViewModel.refreshWarehouseOrderingStatus()
    }
    // Runs at first composition and again for each new tools id, for example a change from 5 to
    // 12, so the hours shown follow the selected warehouse.
    LaunchedEffect(toolsWarehouseId.intValue) {
        withContext(Dispatchers.Main) { toolsViewModel.refreshWarehouseHours() }
    }
    // The store observer records the chosen warehouse as the tools warehouse; each one loads the tools card.
    val storeToolsWarehouseId by toolsViewModel.toolsWarehouseId.collectAsState()
    // Restarts for each distinct collected value, including the first one.
    LaunchedEffect(storeToolsWarehouseId) { loadWarehouseTabInformation(toolsViewModel) }
    // One-time content loads on entry. The BD data check runs only if isDisableWarehouseBD
    // returned true when this composition ran.
    LaunchedEffect(Unit) {
        toolsViewModel.fetchTextContent()
        toolsViewModel.getCakeOrderConfiguration()
        toolsViewModel.getCakeOrderWarehouseList()
        toolsViewModel.refreshWarehouseHours()
        if(isDisableWarehouseBD) toolsViewModel.checkBDDataLoaded()
    }

    // Keyed on the view model, so the same lambda instance is reused across recompositions until
    // the view model changes.
    val onChangeWarehouse: () -> Unit = remember(key1 = toolsViewModel) {
        {
            toolsViewModel.navigateToChangeWarehouse()
            toolsViewModel.reportWarehouseToolsChangeWarehouseClickEvent()
        }
    }
    // In landscape the click is reported before navigating
    val onChangeWarehouseInLandscape: () -> Unit = remember(key1 = toolsViewModel) {
        {
            toolsViewModel.reportWarehouseToolsChangeWarehouseClickEvent()
            toolsViewModel.navigateToChangeWarehouse()
        }
    }
    // The warehouse locator flag is checked at click time to choose between the nav-graph route
    // and the view-model navigation. The click event is reported after either path.
    val onViewDetails: () -> Unit = remember(key1 = toolsViewModel, key2 = navController) {
        {
            if (toolsViewModel.isWarehouseLocatorFeatureFlagOn()) {
                navController.navigate(GoToWarehouseDetailsDestination.getNavigateRoute("warehouse"))
            } else {
                toolsViewModel.navigateToWarehouseDetailsScreen()
            }
            toolsViewModel.reportWarehouseToolsViewDetailsClickEvent()
        }
    }
    // The click does nothing until the home warehouse id is not -1 and isDataLoaded is true. Once
    // allowed, it reports the click, pushes the home warehouse to the caller, runs the caller's
    // callback and then navigates, in that order.
    val onInventoryClick: () -> Unit = remember(toolsViewModel, warehouseToolsUiState.homeWarehouse, updateHomeWarehouse, onSearchInventoryButtonClick, navController) {
        {
            if (warehouseToolsUiState.homeWarehouse.warehouseId != -1 && toolsViewModel.isDataLoaded.value) {
                toolsViewModel.reportWarehouseToolsSearchWarehouseInventoryClickEvent()
                updateHomeWarehouse(warehouseToolsUiState.homeWarehouse)
                onSearchInventoryButtonClick()
                navController.navigate(InventoryOnHandDestination.route)
            }
        }
    }
    // Uses the same gate as inventory, but navigates first and then notifies the caller. No
    // analytics event is reported here.
    val onBarcodeClick: () -> Unit = remember(toolsViewModel, warehouseToolsUiState.homeWarehouse, onBarcodeScannerClick, navController) {
        {
            if (warehouseToolsUiState.homeWarehouse.warehouseId != -1 && toolsViewModel.isDataLoaded.value) {
                navController.navigate(BarcodeScannerDestination.route)
                onBarcodeScannerClick()
            }
        }
    }
    // Keyed on membershipStatus, so a status change rebuilds the lambda with the new value
    // captured. Codes are lowercased before matching, so "Cake" behaves like "cake". Any other
    // code reports nothing and navigates nowhere.
    val onOrderButtonClick: (WarehouseOrderButtonConfig) -> Unit = remember(toolsViewModel, hideTopBarOnScroll, navController, signInWithPasskey, membershipStatus) {
        { button ->
            when (button.code?.lowercase()) {
                "cake" -> toolsViewModel.reportWarehouseToolsCakeOrdersClickEvent()
                "cookie" -> toolsViewModel.reportWarehouseToolsCookieOrdersClickEvent()
            }
            // The cake or cookie click is already reported above, so disabled buttons are still
            // counted but do nothing else.
            if (button.isClickEnabled) {
                val isDmcValid = toolsViewModel.isValidDMC()
                // An EXPIRED status goes to the accounts tab. VALID with a valid DMC shows the top
                // bar and opens the form. Every other case, for example VALID with isValidDMC
                // false, starts passkey sign-in. Both its success and error callbacks route to the
                // DMC login for that button's code.
                if (membershipStatus == MembershipStatus.EXPIRED) {
                    toolsViewModel.navigateToAccountsTab()
                } else if (membershipStatus == MembershipStatus.VALID && isDmcValid) {
                    hideTopBarOnScroll(false)
                    when (button.code?.lowercase()) {
                        "cake" -> navController.navigate(GoToOrderFormDestination.route)
                        "cookie" -> navController.navigate(GoToCookieOrderFormDestination.route)
                    }
                } else {
                    when (button.code?.lowercase()) {
                        "cake" -> signInWithPasskey({ toolsViewModel.navigateToDMCLogin("cake") }, { toolsViewModel.navigateToDMCLogin("cake") })
                        "cookie" -> signInWithPasskey({ toolsViewModel.navigateToDMCLogin("cookie") }, { toolsViewModel.navigateToDMCLogin("cookie") })
                    }
                }
            }
        }
    }
    // Navigation always happens. Analytics is reported only when serviceCode is present, and
    // analyticsParam falls back to serviceCode; a code "x" with no param is reported as ("x",
    // "x").
    val onIohServiceClick: (IOHServiceItemConfig) -> Unit = remember(key1 = toolsViewModel) {
        { config ->
            toolsViewModel.navigateToServicesScreen(config)
            if (!config.serviceCode.isNullOrEmpty()) {
                toolsViewModel.reportAncillaryTilesButtonClick(config.serviceCode, config.analyticsParam ?: config.serviceCode)
            }
        }
    }
    // The listener is tied to this navController and removed on dispose, so it never outlives the
    // screen. Whenever the tools route becomes the destination, the page scrolls back to the top.
    // scrollTo suspends, so it is launched in the composition's coroutine scope.
    DisposableEffect(key1 = navController) {
        val listener: NavController.OnDestinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.route == WarehouseToolsScreenDestination.route) {
                coroutineScope.launch { warehouseScrollState.scrollTo(0) }
            }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // Only auto hide top tab bar if we're in landscape mode
    if (isLandscape) {
        // Holds the last offset seen. Each new offset is compared with it: 120 after 80 hides the
        // bar, and 60 after 120 shows it again. The first emission equals the starting value, so
        // it sends false.
        var previousOffset by remember { mutableStateOf(warehouseScrollState.value) }
        LaunchedEffect(key1 = warehouseScrollState) {
            snapshotFlow { warehouseScrollState.value }
                .collect { currentOffset ->
                    hideTopBarOnScroll(currentOffset > previousOffset)
                    previousOffset = currentOffset
                }
        }
    }

    // The blue background fills the whole screen in both the online and offline states.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(PalletColor.costcoBlue), contentAlignment = Alignment.TopStart) {
        // The LaunchedEffects above sit outside this branch, so loading and analytics still run
        // while offline.
        if (isOnline) {
            Column(
                modifier = Modifier.verticalScroll(warehouseScrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Portrait order: card, carousel, ordering buttons or cake button, feature
                // buttons, then the shared service and event sections below.
                if (!isLandscape) {
                    DrawWarehouseCard(warehouseToolsUiState, toolsViewModel, onChangeWarehouse, onViewDetails, onInventoryClick, onBarcodeClick, showSearchInventory = isCardExpanded.value)
                    Spacer(modifier = Modifier
                            .height(24.dp))

                    // Needs both the carousel flag and non-null ad data, so no spacer is left
                    // behind for a missing carousel.
                    if (toolsViewModel.isWarehouseToolsCarouselFlagOn()) {
                        if (adCSDataModel != null) {
                            AdProductCarouselComponent(toolsViewModel,adCSDataModel, onCarouselItemClickEvent)
                            Spacer(modifier = Modifier
                                .height(24.dp))
                        }
                    }
                    // The dynamic order-button row takes precedence. The single cake button
                    // appears only when that list is empty and cake ordering is enabled. Both
                    // require a known warehouse id.
                    if (warehouseOrderButtonList.isNotEmpty()
                        && warehouseToolsUiState.homeWarehouse.warehouseId != -1) {
                        if(whseOrderingHeader.isNotEmpty()){
                               Text(text = toolsViewModel.getWhseOrderingHeader(),
                                   modifier = Modifier
                                       .padding(start = 16.dp, end = 16.dp)
                                       .semantics { this.heading() },
                                   style = TextStyle(
                                       color = colorResource(id = R.color.white),
                                       fontSize = 16.sp,
                                       fontWeight = PalletFontWeight.bold,
                                       fontFamily = LocalCostcoTypography.current.fontFamily,
                                       lineHeight = 24.sp
                                   ))
                        }
                        WarehouseOrderButtonsRow(warehouseOrderButtonList, onOrderButtonClick)
                        Spacer(modifier = Modifier.height(24.dp))
                    } else if (isCakeOrderingEnabled && warehouseToolsUiState.homeWarehouse.warehouseId != -1) {
                        CakeOrderButtonComponent(toolsViewModel, navController = navController, membershipValidationStatus = membershipStatus, hideTopBarOnScroll = hideTopBarOnScroll, signInWithPasskey = signInWithPasskey)
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                    // Feature buttons are drawn in portrait whatever the ordering state is.
                    DrawFeatureButtons(navController, toolsViewModel, updateHomeWarehouse)
                } else {
                    // Landscape gives the card and the button column equal 0.5 weights, so each
                    // gets half the width.
                    Row(horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top) {
                        Box(modifier = Modifier.weight(0.5f),
                            contentAlignment = Alignment.TopStart) {
                            DrawWarehouseCard(warehouseToolsUiState, toolsViewModel, onChangeWarehouseInLandscape, onViewDetails, onInventoryClick, onBarcodeClick, showSearchInventory = isCardExpanded.value)
                        }
                        Column(modifier = Modifier.weight(0.5f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The empty-list check is written explicitly here because the
                            // order-button row is drawn outside this column, below the two halves.
                            if (isCakeOrderingEnabled && warehouseOrderButtonList.isEmpty()
                                && warehouseToolsUiState.homeWarehouse.warehouseId != -1) {
                                CakeOrderButtonComponent(toolsViewModel, navController = navController, membershipValidationStatus = membershipStatus, hideTopBarOnScroll = hideTopBarOnScroll, signInWithPasskey = signInWithPasskey)
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                            DrawFeatureButtons(navController, toolsViewModel, updateHomeWarehouse)
                        }
                    }
                    // Only the flag is checked here. With null ad data the helper draws nothing,
                    // but the spacer above it is still added.
                    if (toolsViewModel.isWarehouseToolsCarouselFlagOn()) {
                        Spacer(modifier = Modifier
                            .height(24.dp))
                        AdProductCarouselComponent(toolsViewModel,adCSDataModel, onCarouselItemClickEvent)
                    }
                    // In landscape the order buttons span the full width under both halves, with
                    // the header shown only when its text is not empty.
                    if (warehouseOrderButtonList.isNotEmpty()
                        && warehouseToolsUiState.homeWarehouse.warehouseId != -1) {
                        Spacer(modifier = Modifier
                            .height(24.dp))
                        if(whseOrderingHeader.isNotEmpty()){
                        Text(text = toolsViewModel.getWhseOrderingHeader(),
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .semantics { this.heading() },
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = 16.sp,
                                fontWeight = FontWeight(600),
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 24.sp
                            ))}
                        WarehouseOrderButtonsRow(warehouseOrderButtonList, onOrderButtonClick)
                    }
                    // Bottom gap that closes the landscape branch before the shared sections.
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Service tiles are hidden when the BD-disable flag is on and the home warehouse
                // is BD or HS. Otherwise they need the IOH tile flag and at least one service.
                if(!(toolsViewModel.isDisableWarehouseBD() && warehouseToolsUiState.homeWarehouse.isBDorHS())){
                    if (toolsViewModel.isIOHServiceTileEnabled()) {
                        if (toolsViewModel.warehouseServices.value.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(8.dp))
                            DrawDynamicButtons(navController, toolsViewModel, onIohServiceClick)
                        }
                    }
                }

                // Today is formatted as zero-padded yyyy-MM-dd, so plain string comparison with
                // event start dates in the same format matches calendar order.
                val dateTimeNow = LocalDateTime.now()
                val currentDay =
                    dateTimeNow.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")).toString()


                // The special-events section uses the same BD/HS gate as the service tiles.
                if(!(toolsViewModel.isDisableWarehouseBD() && warehouseToolsUiState.homeWarehouse.isBDorHS())){
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                            .height(IntrinsicSize.Min),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The header switches to the "happening" text when the first roadshow
                        // starts today or earlier. A later start date, or an empty or null list,
                        // keeps the plain title.
                        var specialHeader = if (specialEvent.roadshows?.isNotEmpty() == true) {
                            val specialDate = specialEvent.roadshows?.get(0)?.startDate
                            if (specialDate!! <= currentDay) {
                                stringResource(R.string.SpecialEvents_Happening)
                            } else {
                                stringResource(R.string.SpecialEvents_Title)
                            }
                        } else {
                            stringResource(R.string.SpecialEvents_Title)
                        }

                        Text(
                            text = specialHeader,
                            modifier = Modifier
                                .weight(1f)
                                .semantics { this.heading() },
                            style = TextStyle(
                                color = PalletColor.white,
                                fontSize = 16.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 24.sp
                            )
                        )
                        // The "see all" text navigates and then reports the click. Its semantics
                        // use the accessibility string read at the top, in place of the visible
                        // text.
                        val eventsMessage = stringResource(R.string.SpecialEvents_Event_AllEvents)
                        Text(
                            text = eventsMessage,
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .clickable {
                                    toolsViewModel.navigateToSeeAllEvents()
                                    toolsViewModel.reportWarehouseToolsSpecialEventsSeeAllClickEvent()
                                }
                                .semantics { this.contentDescription = eventDescription },
                            style = TextStyle(
                                color = PalletColor.white,
                                fontSize = 14.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 24.sp
                            )
                        )
                        // Decorative arrow, hidden from accessibility services so the link is
                        // announced only once.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.next),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .semantics { this.invisibleToUser() },
                            tint = PalletColor.white,
                        )
                    }
                    // A non-null name is treated as loaded event data. An empty roadshow list then
                    // shows the no-event card, and a non-empty one shows the horizontal strip.
                    // With no name, the no-event card appears only for PR-region warehouses.
                    if (specialEvent.name != null) {
                        if (specialEvent.roadshows?.isEmpty() == true) {
                            DrawNoEventCard(isLandscape)
                        } else {
                            val specialEventsScrollState = rememberScrollState()
                            Row(
                                modifier = Modifier
                                    .horizontalScroll(specialEventsScrollState)
                                    .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Only index 0 is inspected. If the first event starts after
                                // today, one "no event today" card is inserted before it, the
                                // image variant for US warehouses and the no-image variant
                                // otherwise. All events are drawn after that.
                                specialEvent.roadshows?.forEachIndexed { index, item ->
                                    if (index == 0) {
                                        val specialDate = item.startDate
                                        if (specialDate!! > currentDay) {
                                            if (warehouseToolsUiState.homeWarehouse.isUSWarehouse()) {
                                                DrawNoEventTodayCard(isLandscape)
                                            } else {
                                                DrawNoEventTodayCardNoImage(isLandscape)
                                            }
                                        }
                                    }
                                    // The click passes the event to the caller and reports its
                                    // title, or an empty string when the title is null.
                                    DrawSpecialEventCard(item, { eventItem ->
                                        onSpecialEventClick(eventItem)
                                        toolsViewModel.reportWarehouseToolsSpecialEventClick(eventItem.title ?: "")
                                    }, isLandscape, specialEvent.showImage)
                                }
                            }
                        }
                    } else {
                        if(toolsViewModel.isPRRegionWarehouse(warehouseToolsUiState)){
                            DrawNoEventCard(isLandscape)
                        }
                    }
                }
                // Composed inside the scrolling column, so it is present only while online.
                OnTabSelectThen(onLastTabSelectThen)
            }
        } else {
            // Replaces the whole scrolling content while offline.
            NoInternetConnectionWarehouse()
        }
    }
}

/**
 * Renders nothing when the model is null. Otherwise it adapts the warehouse-tools carousel to the
 * view model's flags and to the screen's click callback.
 */
@Composable
fun AdProductCarouselComponent(
    toolsViewModel: WarehouseToolsViewModel,
    adCSDataModel: AdMultiItemCarouselComponentModel?,
    onCarouselItemClickEvent: ((adComponentModel: AdComponentModel, action: String, navUrl: String) -> Unit)
) {
    // Only AdComponentModel clicks with a non-empty navigation url are forwarded. Other component
    // types and empty urls are dropped.
    adCSDataModel?.let { model ->
        val onItemClick: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit = remember(onCarouselItemClickEvent) {
            { _, sdUiComponentType ->
                if (sdUiComponentType is AdComponentModel) {
                    // For "deeplink:product" the action is "deeplink" and the target is "product".
                    // With "a:b:c" the middle part is dropped, and a url without ':' passes the
                    // whole url as both action and target.
                    val navigationUrl = sdUiComponentType.navigationUrl
                    if (!navigationUrl.isNullOrEmpty()) {
                        // The navigation url holds the action and the target separated by ':'
                        onCarouselItemClickEvent(
                            sdUiComponentType,
                            navigationUrl.split(":").first(),
                            navigationUrl.split(":").last()
                        )
                    }
                }
            }
        }
        // Warehouse tools does not send ad beacons
        val beaconHandler = object : NativeComponentBeaconHandler {
            override fun onTriggerAdbutlerClickBeacon(url: String) {
            }

            override fun onTriggerAdbutlerViewBeacon(url: String) {
            }

            override fun onTriggerAddToCartCriteoBeacon(quantity: Int, price: String, productId: String, pageUid: String) {
            }

            override fun onTriggerCriteoClickBeacon(url: String) {
            }

            override fun onTriggerCriteoVideoBeacon(url: String) {
            }

            override fun onTriggerCriteoViewBeacon(url: String) {
            }
        }
        // Every flag is delegated to the view model and read when the carousel asks, not captured
        // at composition.
        val featureFlagHandler = object : FeatureFlagHandler {
            override fun categorySetNavigationArrowsEnabled(): Boolean = toolsViewModel.categorySetNavigationArrowsEnabled()

            override fun isGRSFeatureEnabled(): Boolean = toolsViewModel.isGRSEnabled()

            override fun isPricesOffModelFlagEnabled(): Boolean = toolsViewModel.isPricesOffModelFlagEnabled()

            override fun isProductCarouselAddToCartEnabled(): Boolean = toolsViewModel.isProductCarouselAddToCartEnabled()

            override fun isProductCarouselSaveToListEnabled(): Boolean = toolsViewModel.isProductCarouselSaveToListEnabled()
        }
        // Local state passed to the carousel as isNavigatedToWebView; it is owned by this
        // composable and starts false.
        val isDialogShown = remember { mutableStateOf(false) }
        // The carousel always gets Locale.US, whatever the device locale is.
        val localeProvider: () -> Locale = remember { { Locale.US } }
        AdMultiItemCarouselComponentForWarehouseTool(
            data = model,
            onUiClickHandler = onItemClick,
            beaconHandler = beaconHandler,
            featureFlagHandler = featureFlagHandler,
            isNavigatedToWebView = isDialogShown,
            onLocale = localeProvider
        )
    }
}

/**
 * Applies the same membership decision as the cake branch of onOrderButtonClick. The difference is
 * that the cake click is reported only on the successful path, after navigating. Title and
 * subtitle are read from the view model on each recomposition.
 */
@Composable
fun CakeOrderButtonComponent(
    toolsViewModel: WarehouseToolsViewModel,
    membershipValidationStatus: MembershipStatus,
    navController: NavController,
    hideTopBarOnScroll: (isHidden: Boolean) -> Unit,
    signInWithPasskey: (successCallback: () -> Unit, errorCallback: () -> Unit) -> Unit
) {
    Column(modifier = Modifier
        .height(IntrinsicSize.Min)
        .fillMaxWidth()) {
        WarehouseToolCakeOrderButton(
            Modifier,
            {
                // DMC validity is checked at click time, while the membership status is the value
                // passed in at the last composition.
                val isDmcValid = toolsViewModel.isValidDMC()
                if (membershipValidationStatus == MembershipStatus.EXPIRED) {
                    toolsViewModel.navigateToAccountsTab()
                } else if (membershipValidationStatus == MembershipStatus.VALID && isDmcValid) {
                    hideTopBarOnScroll(false)
                    navController.navigate(GoToOrderFormDestination.route)
                    toolsViewModel.reportWarehouseToolsCakeOrdersClickEvent()
                } else {
                    signInWithPasskey({ toolsViewModel.navigateToDMCLogin("cake") }, { toolsViewModel.navigateToDMCLogin("cake") })
                }
            },
            toolsViewModel.getCakeOrderButtonTitle(),
            toolsViewModel.getCakeOrderButtonSubTitle()
        )
    }
}
