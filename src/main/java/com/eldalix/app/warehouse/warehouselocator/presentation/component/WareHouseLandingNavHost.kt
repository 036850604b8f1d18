package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.shoppinglist.component.AddShoppingListScreen
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel
import com.eldalix.app.shoppinglist.component.LandingListScreen
import com.eldalix.app.shoppinglist.component.ShoppingListDetailScreen
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.shoppinglist.destination.ShoppingAddListDestination
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.shoppinglist.destination.ShoppingListsDestination
import com.eldalix.app.shoppinglist.getTitleResForRoute
import com.eldalix.app.ui.nointernet.NoConnectionScreen
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.focusRequesterSafe
import com.eldalix.app.ui.webview.ComposeWebViewScreen
import com.eldalix.app.ui.webview.WebViewLoadRequest
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.component.ShowShoppingListsHeader
import com.eldalix.app.warehouse.util.ShoppingListUtil
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.CakeOrderMainComponent
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.OrderConfirmationScreen
import com.eldalix.app.warehouse.warehousecookieorder.presentation.component.CookieOrderMainComponent
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.component.GetImageAd
import com.eldalix.app.warehouse.warehousedetails.presentation.component.WarehouseDetailsComponent
import com.eldalix.app.warehouse.warehousedetails.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehouseioh.presentation.component.BarcodeAnalyticsEvents
import com.eldalix.app.warehouse.warehouseioh.presentation.component.IOHBarcodeScannerScreen
import com.eldalix.app.warehouse.warehouseioh.presentation.component.NearbyItemSearchScreen
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryItemDetailImagesDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.component.InventoryItemDetailScreen
import com.eldalix.app.warehouse.warehouseioh.presentation.component.InventoryImageFullscreenComponent
import com.eldalix.app.warehouse.warehouseioh.presentation.component.InventoryOnHandSearchScreen
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.CakeOrderConfirmationDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.CookieOrderConfirmationDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToCookieOrderFormDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.WarehouseDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.WarehouseMapDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.BakeryOrderType
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseClusterManager
import com.eldalix.app.warehouse.warehousesavings.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehousetools.presentation.destination.WarehouseToolsScreenDestination
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.warehousetools.presentation.component.WarehouseToolsScreen
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SavingsItemDetailImageDestination
import com.eldalix.app.warehouse.warehousesavings.presentation.component.InventorySavingsScreen
import com.eldalix.app.warehouse.warehousesavings.presentation.component.SavingsImageFullscreenComponent
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * The Warehouse tab's screen (hosted by WarehouseLocatorFragment): a top bar with the route's title
 * and a NavHost over the warehouse routes, on the live view models. Joined from the older
 * warehouse/presentation/component/WarehouseLandingComponent.kt (its NavHost, start destination,
 * titles, bottom-navigation and back rules).
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@SuppressLint("MissingPermission")
@Composable
fun WareHouseLandingComponent(
    locationUtil: LocationUtil,
    timeUtil: WarehouseTimeUtil,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    viewModel: WarehouseMapViewModel,
    savingsViewModel: IOHSavingViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    inventoryViewModel: SearchInventoryViewModel,
    cakeOrderViewModel: CakeOrderViewModel,
    cookieOrderViewModel: CookieOrderViewModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navigateBack: () -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    designToken: DesignToken,
    launchDialer: (String) -> Unit,
    setSavingsOfferValues: (title: String, description: String) -> Unit,
    onLastTabSelectThen: () -> Unit,
    setFocusRequester: @Composable (SafeFocus) -> Unit = ComposableSingletonsWarehouseLandingComponentKt.lambda1752006715,
    geofenceReprompt: (onSuccess: () -> Unit, onFailure: () -> Unit) -> Unit,
    isGeofenceRepromptEnabled: () -> Boolean,
    sharedAccountViewModel: SharedAccountViewModel,
    shoppingListDetailViewModel: ShoppingListDetailViewModel,
    shoppingListComposeViewModel: LandingListComposeViewModel,
    warehouseSelectorViewModel: WarehouseDeliveryCodeSelectionViewModel,
    warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel,
    // The fragment's passkey sign-in for the cake and cookie order buttons (authenticateCakeOrdering).
    signInWithPasskey: (successCallback: () -> Unit, errorCallback: () -> Unit) -> Unit = { _, onError -> onError() },
) {
    val navController = rememberNavController()
    val context = LocalContext.current
    val headerViewModel: NavHeaderViewModel = hiltViewModel()
    val keyboardController = LocalSoftwareKeyboardController.current
    val actionBarTitle = remember { mutableStateOf(context.getString(R.string.warehouse_tools_title_text)) }
    val isHeaderFocusOnFirstLoad = remember { mutableStateOf(true) }
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { state -> state != ModalBottomSheetValue.Expanded },
        skipHalfExpanded = true
    )
    val blur = remember { mutableFloatStateOf(1f) }
    val background = remember { mutableStateOf(PalletColor.white) }
    val blurMutable = ToolbarAlphaUpdater(blur, background, warehouseServiceViewModel)
    val currentBackStackEntry =
        navController.currentBackStackEntryFlow.collectAsState(initial = navController.currentBackStackEntry)

    CostcoTheme(designToken = designToken) {
        val permissionsState = rememberMultiplePermissionsState(listOf(Manifest.permission.ACCESS_COARSE_LOCATION))
        // The permission is asked for on each start of the screen, and its result kept in the view model.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START && !permissionsState.allPermissionsGranted) {
                    permissionsState.launchMultiplePermissionRequest()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            LifecycleObserverDisposable(lifecycleOwner, observer)
        }
        LaunchedEffect(permissionsState.allPermissionsGranted, permissionsState.shouldShowRationale) {
            viewModel.permissionEnabled = permissionsState.allPermissionsGranted
            viewModel.shouldShowRationalePermission = permissionsState.shouldShowRationale
        }
        LaunchedEffect(Unit) {
            if (isGeofenceRepromptEnabled()) geofenceReprompt({}, {})
        }
        LaunchedEffect(Unit) {
            warehouseNavigationEventListener.observeWarehouseResetTab(navController, viewModel)
        }
        LaunchedEffect(navController) {
            observeBackStackEntries(
                navController, context, viewModel, warehouseToolsViewModel, cakeOrderViewModel,
                cookieOrderViewModel, context.getString(R.string.Search_Warehouse_Inventory),
                context.getString(R.string.warehouse_tools_title_text), isHeaderFocusOnFirstLoad,
                warehouseNavigationEventListener, actionBarTitle
            )
        }
        setLocationProvider(LocationServices.getFusedLocationProviderClient(context))

        // A warehouse pin tapped on the map opens its details once.
        LaunchedEffect(viewModel.warehousePinClicked) {
            if (viewModel.warehousePinClicked) {
                navController.navigate(GoToWarehouseDetailsDestination.getNavigateRoute("warehouse"))
                viewModel.mapViewVisibilityState = true
                viewModel.warehousePinClicked = false
            }
        }
        val isHideTopBar = inventoryViewModel.isHideTopBar.collectAsState()
        val isHideTopBarSavings = savingsViewModel.isHideTopBar().collectAsState()

        Scaffold(
            topBar = {
                // The shopping-list routes take their own bars: the lists' "+", Add List's Done and a list's add-item check.
                val route = currentBackStackEntry.value?.destination?.route
                if (ShoppingListUtil.isShoppingListDestinationAndEnabledComposeNavigation(route, warehouseToolsViewModel)) {
                    ShowShoppingListsHeader(route, getTitleResForRoute(route, currentBackStackEntry.value?.arguments), navController,
                        currentBackStackEntry.value, shoppingListDetailViewModel, shoppingListComposeViewModel)
                } else if (!isHideTopBar.value && !isHideTopBarSavings.value) {
                    TopAppBar(
                        title = {
                            Text(
                                text = actionBarTitle.value,
                                modifier = Modifier.focusRequesterSafe(setFocusRequester),
                                fontFamily = LocalCostcoTypography.current.fontFamily
                            )
                        },
                        navigationIcon = {
                            // Read through the collected entry, so the arrow follows each navigation.
                            if (currentBackStackEntry.value != null && navController.previousBackStackEntry != null) {
                                IconButton(onClick = { handleBackPress(viewModel, navController, warehouseNavigationEventListener, warehouseServiceViewModel, navigateBack) }) {
                                    ComposableSingletonsWarehouseLandingComponentKt.lambda_1984505786()
                                }
                            }
                        },
                        // The back arrow is drawn white, on the app's blue bar.
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = PalletColor.costcoBlue,
                            titleContentColor = PalletColor.white,
                        )
                    )
                }
            },
        ) { padding ->
            NavHost(
                navController = navController,
                startDestination = getStartDestination(viewModel, warehouseToolsViewModel, inventoryViewModel),
                modifier = Modifier.padding(padding),
            ) {
                composable(WarehouseToolsScreenDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    // The tools cards, wired as the older WarehouseToolsNavContent wires them.
                    WarehouseToolsScreen(
                        isOnline = viewModel.isInternetAvailable.collectAsState().value,
                        navController = navController,
                        hideTopBarOnScroll = { isHidden ->
                            inventoryViewModel.hideTopBarOnScroll(isHidden)
                            savingsViewModel.hideTopBarOnScroll(isHidden)
                        },
                        updateHomeWarehouse = { warehouse ->
                            viewModel.storeWarehouseObject(warehouse)
                            inventoryViewModel.setHomeWarehouse(warehouse)
                            savingsViewModel.setHomeWarehouse(warehouse)
                        },
                        onSpecialEventClick = { roadShow ->
                            warehouseServiceViewModel.setRoadShow(roadShow)
                            if (roadShow.title != null) {
                                navController.navigate(GoToSpecialEventDetailsDestination.getNavigateRoute("roadshow"))
                            }
                        },
                        onBarcodeScannerClick = { inventoryViewModel.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.BarcodeButtonClickToolsScreenEvent) },
                        toolsViewModel = warehouseToolsViewModel,
                        isWarehouseActive = inventoryViewModel.isWarehouseActive.value,
                        onLastTabSelectThen = onLastTabSelectThen,
                        onCarouselItemClickEvent = { adComponentModel, itemNumber, itemIndex ->
                            if (itemNumber.isNotBlank() && itemNumber != "null") {
                                inventoryViewModel.setSelectedInventoryItem(InventoryOHItem())
                                inventoryViewModel.resetPDPUIState()
                                inventoryViewModel.setCarouselImageUrl(adComponentModel.imageModel?.url)
                                navController.navigate(InventoryItemDetailDestination.getItemIdNavigationRoute(itemNumber, itemIndex))
                            }
                        },
                        signInWithPasskey = signInWithPasskey,
                        onSearchInventoryButtonClick = {},
                        sharedAccountViewModel = sharedAccountViewModel,
                    )
                }
                composable(InventorySavingsDestinantion.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    // In the older InventorySavingsContent's order: the member check, then the savings-price flag.
                    InventorySavingsScreen(
                        savingsViewModel,
                        warehouseToolsViewModel,
                        warehouseIOHUtil,
                        inventoryViewModel.isValidDMCMember.collectAsState().value,
                        savingsViewModel.isIOHSavingPriceEnabled(),
                        navigateToAllSavings = {
                            warehouseToolsViewModel.navigateToSavingsScreen()
                            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
                            savingsViewModel.reportSeeAllSavingsButtonClick()
                        },
                        onSavingsItemClick = { item ->
                            savingsViewModel.setSelectedIOHSavingItem(item)
                            navController.navigate(SavingsItemDetailImageDestination.route)
                            savingsViewModel.reportMySavingsProductClickEvent()
                        },
                        onBackClick = {
                            if (warehouseToolsViewModel.isFromExploreTab.value) {
                                warehouseNavigationEventListener.onCloseWarehouseToExplore()
                            } else {
                                handleBackPress(viewModel, navController, warehouseNavigationEventListener, warehouseServiceViewModel, navigateBack)
                            }
                        },
                    )
                }
                composable(InventoryItemDetailDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) { entry ->
                    // The find-nearby click as the older CreateWareHouseLandingScreen2_24_1 handles it.
                    InventoryItemDetailScreen(
                        warehouseIOHUtil = warehouseIOHUtil,
                        inventory = inventoryViewModel,
                        onFindNearByButtonClick = {
                            navController.navigate(SearchNearbyDestination.route)
                            if (inventoryViewModel.isIOHCHDAnalyticsEnabled() && !inventoryViewModel.selectedInventoryItem.value.consumerHealthIndicator) {
                                inventoryViewModel.reportCHDWarehousePDPFindNearbyButtonClickEvent()
                            } else {
                                inventoryViewModel.reportWarehousePDPFindNearbyButtonClickEvent()
                            }
                        },
                        navController = navController,
                        itemId = entry.arguments?.getString("itemId") ?: "",
                        itemIndex = entry.arguments?.getString("itemIndex") ?: "",
                    )
                }
                composable(InventoryItemDetailImagesDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    InventoryImageFullscreenComponent(inventoryViewModel) { navController.navigateUp() }
                }
                composable(InventoryOnHandDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    InventoryOnHandSearchScreen(viewModel.isInternetAvailable.collectAsState().value, inventoryViewModel, warehouseIOHUtil, navController)
                }
                // The cake and cookie order forms, on the tools tab's home warehouse (as the older CakeOrderNavContent passes it).
                composable(GoToOrderFormDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    CakeOrderMainComponent(cakeOrderViewModel, navController, warehouseToolsViewModel.uiStateWarehouseTab.collectAsState().value.homeWarehouse, sharedAccountViewModel)
                }
                composable(GoToCookieOrderFormDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    CookieOrderMainComponent(cookieOrderViewModel, navController, warehouseToolsViewModel.uiStateWarehouseTab.collectAsState().value.homeWarehouse)
                }
                // A savings item's images, full screen (the older SavingsItemDetailImageScreen's route).
                composable(SavingsItemDetailImageDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    SavingsImageFullscreenComponent(savingsViewModel) { navController.navigateUp() }
                }
                composable(WarehouseDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    WarehouseLocatorScreen(navController, viewModel, locationUtil, timeUtil, permissionsState, bottomSheetState, warehouseNavigationEventListener, blurMutable, warehouseServiceViewModel)
                }
                composable(WarehouseMapDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    WarehouseLocatorScreen(navController, viewModel, locationUtil, timeUtil, permissionsState, bottomSheetState, warehouseNavigationEventListener, blurMutable, warehouseServiceViewModel)
                }
                composable(GoToWarehouseDetailsDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    WarehouseDetailsComponent(
                        viewModel, warehouseServiceViewModel, headerViewModel, navController,
                        warehouseNavigationEventListener, homeWarehouseEventListener, timeUtil,
                        searchActivityResultLauncher, launchDialer
                    )
                }
                composable(GoToSpecialEventDetailsDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {
                    SpecialEventDetailsRoute(viewModel, warehouseServiceViewModel)
                }
                composable(BarcodeScannerDestination.route) {
                    IOHBarcodeScannerScreen(
                        onBarcodeScanned = { barcode ->
                            inventoryViewModel.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.BarcodeSuccessEvent)
                            inventoryViewModel.updateSearchText(barcode)
                            inventoryViewModel.reportWarehouseIOHSearchEvent()
                            inventoryViewModel.searchInventory(barcode, inventoryViewModel.homeWarehouse.value.warehouseId.toString(), "searchScore", "desc")
                            navController.navigate(InventoryOnHandDestination.route) { popUpTo(WarehouseToolsScreenDestination.route) }
                        },
                        onAnalyticsEvents = { inventoryViewModel.updateBarcodeAnalyticsEvents(it) },
                        onCancelButtonClick = {
                            inventoryViewModel.updateBarcodeAnalyticsEvents(BarcodeAnalyticsEvents.InvalidBarcodeErrorScreenCancelButtonEvent)
                            navController.navigateUp()
                        },
                        scanningDelay = inventoryViewModel.errorMessageTimeLimit
                    )
                }
                composable(SearchNearbyDestination.route) {
                    NearbyItemSearchScreen(viewModel.isInternetAvailable.collectAsState().value, inventoryViewModel, warehouseIOHUtil) { navController.navigateUp() }
                }
                composable(CakeOrderConfirmationDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) { entry ->
                    OrderConfirmationScreen(
                        email = entry.arguments?.getString("email") ?: "",
                        bakeryOrderType = BakeryOrderType.Cake,
                        onOrderAnotherCake = { navController.navigate(GoToOrderFormDestination.route) { popUpTo(WarehouseToolsScreenDestination.route) } },
                        onBackToWarehouse = { navController.popBackStack(WarehouseToolsScreenDestination.route, false) }
                    )
                }
                composable(CookieOrderConfirmationDestination.route, enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) { entry ->
                    OrderConfirmationScreen(
                        email = entry.arguments?.getString("email") ?: "",
                        bakeryOrderType = BakeryOrderType.Cookies,
                        onOrderAnotherCake = { navController.navigate(GoToCookieOrderFormDestination.route) { popUpTo(WarehouseToolsScreenDestination.route) } },
                        onBackToWarehouse = { navController.popBackStack(WarehouseToolsScreenDestination.route, false) }
                    )
                }
                // The tools' Lists button (FeatureButtonComponent) opens the shopping lists in this tab, as the Account tab hosts them.
                composable(ShoppingLandingListsDestination.route) {
                    LandingListScreen(navController, shoppingListComposeViewModel)
                }
                composable(ShoppingAddListDestination.route) {
                    AddShoppingListScreen(navController, shoppingListComposeViewModel)
                }
                // The lists' Costco.com and Business rows open their pages (WebViewDestination), as in the Account tab.
                composable(WebViewDestination.route, WebViewDestination.arguments) { entry ->
                    ComposeWebViewScreen(
                        loadRequest = WebViewLoadRequest(entry.arguments?.getString(WebViewDestination.ARG_URL).orEmpty()),
                        warehouseAndDeliveryCodeSelectorViewModel = warehouseAndDeliveryCodeSelectorViewModel,
                        onWarehouseSelectorClick = { warehouseSelectorViewModel.showBottomSheet() },
                    )
                }
                composable("${ShoppingListsDestination.route}/{listId}/{listName}") { entry ->
                    ShoppingListDetailScreen(
                        navController = navController,
                        listId = entry.arguments?.getString("listId")?.toLongOrNull() ?: 0L,
                        listName = entry.arguments?.getString("listName").orEmpty(),
                        viewModel = shoppingListDetailViewModel,
                    )
                }
            }
        }
        if (viewModel.filterVisibilityState) {
            WarehouseFilterResultComponent(bottomSheetState, viewModel, headerViewModel, warehouseNavigationEventListener, blurMutable, searchActivityResultLauncher)
        }
    }

    // System back: pops inside the tab, or leaves it from the start route.
    BackHandler {
        keyboardController?.hide()
        handleBackPress(viewModel, navController, warehouseNavigationEventListener, warehouseServiceViewModel, navigateBack)
    }
}

internal fun handleBackPress(
    viewModel: WarehouseMapViewModel,
    navController: NavHostController,
    listener: WarehouseNavigationEventListener,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navigateBack: () -> Unit,
) {
    val route = navController.currentBackStackEntry?.destination?.route
    if (route == GoToWarehouseDetailsDestination.route) {
        viewModel.wareHouseObject?.warehouseId?.let { warehouseServiceViewModel.reportWarehouseDetailsBackClickEvent(it) }
        if (viewModel.getIsFromSettingsMenu()) {
            listener.onWarehouseBackClicked(isFromSettingsMenu = true, isFromNotification = false)
        } else if (!navController.popBackStack()) navigateBack()
        return
    }
    if (route == GoToSpecialEventDetailsDestination.route && viewModel.getIsFromNotifications().first) {
        listener.onWarehouseBackClicked(isFromSettingsMenu = false, isFromNotification = true)
        return
    }
    if ((route == WarehouseDestination.route || route == WarehouseMapDestination.route) && !viewModel.mapViewVisibilityState) {
        // Leaves the search results back to the map.
        viewModel.clearSearchSuggestionList()
        viewModel.searchTextState = ""
        viewModel.mapViewVisibilityState = true
        viewModel.clearSearchVisibilityState = false
        viewModel.searchResultVisibilityState = false
        viewModel.shouldShowLocationPermissionScreen = false
        viewModel.reportWarehouseSearchBackEvent()
        return
    }
    if (!navController.popBackStack()) navigateBack()
}

// Same order as the older component: explore tab, settings menu, notification, inventory on hand, map.
fun getStartDestination(
    viewModel: WarehouseMapViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    inventoryViewModel: SearchInventoryViewModel,
): String = when {
    warehouseToolsViewModel.isFromExploreTab.value -> InventorySavingsDestinantion.route
    viewModel.getIsFromSettingsMenu() -> GoToWarehouseDetailsDestination.route
    viewModel.getIsFromNotifications().first -> GoToSpecialEventDetailsDestination.route
    inventoryViewModel.isWarehouseIOHEnable() -> WarehouseToolsScreenDestination.route
    else -> WarehouseDestination.route
}

fun handleBottomNavigation(
    route: String?,
    navigationEvent: WarehouseNavigationEventListener,
    warehouseToolsViewModel: WarehouseToolsViewModel
) {
    when (route) {
        WarehouseToolsScreenDestination.route,
        WarehouseDestination.route,
        WarehouseMapDestination.route,
        GoToWarehouseDetailsDestination.route -> navigationEvent.setBottomNavigationVisibility(true)

        InventoryOnHandDestination.route,
        BarcodeScannerDestination.route,
        CakeOrderConfirmationDestination.route,
        CookieOrderConfirmationDestination.route,
        GoToOrderFormDestination.route,
        GoToCookieOrderFormDestination.route,
        InventoryItemDetailDestination.route -> navigationEvent.setBottomNavigationVisibility(false)

        InventorySavingsDestinantion.route ->
            navigationEvent.setBottomNavigationVisibility(warehouseToolsViewModel.isFromExploreTab.value)
    }
}

fun getTitleByRoute(
    context: Context,
    route: String?,
    viewModel: WarehouseMapViewModel,
    savingsTitle: String?,
    cakeOrderScreenTitle: String,
    cookieOrderScreenTitle: String,
): String = when (route) {
    WarehouseToolsScreenDestination.route -> context.getString(R.string.warehouse_tools_title_text)
    WarehouseDestination.route, WarehouseMapDestination.route -> context.getString(R.string.Warehouse_Map)
    GoToWarehouseDetailsDestination.route -> viewModel.wareHouseObject?.name ?: ""
    InventoryOnHandDestination.route -> context.getString(R.string.Search_Warehouse_Inventory)
    GoToSpecialEventDetailsDestination.route -> context.getString(R.string.SpecialEvents_ActionBarTitle)
    SearchNearbyDestination.route -> context.getString(R.string.WarehouseIOH_FindNearby)
    GoToOrderFormDestination.route -> cakeOrderScreenTitle.ifEmpty { context.getString(R.string.cake_ordering) }
    GoToCookieOrderFormDestination.route -> cookieOrderScreenTitle
    CakeOrderConfirmationDestination.route, CookieOrderConfirmationDestination.route -> context.getString(R.string.order_confirmation_title)
    InventoryItemDetailDestination.route -> context.getString(R.string.WarehouseItemDetail)
    BarcodeScannerDestination.route -> context.getString(R.string.barcode_scanner)
    InventorySavingsDestinantion.route -> savingsTitle ?: context.getString(R.string.Warehouse_Savings)
    else -> ""
}

private lateinit var landingLocationProvider: FusedLocationProviderClient

internal fun setLocationProvider(provider: FusedLocationProviderClient) {
    landingLocationProvider = provider
    locationProvider = provider
}

internal fun getLocationProvider(): FusedLocationProviderClient = landingLocationProvider

/**
 * A special event's page: the event a notification carries (its payload, read once), else the event
 * chosen on the current warehouse's details.
 */
@Composable
internal fun SpecialEventDetailsRoute(
    viewModel: WarehouseMapViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
) {
    val payload = remember { viewModel.getIsFromNotifications().second }
    if (payload.isNotEmpty()) {
        val roadShow = remember(payload) { warehouseServiceViewModel.getRoadShowFromJson(payload) }
        LaunchedEffect(payload) { viewModel.setIsFromNotifications(true, "") }
        GetImageAd(roadShow.helperWarehouseName.toString(), roadShow, warehouseServiceViewModel, true) { isOn ->
            roadShow.warehouseId?.let { warehouseServiceViewModel.reportEventToggleReminderEvent(it, isOn) }
        }
    } else {
        val roadShow = warehouseServiceViewModel.roadShowState.collectAsState()
        viewModel.wareHouseObject?.let { warehouse ->
            warehouse.warehouseId?.let { warehouseId ->
                LaunchedEffect(Unit) { reportSpecialEventPageLoad(warehouseServiceViewModel, warehouseId) }
            }
            GetImageAd(warehouse.name.toString(), roadShow.value, warehouseServiceViewModel, false) { isOn ->
                warehouse.warehouseId?.let { warehouseServiceViewModel.reportEventToggleReminderEvent(it, isOn) }
            }
        }
    }
}

/**
 * The Warehouse and Warehouse Map routes: the search bar, then the map, the permission screen, the
 * suggestions or the results (in that order, as the older landing screen has them).
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@SuppressLint("MissingPermission")
@Composable
internal fun WarehouseLocatorScreen(
    navController: NavHostController,
    viewModel: WarehouseMapViewModel,
    locationUtil: LocationUtil,
    timeUtil: WarehouseTimeUtil,
    permissionsState: MultiplePermissionsState,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
    warehouseServiceViewModel: WarehouseServiceViewModel,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val isInternetAvailable = viewModel.isInternetAvailable.collectAsState()
    val currentLocation: MutableState<LatLng?> = remember { mutableStateOf(null) }
    // Location updates while the permission is granted; the pins load from each update.
    DisposableEffect(viewModel.permissionEnabled, isInternetAvailable.value) {
        locationCallback = LandingLocationCallback(viewModel, currentLocation)
        if (viewModel.permissionEnabled) getLocationUpdates() else viewModel.getLocatorPins(null, true)
        onDispose { stopLocationUpdate() }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        WareHouseSearchView(viewModel, permissionsState, modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
        when {
            viewModel.mapViewVisibilityState ->
                if (isInternetAvailable.value) WarehouseMapView(viewModel)
                else NoConnectionScreen(LocalCostcoTypography.current.fontFamily)
            viewModel.shouldShowLocationPermissionScreen ->
                NoLocationPermissionScreen(viewModel.permissionEnabled, permissionsState, viewModel)
            viewModel.searchSuggestionsNotFound -> NoSearchViewComponent(viewModel)
            !viewModel.searchResultVisibilityState ->
                if (isInternetAvailable.value) {
                    SearchSuggestionComponent(viewModel) { address ->
                        val formatted = WarehouseAddressFormatter.formatAddress(address)
                        viewModel.searchTextState = formatted
                        viewModel.getSearchResultList(LatLng(address.latitude, address.longitude), viewModel.activeFilters, true)
                        viewModel.searchResultVisibilityState = true
                        keyboardController?.hide()
                        viewModel.reportSearchTermClickEvent(formatted)
                    }
                } else NoConnectionScreen(LocalCostcoTypography.current.fontFamily)
            else -> SearchResultComponent(navController, viewModel, locationUtil, timeUtil, warehouseServiceViewModel)
        }
    }
}

/** The warehouse map: clustered pins, the home warehouse marked, zoomed to the view model's bounds. */
@SuppressLint("MissingPermission")
@Composable
internal fun WarehouseMapView(viewModel: WarehouseMapViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(LatLng(40.023408, -100.335765), 0.01f)
    }
    val zoomBounds = remember { mutableStateOf(viewModel.zoomLocationLatLngBoundState) }
    val zoomed = remember { mutableStateOf(false) }
    val mapWidth = remember { mutableIntStateOf(100) }
    val mapHeight = remember { mutableIntStateOf(100) }
    val clusterManager = remember { mutableStateOf<ClusterManager<WarehouseModel>?>(null) }
    LaunchedEffect(viewModel.zoomLocationLatLngBoundState) {
        zoomBounds.value = viewModel.zoomLocationLatLngBoundState
        zoomed.value = false
    }
    LaunchedEffect(viewModel.zoomLocationLatLngState) {
        val target = viewModel.zoomLocationLatLngState
        if (target.latitude != 0.0 && target.longitude != 0.0) {
            cameraPositionState.animate(CameraUpdateFactory.newLatLngZoom(target, 10f))
        }
    }
    GoogleMap(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            mapWidth.intValue = coordinates.size.width
            mapHeight.intValue = coordinates.size.height
        },
        cameraPositionState = cameraPositionState,
    ) {
        MapEffect(viewModel.state.wareHouses) { map ->
            if (clusterManager.value == null) {
                clusterManager.value = ClusterManager<WarehouseModel>(context, map).also {
                    it.renderer = WarehouseClusterManager(context, map, it, viewModel.favouriteWareHouseId)
                }
            }
            map.setOnCameraIdleListener(clusterManager.value)
            clusterManager.value?.run {
                setOnClusterItemClickListener { item ->
                    viewModel.reportWarehouseMapPinClick()
                    item.warehouseId?.toInt()?.let { viewModel.getWarehouseDetails(it) }
                    true
                }
                clearItems()
                addItems(viewModel.state.wareHouses)
                cluster()
            }
        }
        MapEffect(zoomBounds.value) { map ->
            WarehouseMapZoomSetup(zoomBounds, zoomed, coroutineScope, cameraPositionState, mapWidth, mapHeight)(coroutineScope, map)
        }
    }
}
