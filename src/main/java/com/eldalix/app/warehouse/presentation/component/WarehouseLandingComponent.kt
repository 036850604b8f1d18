/*
 * Hosts the warehouse area's screens and the glue between them. WareHouseLandingComponent builds a
 * themed scaffold whose top bar and content are delegated to helper composables.
 * CreateWareHouseLandingScreen maps each destination route to its screen and picks the start route
 * from view-model flags. The map landing screen registers a location callback and requests updates
 * through two module-level lateinit fields, so the provider must be set before that screen reads
 * it, and the callback before updates are requested. Back presses, action-bar titles and
 * bottom-navigation visibility are all chosen from the current back-stack route, and most of them
 * read and write the shared WarehouseMapViewModel.
 */
@file:OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterialApi::class)

package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryItemDetailImagesDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsItemDetailImageDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.InventoryItemDetailScreen
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings.SavingsInventoryItemDetailScreen
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.CakeOrderConfirmationDestination
import com.eldalix.app.warehouse.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseMapDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseToolsScreenDestination
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import android.content.Context
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.eldalix.app.warehouse.R
import kotlinx.coroutines.delay
import android.Manifest
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.designtoken.DesignToken
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.designtoken.theme.CostcoTheme
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.warehouse.presentation.theme.white
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.LocationServices
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.ui.nointernet.NoConnectionScreen
import com.eldalix.app.warehouse.presentation.theme.Gray300
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.layout.onGloballyPositioned
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.ui.util.findActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.rememberCameraPositionState
import java.util.UUID
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.eldalix.app.warehouse.presentation.theme.gray600
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.redFavorite
import kotlinx.coroutines.launch
import android.graphics.Rect
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.LocalView
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.eldalix.app.warehouse.presentation.theme.gray500
import com.eldalix.app.warehouse.presentation.theme.blue400
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.layout.PaddingValues
import androidx.activity.compose.ManagedActivityResultLauncher
import android.app.Activity
import androidx.navigation.NavController
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

private const val LOCATION_GRANTED_FOCUS = "Warehouse"
private const val WAREHOUSE_FOCUS = "Refresh Warehouse accessibility focus"

/**
 * Process-wide callback and provider shared by every landing instance. setLandingLocationCallback
 * and setLandingLocationProvider overwrite them, and getLocationUpdates, stopLocationUpdate and
 * getLandingLocationProvider read them. Reading either one before its first assignment throws
 * UninitializedPropertyAccessException, which is why getLocationUpdates checks isInitialized
 * first.
 */
lateinit var locationCallback: LocationCallback
lateinit var locationProvider: FusedLocationProviderClient

// Warehouse landing screen: shows the location service alert when needed and
// hosts the navigation graph of the warehouse screens.
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun CreateWareHouseLandingScreen(
    modifier: Modifier,
    navController: NavHostController,
    viewModel: WarehouseMapViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    locationUtil: LocationUtil,
    timeUtil: WarehouseTimeUtil,
    warehouseIOHUtil: WarehouseIOHUtil,
    savingsViewModel: IOHSavingViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    inventoryViewModel: SearchInventoryViewModel,
    cakeOrderViewModel: CakeOrderViewModel,
    permissionsState: MultiplePermissionsState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    state: ModalBottomSheetState,
    blurMutable: (Float, Color) -> Unit,
    launchDialer: (String) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    onLastTabSelectThen: () -> Unit,
    setFocusRequester: @Composable (SafeFocus) -> Unit = {},
    handleBackPress: () -> (Unit),
) {

    // ShowLocationServiceAlert is composed only while location permission is granted. That covers
    // its provider check, its dialog and its effect that writes locationServiceEnabled.
    if (viewModel.permissionEnabled) {
        ShowLocationServiceAlert(viewModel)
    }

    // A tapped warehouse pin opens the warehouse details once and resets the flag.
    LaunchedEffect(key1 = viewModel.warehousePinClicked){
        // The effect also restarts when the flag goes back to false, and this guard keeps that
        // second run from navigating. Resetting the flag last means the next pin tap, a change
        // back to true, restarts the effect again.
        if (viewModel.warehousePinClicked){
            navController.navigate(GoToWarehouseDetailsDestination.getNavigateRoute("warehouse"))
            // Keeps the landing in map mode, so when details is popped, WareHouseLandingScreen
            // composes the map branch rather than the search views.
            viewModel.mapViewVisibilityState = true
            viewModel.warehousePinClicked = false
        }
    }

    // Computed on each composition with a fixed priority. For example, with the explore-tab flag
    // false and the settings-menu flag true, the graph starts on warehouse details even if IOH is
    // enabled. getStartDestination has the full order.
    val startDestination = getStartDestination(viewModel, warehouseToolsViewModel)

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {

        // The scanner route, like the search-nearby route below, keeps the NavHost default
        // transitions. Every other route here sets None for both enter and exit.
        composable(
            BarcodeScannerDestination.route,
        ) {
            BarcodeScannerScreen(
                inventoryViewModel = inventoryViewModel,
                navController = navController
            )
        }

        composable(
            WarehouseToolsScreenDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // The tools route shares the landing's map, inventory, savings and service view
            // models, so changes made there, such as a new home warehouse, are seen by the other
            // routes of this graph.
            WarehouseToolsScreen(
                viewModel = viewModel,
                navController = navController,
                warehouseToolsViewModel = warehouseToolsViewModel,
                inventoryViewModel = inventoryViewModel,
                onLastTabSelectThen = onLastTabSelectThen,
                savingsViewModel = savingsViewModel,
                warehouseServiceViewModel = warehouseServiceViewModel
            )
        }

        composable(
            route = WarehouseDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // Both this route and WarehouseMapDestination compose the same landing screen with the
            // same arguments. They differ in handleBottomNavigation: the map route forces the
            // bottom navigation visible, while this route leaves it as it was.
            WareHouseLandingScreen(
                navController = navController,
                viewModel = viewModel,
                locationUtil = locationUtil,
                timeUtil = timeUtil,
                permissionsState = permissionsState,
                modalBottomSheetState = state,
                warehouseNavigationEventListener = warehouseNavigationEventListener,
                blurMutable = blurMutable,
                navHeaderViewModel = navHeaderViewModel,
                warehouseServiceViewModel = warehouseServiceViewModel
            )
        }

        composable(
            WarehouseMapDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            WareHouseLandingScreen(
                navController = navController,
                viewModel = viewModel,
                locationUtil = locationUtil,
                timeUtil = timeUtil,
                permissionsState = permissionsState,
                modalBottomSheetState = state,
                warehouseNavigationEventListener = warehouseNavigationEventListener,
                blurMutable = blurMutable,
                navHeaderViewModel = navHeaderViewModel,
                warehouseServiceViewModel = warehouseServiceViewModel
            )
        }


        composable(
            route = GoToWarehouseDetailsDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // Warehouse details gets the dialer and the activity-result launcher, so calls and
            // searches started there go through callbacks owned by the host rather than by this
            // graph.
            WarehouseDetailsScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                viewModel = viewModel,
                navHeaderViewModel = navHeaderViewModel,
                navController = navController,
                warehouseNavigationEventListener = warehouseNavigationEventListener,
                homeWarehouseEventListener = homeWarehouseEventListener,
                timeUtil = timeUtil,
                searchActivityResultLauncher = searchActivityResultLauncher,
                launchDialer = launchDialer
            )
        }

        composable(
            route = GoToSpecialEventDetailsDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            SpecialEventDetailsScreen(
                viewModel = viewModel,
                warehouseServiceViewModel = warehouseServiceViewModel
            )
        }

        composable(
            route = InventoryOnHandDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            InventoryOnHandScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                inventoryViewModel = inventoryViewModel,
                savingsViewModel = savingsViewModel,
                viewModel = viewModel,
                warehouseIOHUtil = warehouseIOHUtil,
                navController = navController
            )
        }

        // itemId is declared a string and itemIndex an int, and the screen receives both as
        // strings. Example: arguments itemId "96716" and itemIndex 3 give "96716" and "3". Without
        // an arguments bundle they fall back to "" and "0", because the Elvis defaults apply and
        // the Int 0 is then turned into a string.
        composable(
            InventoryItemDetailDestination.route,
            arguments = listOf(
                navArgument("itemId") { type = NavType.StringType },
                navArgument("itemIndex") { type = NavType.IntType },
            ),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // This screen gets no savingsViewModel. Item details for savings use the separate
            // route below.
            // inventoryonhand's detail screen: the fonts, the item's id and index from the route, and the find-nearby click
            // (the nearby search, then its report).
            InventoryItemDetailScreen(
                fonts = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
                warehouseIOHUtil = warehouseIOHUtil,
                inventory = inventoryViewModel,
                onFindNearByButtonClick = {
                    navController.navigate(SearchNearbyDestination.route)
                    inventoryViewModel.reportWarehousePDPFindNearbyButtonClickEvent()
                },
                navController = navController,
                itemId = it.arguments?.getString("itemId") ?: "",
                itemIndex = (it.arguments?.getInt("itemIndex") ?: 0).toString()
            )
        }

        // This route declares no arguments. The item shown comes from whatever the live savings
        // view model holds when the route is entered.
        composable(
            route = SavingsInventoryItemDetailDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // The detail screen takes the live savings view model (hiltViewModel on the activity).
            SavingsInventoryItemDetailScreen(
                fonts = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
                warehouseIOHUtil = warehouseIOHUtil,
                iohSavingViewModel = landingLiveViewModel(),
                navController = navController
            )
        }

        // The images page reads the item selection that the detail page left in the landing's
        // inventory view model. InventoryItemDetailImagesScreen copies that selection across on
        // entry.
        composable(
            route = InventoryItemDetailImagesDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            InventoryItemDetailImagesScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                inventoryViewModel = inventoryViewModel,
                navController = navController
            )
        }

        composable(
            route = SavingsItemDetailImageDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            SavingsItemDetailImageScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                savingsViewModel = savingsViewModel,
                warehouseToolsViewModel = warehouseToolsViewModel,
                navController = navController
            )
        }

        composable(
            route = SearchNearbyDestination.route,
        ) {
            SearchNearbyScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                viewModel = viewModel,
                inventoryViewModel = inventoryViewModel,
                warehouseIOHUtil = warehouseIOHUtil,
                navController = navController
            )
        }

        composable(
            route = InventorySavingsDestinantion.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            InventorySavingsScreen(
                inventoryViewModel = inventoryViewModel,
                savingsViewModel = savingsViewModel,
                warehouseServiceViewModel = warehouseServiceViewModel,
                warehouseIOHUtil = warehouseIOHUtil,
                warehouseToolsViewModel = warehouseToolsViewModel,
                warehouseNavigationEventListener = warehouseNavigationEventListener,
                navController = navController,
                handleBackPress = handleBackPress
            )
        }

        composable(
            route = GoToOrderFormDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            OrderFormScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                warehouseToolsViewModel = warehouseToolsViewModel,
                navController = navController
            )
        }

        composable(
            route = CakeOrderConfirmationDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            // The factory returns a lambda over the animated scope and the back-stack entry. It is
            // built on each composition of this route and invoked at once with this route's own
            // scope and entry.
            WarehouseLandingOrderConfirmationRoute(
                warehouseServiceViewModel = warehouseServiceViewModel,
                navController = navController,
                cakeOrderViewModel = cakeOrderViewModel
            )(this, it)
        }


    }
}

// Shows a dialog when no location provider is enabled and updates the prompt
// state after the user returns from the settings screen.
@Composable
fun ShowLocationServiceAlert(viewModel: WarehouseMapViewModel, navHeaderViewModel: NavHeaderViewModel = hiltViewModel()) {

    // Lives as long as this composable stays composed. Once the settings result sets it, nothing
    // here clears it again, so the dialog is not composed again for the rest of that lifetime.
    var isComingFromSettings = remember { mutableStateOf(false) }
    val locationManager: LocationManager = LocalContext.current.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // The enabled providers, read again on every composition. An empty list means that no location
    // provider is switched on.
    val providers = locationManager.getProviders(true)

    // Lists compare by contents, so the effect restarts only when the set of enabled providers
    // changes, for example from an empty list to one naming the GPS provider. A recomposition that
    // finds the same list keeps the running effect.
    LaunchedEffect(key1 = providers) {
        // The prompt flag is true exactly when no provider is enabled. The dialog condition below
        // reads this flag.
        viewModel.locationServiceEnablePromptState = providers.isNullOrEmpty()
        if(providers.isNullOrEmpty().not()) {
            viewModel.locationServiceEnabled = providers.isNullOrEmpty().not()
            // The header title is set 1.5 s after services are found enabled. If the provider list
            // changes again or the alert leaves composition within that time, the effect is
            // cancelled and the title is not set.
            delay(1500)
            navHeaderViewModel.updateHeaderTitle("Warehouse")
        }
    }

    // Opens the system settings screen for a result. The callback runs when the user comes back,
    // whatever the result code is.
    val settingsResultRegistry = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        locationManager.getProviders(true)
        // The prompt flag is recomputed from the provider list captured by the composition that
        // built this callback. Setting isComingFromSettings then hides the dialog from now on,
        // whatever that flag says.
        viewModel.locationServiceEnablePromptState = providers.isNullOrEmpty()
        isComingFromSettings.value = true

        // With permission held, updates are requested again through the module-level callback and
        // provider. getLocationUpdates does nothing if either of them has not been set yet.
        if (viewModel.permissionEnabled) {
            getLocationUpdates()
        }
    }

    // Both conditions must hold: services are off, and the user has not come back from settings
    // during this composable's lifetime.
    if(viewModel.locationServiceEnablePromptState && isComingFromSettings.value.not()) {
        // onDismissRequest sets the prompt flag back to true, so tapping outside or pressing back
        // leaves the dialog up. Only the Settings and Cancel texts act on it.
        AlertDialog(
            onDismissRequest = { viewModel.locationServiceEnablePromptState = true },
            title = { WarehouseLocationAccessPermissionContent() },
            text = { WarehouseLocationAccessPermissionExplanation() },
            confirmButton = {
                Text(stringResource(R.string.FindAStore_LocationDisabled_Button_Settings), 
                    modifier = Modifier
                    .clickable(onClick = settingsClickListener(viewModel, settingsResultRegistry))
                    .padding(start = 20.dp),
                    fontFamily = FontFamily(Font(R.font.helvetica))
                )
            },
            dismissButton = {
                Text(stringResource(R.string.WarehouseDetails_Label_Cancel), 
                modifier = Modifier.clickable(onClick = cancelClickListener(viewModel)),
                    fontFamily = FontFamily(Font(R.font.helvetica))
                )
            }
        )
    }
}

// Root composable of the warehouse landing screen: wires navigation, view models, effects,
// the top bar, the scaffold and back handling together.
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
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
    warehouseIOHUtil: WarehouseIOHUtil,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navigateBack: () -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    designToken: DesignToken,
    fonts: FeatureFlagFontsFactory? = FeatureFlagFontsFactory(
        warehouseServiceViewModel.isNewFontEnabled()
    ),
    launchDialer: (String) -> Unit,
    setSavingsOfferValues: (title: String, description: String) -> Unit,
    onLastTabSelectThen: () -> Unit,
    setFocusRequester: (@Composable (SafeFocus) -> Unit)? = {},
) {

    // This controller is owned here and shared by the top bar, the scaffold content, the title
    // effect and the back handler, so all of them see the same back stack.
    val controller = rememberNavController()
    val context = LocalContext.current
    // Resolved with viewModel() from the nearest ViewModelStoreOwner, so it is shared with other
    // composables that ask for the same type under that owner.
    val headerViewModel: NavHeaderViewModel = viewModel()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts as the tools title. actionBarTitleEffect replaces it on every back-stack change, and
    // the top bar reads it through warehouseTopBar.
    var actionBarTitle by remember { mutableStateOf(context.getString(R.string.warehouse_tools_title_text)) }
    val searchScreenText = context.getString(R.string.Search_Warehouse_Inventory)
    // Uses the same tools title string as the initial action-bar title. It is passed to
    // actionBarTitleEffect as warehouseToolsTitle.
    val scanBarcodeText = context.getString(R.string.warehouse_tools_title_text)
    // Shared by the top bar and the back-stack collector. It starts true on each fresh composition
    // of the landing.
    val isHeaderFocusOnFirstLoad = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Written on every recomposition, not once, so the flag reads false whenever this component
    // has recomposed.
    warehouseServiceViewModel.isFromWarehouseSelector = false
    // Starts hidden and skips the half-expanded stop. confirmValueChange returns false for
    // Expanded, so every move to Expanded is refused while Hidden is allowed.
    val bottomSheetScaffoldState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { state -> state != ModalBottomSheetValue.Expanded },
        skipHalfExpanded = true
    )
    // Darkness and colour for the content's cards. They are passed down as blurMutable and
    // backgroundMutable so that screens inside the content can change them.
    val cardDarkness = remember { mutableFloatStateOf(1f) }
    val cardColor = remember { mutableStateOf(white) }
    // Two independent hide flags, one from inventory and one from savings. The top bar collects
    // both and is hidden while either is set.
    val isHideTopBar = inventoryViewModel.isHideTopBar.collectAsState()
    val isHideTopBarSavingsPDP = savingsViewModel.isHideTopBar().collectAsState()
    // Begins with the controller's current entry and then follows its flow. The top bar, the
    // scaffold content and handleBackPress all read the route from this one state.
    val currentBackStackEntry =
        controller.currentBackStackEntryFlow.collectAsState(initial = controller.currentBackStackEntry)

    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    val isOrientationPortrait =
        configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    // The design-token theme wraps the permission state, the effects and the scaffold. The
    // BackHandler below sits outside it.
    CostcoTheme(designToken = designToken) {

        // Only coarse location is requested. The lifecycle effect asks for it whenever the landing
        // starts and the permission is not yet granted.
        val locationPermissionState = rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )
        // Runs on every recomposition of the theme content, so the header title is set to this
        // fixed accessibility string each time.
        headerViewModel.updateHeaderTitle("Refresh Warehouse accessibility focus")

        // The Unit key makes this run once for as long as the component stays composed, so the
        // tab-reset observation is registered once.
        LaunchedEffect(key1 = Unit) {
            warehouseEntryEffect(warehouseNavigationEventListener, controller, viewModel)
        }

        // Restarts on each orientation flip. Only the flip to portrait changes anything, by
        // showing both top bars again.
        LaunchedEffect(key1 = isOrientationPortrait) {
            orientationEffect(isOrientationPortrait, inventoryViewModel, savingsViewModel)
        }

        // Keyed on the controller, which is remembered, so the back-stack collection starts once
        // and runs until the component leaves composition.
        LaunchedEffect(key1 = controller) {
            actionBarTitleEffect(
                controller, context, viewModel, warehouseToolsViewModel,
                cakeOrderViewModel, searchScreenText, scanBarcodeText,
                isHeaderFocusOnFirstLoad, warehouseNavigationEventListener,
                actionBarTitleUpdate = { actionBarTitle = it }
            )
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        // These header states are created once and never changed here. warehouseTopBar receives
        // each one under its header-level name.
        val state = remember { mutableStateOf(HeaderStateEnum.L1) }
        val stateWarehouseBeta = remember { mutableStateOf(HeaderStateEnum.L1Beta) }
        val stateCandyScannerTitle = remember { mutableStateOf(HeaderStateEnum.L5) }
        val stateItemDetailsTitle = remember { mutableStateOf(HeaderStateEnum.L3) }
        val stateSelectMembershipsTitle = remember { mutableStateOf(HeaderStateEnum.L3Sheet) }
        val selectGrayHeaderProperties = remember { mutableStateOf(HeaderStateEnum.L4GrayWithoutBack) }
        // Keyed on the lifecycle owner, so a new owner disposes the old observer and registers a
        // fresh one.
        DisposableEffect(key1 = lifecycleOwner) {
            lifecycleObserverEffect(lifecycleOwner, locationPermissionState)
        }
        // Fetched on each composition and stored globally before the Scaffold composes its
        // content. That order lets WareHouseLandingScreen read it with getLandingLocationProvider
        // without hitting the lateinit exception.
        val locationProvider = LocationServices.getFusedLocationProviderClient(context)
        setLandingLocationProvider(locationProvider)

        // Collected here and handed to the top bar, which reads whether the service view model
        // reports its bottom sheet as open.
        val isBottomSheetOpen =
            warehouseServiceViewModel.isBottomSheetOpen.collectAsState()

        Scaffold(
            topBar = {
                warehouseTopBar(
                    keyboardController, isHideTopBar, isHideTopBarSavingsPDP,
                    locationPermissionState, viewModel, currentBackStackEntry,
                    warehouseNavigationEventListener, stateItemDetailsTitle,
                    stateSelectMembershipsTitle, stateCandyScannerTitle,
                    stateWarehouseBeta, selectGrayHeaderProperties, state,
                    inventoryViewModel, headerViewModel, isBottomSheetOpen,
                    isHeaderFocusOnFirstLoad, searchActivityResultLauncher,
                    warehouseServiceViewModel, actionBarTitle, controller,
                    bottomSheetScaffoldState, focusManager, warehouseToolsViewModel,
                    coroutineScope, fonts
                )
            },
            content = { padding ->
                warehouseScaffoldContent(
                    padding, keyboardController, controller, viewModel,
                    warehouseServiceViewModel, headerViewModel, locationUtil, timeUtil,
                    warehouseIOHUtil, savingsViewModel, warehouseToolsViewModel,
                    inventoryViewModel, cakeOrderViewModel, locationPermissionState,
                    warehouseNavigationEventListener, homeWarehouseEventListener,
                    bottomSheetScaffoldState, launchDialer, searchActivityResultLauncher,
                    onLastTabSelectThen, setFocusRequester, cardDarkness,
                    cardColor, currentBackStackEntry, focusManager, navigateBack
                )
            }
        )
    }

    // Registered outside the theme for the whole component. navigateBack is passed as
    // handleBackPress's last parameter, which that function calls on its map-visible branch.
    BackHandler {
        handleBackPress(
            viewModel, currentBackStackEntry, warehouseNavigationEventListener,
            warehouseServiceViewModel, controller, keyboardController, focusManager, navigateBack
        )
    }
}

// Back-press handling for the warehouse landing screen, chosen by the current route and view state.
internal fun handleBackPress(
    model: WarehouseMapViewModel,
    moveNextIfPermissionEnabled: State<NavBackStackEntry?>,
    navigationListener: WarehouseNavigationEventListener,
    warehouseViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    showChangeSearchRangeBottomSheet: () -> Unit,
) {

    // The checks below run in order and each one returns, so the first match wins. This one fires
    // when permission is held or no rationale is pending, the map is visible, and the route is
    // none of details, savings detail, savings list or special event. Example: on
    // WarehouseMapDestination with permission and the map showing, the
    // showChangeSearchRangeBottomSheet callback runs, and WareHouseLandingComponent passes
    // navigateBack there.
    if ((model.permissionEnabled || !model.shouldShowRationalePermission) &&
        moveNextIfPermissionEnabled.value?.destination?.route != GoToWarehouseDetailsDestination.route
        && moveNextIfPermissionEnabled.value?.destination?.route != SavingsInventoryItemDetailDestination.route
        && moveNextIfPermissionEnabled.value?.destination?.route != InventorySavingsDestinantion.route
        && moveNextIfPermissionEnabled.value?.destination?.route != GoToSpecialEventDetailsDestination.route
        && model.mapViewVisibilityState
    ) {
        showChangeSearchRangeBottomSheet()
        return
    }

    // Without permission, and when neither search results nor the permission screen is showing,
    // the host handles back. The route test here excludes only details, so without permission the
    // special-event and savings routes also reach this branch before their own branches below.
    if (!model.permissionEnabled && moveNextIfPermissionEnabled.value?.destination?.route != GoToWarehouseDetailsDestination.route && !model.searchResultVisibilityState && !model.shouldShowLocationPermissionScreen) {
        navigationListener.onWarehouseBackClicked(
            isFromSettingsMenu = false,
            isFromNotification = false,
        )
        return
    }

    // Details route. The back click is reported first, and it is only reported when a warehouse
    // object with an id is loaded.
    if (moveNextIfPermissionEnabled.value?.destination?.route == GoToWarehouseDetailsDestination.route) {
        model.wareHouseObject?.warehouseId?.let {
            warehouseViewModel.reportWarehouseDetailsBackClickEvent(it)
        }

        // Navigation happens only when the service view model's alpha is exactly 1f. With any
        // other alpha the press is still consumed, because of the return below, but nothing moves.
        if (warehouseViewModel.alpha == 1f) {
            // Details opened from the settings menu return to the host. Otherwise the home
            // warehouse is reloaded into the map view model before details is popped off this
            // graph.
            if (model.getIsFromSettingsMenu()) {
                navigationListener.onWarehouseBackClicked(
                    isFromSettingsMenu = true,
                    isFromNotification = false
                )
            } else {
                model.getHomeWareHouse()
                navController.popBackStack()
            }
        }
        return
    }
    if (moveNextIfPermissionEnabled.value?.destination?.route == GoToSpecialEventDetailsDestination.route) {
        // If the special event was opened from a notification, the host handles back. Otherwise
        // the graph simply goes up one entry.
        if (model.getIsFromNotifications().first) {
            navigationListener.onWarehouseBackClicked(
                isFromSettingsMenu = false,
                isFromNotification = true
            )
        } else {
            navController.navigateUp()
        }
        return
    }

    if (moveNextIfPermissionEnabled.value?.destination?.route == InventorySavingsDestinantion.route) {
        // Back from the savings list navigates forward to the tools route instead of popping, so a
        // new tools entry is pushed on the stack.
        navController.navigate(WarehouseToolsScreenDestination.route)
        return
    }

    if (moveNextIfPermissionEnabled.value?.destination?.route == SavingsInventoryItemDetailDestination.route) {
        // Back from a savings item also navigates forward, to the savings list, rather than
        // popping.
        navController.navigate(InventorySavingsDestinantion.route)
        return
    }

    // Remaining case, search mode. Suggestions and text are cleared, the map is shown again, the
    // clear button, results and permission screen are hidden, the keyboard and focus are dropped,
    // and then the back event is reported.
    model.clearSearchSuggestionList()
    model.searchTextState = ""
    model.mapViewVisibilityState = true
    model.clearSearchVisibilityState = false
    model.searchResultVisibilityState = false
    model.shouldShowLocationPermissionScreen = false
    keyboardController?.hide()
    focusManager.clearFocus()
    model.reportWarehouseSearchBackEvent()

}

/**
 * Shows the landing: the search bar on top, then exactly one of map, no-connection page,
 * permission screen, no-results view, suggestions or search results, chosen by view-model flags. A
 * location callback registered in a DisposableEffect keeps currentLocation up to date, and
 * getLocatorPins reads that location when pins are reloaded.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterialApi::class)
@SuppressLint("StateFlowValueCalledInComposition", "MissingPermission")
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun WareHouseLandingScreen(navController: NavHostController,
                           viewModel: WarehouseMapViewModel,
                           locationUtil: LocationUtil,
                           timeUtil: WarehouseTimeUtil,
                           permissionsState: MultiplePermissionsState,
                           modalBottomSheetState: ModalBottomSheetState,
                           warehouseNavigationEventListener: WarehouseNavigationEventListener,
                           blurMutable: (Float, Color) -> Unit,
                           navHeaderViewModel: NavHeaderViewModel,
                           warehouseServiceViewModel: WarehouseServiceViewModel) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Gray300),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Kept across recreation by rememberSaveable. It stops one effect run from requesting
        // updates twice, and onDispose clears it so the next run asks again.
        val locationUpdateRequested = rememberSaveable { mutableStateOf(false) }
        // Stays (0,0) until the first fix arrives, and getLocatorPins is handed that value as it
        // stands until then.
        val currentLocation = remember { mutableStateOf(LatLng(0.0, 0.0)) }
        // Throws UninitializedPropertyAccessException if no provider has been set globally before
        // this screen composes.
        val locationProvider: FusedLocationProviderClient = getLandingLocationProvider()
        // The effect restarts when the provider, the permission or connectivity changes. Each
        // restart disposes the previous callback and registers a new one.
        DisposableEffect(locationProvider, viewModel.permissionEnabled, viewModel.isInternetAvailable.value) {
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.let {
                        for (location in it.locations) {
                            // Each location in the batch overwrites the previous one, so only the
                            // last remains. Example: a result holding three fixes leaves
                            // currentLocation at the third.
                            setCurrentLocation(currentLocation, LatLng(location.latitude, location.longitude))
                        }
                    }
                }
            }
            // Assigning the location callback
            setLandingLocationCallback(locationCallback)
            // The callback was stored globally first because getLocationUpdates reads the global
            // field, not this local. Without permission, the callback is stored but no updates are
            // requested.
            if (viewModel.permissionEnabled) {
                if (!isLocationUpdateRequested(locationUpdateRequested)) {
                    getLocationUpdates()
                    setLocationUpdateRequested(locationUpdateRequested, true)
                }
            }
            onDispose {
                // Removes this run's callback object, which is the same one stored globally unless
                // a later run has replaced it. It then clears the flag so the next run requests
                // updates again.
                locationProvider.removeLocationUpdates(locationCallback)
                setLocationUpdateRequested(locationUpdateRequested, false)
            }
        }

        WareHouseSearchView(
            viewModel = viewModel,
            permissionsState = permissionsState,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            blurMutable = blurMutable,
        )

        // The map flag takes precedence over every search-related flag. The permission screen
        // comes next, then the no-results view, then suggestions or results.
        if (viewModel.mapViewVisibilityState) {
            if (viewModel.isInternetAvailable.value) {
                val isAppBackground = remember { mutableStateOf(false) } //app in the foreground
                val lifecycleOwner = LocalLifecycleOwner.current
                // Registered once while the map branch is composed. Leaving the branch, for
                // example by entering search mode, removes the observer.
                DisposableEffect(Unit) {
                    // Tracks whether the app went to the background and refreshes the pins on return
                    val appLifecycleObserver = object : DefaultLifecycleObserver {
                        override fun onStop(owner: LifecycleOwner) {
                            isAppBackground.value = true
                        }

                        override fun onStart(owner: LifecycleOwner) {
                            if (isAppBackground.value) {
                                isAppBackground.value = false
                                // addObserver replays onStart at once when the owner is already
                                // started. The flag is still false at that point, so only a real
                                // return from the background reloads the pins around the last
                                // known location.
                                viewModel.getLocatorPins(currentLocation.value, true)
                            }
                        }
                    }
                    //Add a lifecycle observer to the lifecycle owner(activity)
                    lifecycleOwner.lifecycle.addObserver(appLifecycleObserver)
                    onDispose {
                        lifecycleOwner.lifecycle.removeObserver(appLifecycleObserver)
                    }
                }
                WarehouseMapComponent(viewModel, navHeaderViewModel)
                // Manual refresh if location permission not granted
                if(!viewModel.permissionEnabled) {
                    // Called during composition, so every recomposition of this branch repeats the
                    // request with whatever currentLocation holds, which stays (0,0) when no
                    // update has been requested.
                    viewModel.getLocatorPins(currentLocation.value, true)
                }
            } else {
                NoConnectionScreen(LocalCostcoTypography.current.fontFamily)
            }
        } else {
            // When the map is hidden, the permission screen comes before the not-found view and
            // before suggestions or results.
            if (viewModel.shouldShowLocationPermissionScreen) {
                NoLocationPermissionScreen(
                    viewModel.permissionEnabled,
                    permissionsState,
                    viewModel
                )
            } else {
                if (viewModel.searchSuggestionsNotFound) {
                    NoSearchViewComponent(
                        viewModel
                    )
                } else {
                    if (!viewModel.searchResultVisibilityState) {
                        if (viewModel.isInternetAvailable.value) {
                            // On a suggestion tap, the formatted address becomes the search text
                            // and results are fetched at its coordinates with the active filters.
                            // Results then replace suggestions, and the keyboard and focus are
                            // dropped. The same formatted address is reported as the search term.
                            SearchSuggestionComponent(
                                viewModel,
                                onSearchSuggestionClick = { address ->
                                    viewModel.searchTextState =
                                        WarehouseAddressFormatter.formatAddress(address)
                                    viewModel.getSearchResultList(
                                        LatLng(address.latitude, address.longitude),
                                        viewModel.activeFilters,
                                        true
                                    )
                                    viewModel.searchResultVisibilityState = true
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    //Report the user searched address
                                    viewModel.reportSearchTermClickEvent(
                                        WarehouseAddressFormatter.formatAddress(
                                            address
                                        )
                                    )
                                })
                        } else {
                            NoConnectionScreen(LocalCostcoTypography.current.fontFamily)
                        }
                    } else {
                        // Search results get the nav controller, so opening a result pushes onto
                        // this graph.
                        SearchResultComponent(
                            navController,
                            viewModel,
                            locationUtil,
                            timeUtil,
                            warehouseServiceViewModel
                        )
                    }
                }
            }
        }
    }
}

/**
 * Setter kept outside the callback so the location write goes through one function. Each call
 * replaces the whole LatLng value.
 */
internal fun setCurrentLocation(currentLocation: MutableState<LatLng>, latLng: LatLng) {
    currentLocation.value = latLng
}

private fun isLocationUpdateRequested(locationUpdateRequested: MutableState<Boolean>): Boolean {
    return locationUpdateRequested.value
}

/**
 * Writes the request flag that the location effect uses to avoid asking for updates twice.
 */
internal fun setLocationUpdateRequested(
    locationUpdateRequested: MutableState<Boolean>,
    value: Boolean
) {
    locationUpdateRequested.value = value
}

/**
 * Draws the map with clustered warehouse pins. It zooms to a single point when zoomLatLngState is
 * set and fits the camera to bounds when new bounds arrive. It also starts a UI trace on the first
 * composition and stops it from the first effect, and refreshes the nav header after each
 * recomposition of the map content.
 */
@SuppressLint("MissingPermission")
@Composable
fun WareHouseMapView(
    state: List<WarehouseModel>,
    zoomLatLngState: LatLng,
    defaultZoomLatLngBoundState: LatLngBounds,
    myWarehouse: Int,
    reportWarehouseClick:() -> Unit,
    warehouseDetails: (warehouseNumber: Int) -> Unit,
    startUiTrace: () -> String,
    stopUiTrace: (transactionId: String) -> Unit,
    navHeaderViewModel: NavHeaderViewModel
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Fixed starting point for the camera at zoom 0.01. It holds until the point zoom or the
    // bounds fit below moves the camera.
    val initialMapPosition = LatLng(40.023408, -100.335765)

    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(initialMapPosition, 0.01f)
    }

    // rememberSaveable keeps the last fitted bounds across recreation, so only bounds that differ
    // from them trigger a new fit.
    var zoomLatLngBoundState by rememberSaveable {
        mutableStateOf(defaultZoomLatLngBoundState)
    }
    var cameraZoomedToLocation by rememberSaveable {
        mutableStateOf(false)
    }

    // The UI trace is started only on the first composition and stopped once the first effect runs
    val hasStartedUiTrace = remember { mutableStateOf(false) }
    // The id is non-null only in the first composition. The Unit-keyed effect below captures that
    // composition's value, so stopUiTrace is called once with the started id.
    var uiTransactionId: String? = null
    if (!hasStartedUiTrace.value) {
        hasStartedUiTrace.value = true
        uiTransactionId = startUiTrace()
    }
    LaunchedEffect(Unit) {
        uiTransactionId?.let { stopUiTrace(it) }
    }

    LaunchedEffect(defaultZoomLatLngBoundState) {
        // The bounds are replaced only when both corners differ. Example: if only the northeast
        // corner moved, nothing changes. If both moved, the new bounds are stored and
        // cameraZoomedToLocation is reset so that fitZoomToBounds will act.
        if (zoomLatLngBoundState.northeast != defaultZoomLatLngBoundState.northeast &&
            zoomLatLngBoundState.southwest != defaultZoomLatLngBoundState.southwest
        ) {
            zoomLatLngBoundState = defaultZoomLatLngBoundState
            cameraZoomedToLocation = false
        }
    }

    // Size placeholders in pixels, replaced by onGloballyPositioned once the map is laid out.
    // fitZoomToBounds derives its padding from them.
    var mapHeight by remember { mutableIntStateOf(100) }
    var mapWidth by remember { mutableIntStateOf(100) }

    // Holds the cluster manager across MapEffect runs, so a rerun for a new warehouse list works
    // with the same holder.
    val clusterManager = remember { mutableStateOf<ClusterManager<WarehouseModel>?>(null) }

    // zoomed to warehouses Location
    LaunchedEffect(zoomLatLngState) {
        // Both coordinates must be non-zero. Example: (47.6, -122.3) animates to zoom 10, while
        // (0.0, 5.0) is skipped because its latitude is zero.
        if (zoomLatLngState.latitude != 0.0 && zoomLatLngState.longitude != 0.0) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(zoomLatLngState, 10f)
            cameraPositionState.animate(cameraUpdate)
        }
    }

    GoogleMap(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                mapHeight = coordinates.size.height
                mapWidth = coordinates.size.width
            },
        cameraPositionState = cameraPositionState,
        contentDescription = "",
    ) {
        // Keyed on the warehouse list, so the clusters are rebuilt whenever the list changes.
        // myWarehouse is passed along for the favourite pin.
        MapEffect(state) { map ->
            updateWarehouseClusters(
                map,
                context,
                clusterManager,
                myWarehouse,
                coroutineScope,
                cameraPositionState,
                reportWarehouseClick,
                warehouseDetails,
                state
            )
        }
        // Keyed on the saved bounds, so a fit is attempted only when the bounds stored above
        // change.
        MapEffect(zoomLatLngBoundState) { map ->
            fitZoomToBounds(
                map,
                zoomLatLngBoundState,
                cameraZoomedToLocation,
                coroutineScope,
                cameraPositionState,
                mapWidth,
                mapHeight
            )
        }
        val localContext = LocalContext.current
        // findActivity may return null, and observeNavHeader takes a nullable activity.
        val activity = localContext.findActivity()
        // A fresh random key on every composition of the map content restarts this effect each
        // time that content recomposes, cancelling any pending observeNavHeader run.
        LaunchedEffect(UUID.randomUUID()) {
            observeNavHeader(activity, navHeaderViewModel, localContext)
        }
    }
}

/**
 * Warehouse search bar with the filter button and its badge.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("MissingPermission")
@Composable
fun WareHouseSearchView(
    viewModel: WarehouseMapViewModel,
    permissionsState: MultiplePermissionsState,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (blurRadius: Float, edge: Color) -> Unit,
    fonts: FeatureFlagFontsFactory? = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
    includeComingSoonWH: Boolean = true
) {
    // Starts false until the flow delivers, and the focus effect below reads it only once, when it
    // runs.
    val hasRequestedFocus = viewModel.filterButtonFocus.collectAsState(false)
    val focusRequester = remember {
        FocusRequester()
    }

    val isShowFilterIcon = remember {
        mutableStateOf(false)
    }

    // observeForever has no lifecycle, so the observer is removed explicitly on dispose. It
    // mirrors isFilterEnabled into isShowFilterIcon.
    DisposableEffect(Unit) {
        val filterObserver = Observer<Boolean> { isShowFilterIcon.value = it }
        viewModel.isFilterEnabled.observeForever(filterObserver)
        onDispose {
            viewModel.isFilterEnabled.removeObserver(filterObserver)
        }
    }

    LaunchedEffect(key1 = Unit) {
        // When the flag is set, the request waits 500 ms and clears the flag first, so the focus
        // is requested once and a later composition does not request it again.
        if (hasRequestedFocus.value) {
            delay(500)
            viewModel.setFilterButtonFocus(false)
            focusRequester.requestFocus()
        }
    }

    val updatedBadgeCount = viewModel.getUpdatedBadgeCount()
    Row(modifier = Modifier
        .focusRequester(focusRequester)
        .fillMaxWidth()
        .padding(start = 16.dp, top = 16.dp, end = 19.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        Card(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            // The field shows searchTextState and sends every edit to
            // onSearchTextChangeInYourView, so the view model decides what the text becomes. Any
            // IME action hides the keyboard and clears focus.
            BasicTextField(
                value = viewModel.searchTextState,
                onValueChange = { text ->
                    viewModel.onSearchTextChangeInYourView(text)
                },
                modifier = Modifier.height(44.dp),
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 14.sp
                ),
                keyboardActions = KeyboardActions(
                    onAny = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 20.dp, end = 18.dp)
                                .size(16.dp),
                            tint = gray500
                        )
                        Box(Modifier.weight(1f)) {
                            innerTextField()
                            // The placeholder is drawn over the inner field only while the text is
                            // empty.
                            if (viewModel.searchTextState.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.wh_search_text),
                                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.W400, lineHeight = 20.sp)
                                        .copy(fontFamily = fonts?.helveticaNeue?.medium),
                                    color = gray600,
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                )
                            }
                        }
                        // The underlined cancel link appears only when there is text. Its click
                        // empties the text through the same handler as typing, so the view model
                        // sees it as an edit to "".
                        if(viewModel.searchTextState.isNotEmpty()){
                            Row(){
                                ClickableText(
                                    modifier = Modifier.focusable(true),
                                    text = AnnotatedString(
                                        stringResource(id = R.string.cancel),
                                        spanStyle = SpanStyle(
                                            color = blue400,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ),
                                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp).copy(
                                        fontFamily = fonts?.helveticaNeue?.bold
                                    ),
                                    onClick = {
                                        viewModel.onSearchTextChangeInYourView("")
                                    }
                                )
                            }
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }
            )
        }
        val scope = rememberCoroutineScope()
        // A zero filter count shrinks the badge to 0 dp, so no badge shows. Any other count draws
        // a 20 dp red circle with a white 2 dp border around the count text.
        BadgedBox(modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(start = 19.dp),
            badge = {
                Badge(
                    modifier =
                    if (viewModel.warehouseFilterBadgeCount != 0) Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .border(BorderStroke(2.dp, white), CircleShape)
                        .clip(CircleShape)
                        .background(redFavorite)
                        .align(Alignment.Center)
                    else Modifier
                        .width(0.dp)
                        .height(0.dp)
                )
                {
                    Text(text = viewModel.getBadgeCount(),
                        style = MaterialTheme.typography.labelSmall.copy(fontFamily = fonts?.helveticaNeue?.medium))
                }
            }) {
            // Builds the accessibility description from the badge count. Example: "" gives the
            // filter label alone, "1" gives label + "1" + the singular apply text, and "3" gives
            // label + "3" + the plural apply text.
            val filterDescription =
                when (viewModel.getBadgeCount().isEmpty()) {
                    true -> stringResource(R.string.ActionBar_Filter)
                    else -> {
                        if (viewModel.getBadgeCount() == "1")
                            stringResource(R.string.ActionBar_Filter) + viewModel.getBadgeCount() + stringResource(R.string.Location_Filter_Apply)
                        else
                            stringResource(R.string.ActionBar_Filter) + viewModel.getBadgeCount() + stringResource(R.string.Location_Filters_Apply)
                    }
                }

            // The icon is hidden only when filtering is explicitly disabled
            if (viewModel.isFilterEnabled.value != false)
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.warehouse_filter),
                    contentDescription = filterDescription,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable(true)
                        .clickable {
                            // The filter tap notifies the view model, hides the bottom navigation
                            // and the keyboard, and then opens the sheet. The blur is applied
                            // after show() returns, which is when the sheet animation has
                            // finished.
                            viewModel.onFilterTapped()
                            warehouseNavigationEventListener.setBottomNavigationVisibility(false)
                            keyboardController?.hide()
                            scope.launch {
                                modalBottomSheetState.show()
                                blurMutable(25f, PalletColor.gray90)
                            }
                        },
                    tint = gray800
                )

        }
    }
}

/**
 * Balanced power accuracy, requested every 60 × 60 × 1000 = 3,600,000 ms, that is once an hour.
 */
private const val LOCATION_REQUEST_CHOICE_PRIORITY = Priority.PRIORITY_BALANCED_POWER_ACCURACY
private const val LOCATION_REQUEST_INTERVAL_MS = 60 * 60 * 1000L

/**
 * Adapts the view model to WareHouseMapView: warehouses, the point and bounds to zoom to, the
 * favourite id, and callbacks for pin clicks, warehouse details and UI tracing.
 */
@Composable
fun WarehouseMapComponent(viewModel: WarehouseMapViewModel, navHeaderViewModel: NavHeaderViewModel) {
    val wareHouses = viewModel.state.wareHouses
    val zoomLocationLatLngState = viewModel.zoomLocationLatLngState
    val zoomLocationLatLngBoundState = viewModel.zoomLocationLatLngBoundState
    // Remembered from the view model on first composition only, so a later change to
    // favouriteWareHouseId does not reach the map until this component is composed anew.
    val favouriteWareHouseId = remember { mutableIntStateOf(viewModel.favouriteWareHouseId) }

    WareHouseMapView(
        wareHouses,
        zoomLocationLatLngState,
        zoomLocationLatLngBoundState,
        favouriteWareHouseId.intValue,
        { viewModel.reportWarehouseMapPinClick() },
        { viewModel.getWarehouseDetails(it) },
        {
            // Returns the transaction id that stopUiTrace later receives through WareHouseMapView.
            viewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_MAP_SCREEN)
        },
        { traceId: String -> viewModel.stopUiTrace(traceId) },
        navHeaderViewModel = navHeaderViewModel
    )
}

/**
 * Requests updates only when both module-level fields have been set, and does nothing otherwise.
 * Callbacks arrive on the main looper, so they can write Compose state directly.
 */
@SuppressLint("MissingPermission")
fun getLocationUpdates() {
    if (::locationCallback.isInitialized) {
        locationCallback.also { callback ->
            val locationRequest = LocationRequest.Builder(
                LOCATION_REQUEST_CHOICE_PRIORITY,
                LOCATION_REQUEST_INTERVAL_MS
            ).build()

            if (::locationProvider.isInitialized)
                locationProvider.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
        }
    }
}

/**
 * Removes the global callback from the provider when a provider has been set.
 */
fun stopLocationUpdate() {
    if (::locationProvider.isInitialized)
        locationProvider.removeLocationUpdates(locationCallback)
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun getStartDestination(
    viewModel: WarehouseMapViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel
): String {
    // Priority order: explore-tab savings, then details from the settings menu, then special event
    // from a notification, then tools when IOH is enabled, and otherwise the warehouse map.
    // Example: notification true and IOH enabled gives the special-event route.
    return if (warehouseToolsViewModel.isFromExploreTab().value == true) {
        InventorySavingsDestinantion.route
    } else if (viewModel.getIsFromSettingsMenu()) {
        GoToWarehouseDetailsDestination.route
    } else if (viewModel.getIsFromNotifications().first) {
        GoToSpecialEventDetailsDestination.route
    } else if (viewModel.isWarehouseIOHEnabled()) {
        WarehouseToolsScreenDestination.route
    } else {
        WarehouseDestination.route
    }
}

fun handleBottomNavigation(
    route: String?,
    navigationEvent: WarehouseNavigationEventListener,
    warehouseToolsViewModel: WarehouseToolsViewModel
) {
    // Routes not listed here leave the bottom navigation unchanged, because the when has no else
    // branch.
    when (route) {
        WarehouseToolsScreenDestination.route,
        WarehouseMapDestination.route,
        GoToWarehouseDetailsDestination.route -> navigationEvent.setBottomNavigationVisibility(
            true
        )

        InventoryOnHandDestination.route,
        BarcodeScannerDestination.route,
        CakeOrderConfirmationDestination.route,
        GoToOrderFormDestination.route,
        InventoryItemDetailDestination.route -> navigationEvent
            .setBottomNavigationVisibility(false)

        // The savings list shows the bottom navigation only when it was opened from the explore
        // tab. The first matching branch is the one that runs.
        InventorySavingsDestinantion.route -> if (warehouseToolsViewModel.isFromExploreTab().value == true) {
            navigationEvent
                .setBottomNavigationVisibility(true)
        } else {
            navigationEvent
                .setBottomNavigationVisibility(false)
        }

        InventorySavingsDestinantion.route -> {
            navigationEvent.setBottomNavigationVisibility(warehouseToolsViewModel.isFromExploreTab().value == true)
        }
    }
}

/**
 * Maps a route to its action-bar title. savingsTitle is used only by the savings-list route, and
 * every other branch overwrites it. Unknown or null routes give "".
 */
fun getTitleByRoute(
    context: Context,
    route: String?,
    viewModel: WarehouseMapViewModel,
    savingsTitle: String?,
    cakeOrderScreenTitle: String
): String {
    var title: String? = savingsTitle
    when (route) {
        WarehouseToolsScreenDestination.route -> {
            title = context.getString(R.string.warehouse_tools_title_text)
        }

        WarehouseDestination.route -> {
            title = context.getString(R.string.Warehouse_Map)
        }

        GoToWarehouseDetailsDestination.route -> {
            title = viewModel.wareHouseObject?.name ?: ""
        }

        InventoryOnHandDestination.route -> {
            title = context.getString(R.string.Search_Warehouse_Inventory)
        }

        WarehouseMapDestination.route -> {
            title = context.getString(R.string.Warehouse_Map)
        }

        GoToSpecialEventDetailsDestination.route -> {
            title = context.getString(R.string.SpecialEvents_ActionBarTitle)
        }

        SearchNearbyDestination.route -> {
            title = context.getString(R.string.WarehouseIOH_FindNearby)
        }

        GoToOrderFormDestination.route -> {
            // An empty cake title falls back to the cake-ordering string. Example: "" gives the
            // default string, and a non-empty title is shown as it is.
            if (cakeOrderScreenTitle.isEmpty()) {
                title = context.getString(R.string.cake_ordering)
            } else {
                title = cakeOrderScreenTitle
            }

        }

        CakeOrderConfirmationDestination.route -> {
            title = context.getString(R.string.order_confirmation_title)
        }

        InventoryItemDetailDestination.route -> {
            title = context.getString(R.string.WarehouseItemDetail)
        }

        BarcodeScannerDestination.route -> {
            title = context.getString(R.string.barcode_scanner)
        }

        InventorySavingsDestinantion.route -> {
            // Example: a savingsTitle of null gives the Warehouse_Savings string, while a non-null
            // title such as "Deals", even an empty one, is kept.
            title = title ?: context.getString(R.string.Warehouse_Savings)
        }
        SavingsInventoryItemDetailDestination.route -> {
            title = context.getString(R.string.Warehouse_Savings_product_detail_page)
        }
        else -> {
            title = ""
        }
    }
    return title ?: ""
}


/**
 * Reports whether the soft keyboard is open by measuring, on every global layout, how much of the
 * root view lies below the visible window frame.
 */
@Composable
fun keyboardAsState(): State<KeyboardVisibility> {
    val keyboardState = remember { mutableStateOf(KeyboardVisibility.Closed) }
    val view = LocalView.current
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // Example: a 2000 px root with a visible bottom of 1200 gives 800 px, which is above
            // 300 (15%), so the state is Opened. A bottom of 1900 gives 100 px, so it is Closed.
            val keypadHeight = screenHeight - rect.bottom
            // The keyboard counts as open once it covers more than 15% of the root view
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                KeyboardVisibility.Opened
            } else {
                KeyboardVisibility.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)
        onDispose {
            // The listener is removed when the view changes or the caller leaves composition, so
            // no stale view keeps it.
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}

/**
 * The landing's location provider and callback are the top-level locationProvider and locationCallback above
 * (getLocationUpdates and stopLocationUpdate read them); the landing's effects set and read them through these.
 */
internal fun setLandingLocationProvider(provider: FusedLocationProviderClient) {
    // Replaces any provider set by an earlier landing, and every reader of the global sees the new
    // one.
    locationProvider = provider
}

internal fun getLandingLocationProvider(): FusedLocationProviderClient = locationProvider

internal fun setLandingLocationCallback(callback: LocationCallback) {
    // Replaces the global callback, so a later stopLocationUpdate removes this one.
    locationCallback = callback
}

/**
 * The landing's entry effect: the host observes a second tap on the Warehouse tab and brings the graph back to its
 * start (the live landing's LaunchedEffect does the same).
 */
internal fun warehouseEntryEffect(
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    navController: NavHostController,
    viewModel: WarehouseMapViewModel
) {
    // Called once from a Unit-keyed LaunchedEffect, so the reset observation is registered once
    // per composition lifetime.
    warehouseNavigationEventListener.observeWarehouseResetTab(navController, viewModel)
}

/**
 * Back in portrait, the inventory and savings screens show their top bar again (a landscape scroll may have hidden it).
 */
internal fun orientationEffect(
    isPortrait: Boolean,
    inventoryViewModel: SearchInventoryViewModel,
    savingsViewModel: IOHSavingViewModel
) {
    if (isPortrait) {
        // Both view models are reset together, since the top bar is hidden while either flag is
        // set.
        inventoryViewModel.hideTopBarOnScroll(false)
        savingsViewModel.hideTopBarOnScroll(false)
    }
}

/**
 * Follows the graph's back stack: each entry sets the action bar's title (getTitleByRoute), the header focus flag and
 * the bottom navigation's visibility (WarehouseBackStackEntryCollector), and hands the title to the top bar.
 * Collecting never ends on its own; the effect's coroutine cancels it.
 */
internal suspend fun actionBarTitleEffect(
    navController: NavHostController,
    context: Context,
    viewModel: WarehouseMapViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    cakeOrderViewModel: CakeOrderViewModel,
    searchWarehouseInventoryTitle: String,
    warehouseToolsTitle: String,
    isHeaderFocusOnFirstLoad: MutableState<Boolean>,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    actionBarTitleUpdate: (String) -> Unit
) {
    // Shared with the collector, which writes the title for each entry before it is read just
    // below.
    val actionBarTitle = mutableStateOf("")
    val collector = WarehouseBackStackEntryCollector(
        context = context,
        viewModel = viewModel,
        warehouseToolsViewModel = warehouseToolsViewModel,
        cakeOrderViewModel = cakeOrderViewModel,
        searchWarehouseInventoryTitle = searchWarehouseInventoryTitle,
        warehouseToolsTitle = warehouseToolsTitle,
        isHeaderFocusOnFirstLoad = isHeaderFocusOnFirstLoad,
        warehouseNavigationEventListener = warehouseNavigationEventListener,
        actionBarTitle = actionBarTitle
    )
    navController.currentBackStackEntryFlow.collect { entry ->
        collector.emit(entry)
        // Runs after emit for each entry, so the top bar always gets the title for that same
        // entry.
        actionBarTitleUpdate(actionBarTitle.value)
    }
}

/**
 * Asks for the location permission each time the landing starts (while it is not granted, the request shows again);
 * the returned result removes the observer when the lifecycle owner changes or the landing leaves.
 */
internal fun DisposableEffectScope.lifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner,
    permissionsState: MultiplePermissionsState
): DisposableEffectResult = PermissionLifecycleEffect(lifecycleOwner, permissionsState).invoke(this)

/** The location-services dialog's Settings button: opens the system's location settings. */
internal fun settingsClickListener(
    viewModel: WarehouseMapViewModel,
    settingsResultRegistry: ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>
): () -> Unit = LocationServiceSettingsAction(viewModel, settingsResultRegistry)

/** The location-services dialog's Cancel button: closes the prompt. */
internal fun cancelClickListener(viewModel: WarehouseMapViewModel): () -> Unit = LocationServiceDismissAction(viewModel)

/** The location-services dialog's title. */
@Composable
fun WarehouseLocationAccessPermissionContent() {
    // Bold title text in the Helvetica font, matching the dialog's buttons.
    Text(
        text = stringResource(R.string.FindAStore_LocationDisabled_Title),
        fontFamily = FontFamily(Font(R.font.helvetica)),
        fontWeight = FontWeight.Bold
    )
}

/** The location-services dialog's text. */
@Composable
fun WarehouseLocationAccessPermissionExplanation() {
    Text(
        text = stringResource(R.string.FindAStore_LocationDisabled_Content),
        fontFamily = FontFamily(Font(R.font.helvetica))
    )
}

/** The pins: a cluster manager on the map with the warehouses, their clicks and cluster zoom (ClusterManagerSetup). */
internal fun updateWarehouseClusters(
    map: GoogleMap,
    context: Context,
    clusterManager: MutableState<ClusterManager<WarehouseModel>?>,
    myWarehouse: Int,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState,
    reportWarehouseClick: () -> Unit,
    warehouseDetails: (Int) -> Unit,
    warehouses: List<WarehouseModel>
) {
    // A new setup is built on each call, that is, each time the warehouse list changes, and
    // attached to the map.
    ClusterManagerSetup(
        context, clusterManager, myWarehouse, coroutineScope, cameraPositionState,
        reportWarehouseClick, warehouseDetails, warehouses
    ).onMapReady(map)
}

/**
 * Once the map is loaded, fits the camera to the given bounds (padding a quarter of the map's smaller side), unless
 * the bounds are unset (a (0,0) corner) or the camera already zoomed to a location.
 */
internal fun fitZoomToBounds(
    map: GoogleMap,
    zoomLatLngBoundState: LatLngBounds,
    cameraZoomedToLocation: Boolean,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState,
    mapWidth: Int,
    mapHeight: Int
) {
    // A (0,0) corner counts as unset. Example: bounds with southwest (0,0) are skipped even if
    // northeast is set.
    if (zoomLatLngBoundState.northeast != LatLng(0.0, 0.0) &&
        zoomLatLngBoundState.southwest != LatLng(0.0, 0.0) &&
        !cameraZoomedToLocation
    ) {
        map.setOnMapLoadedCallback {
            coroutineScope.launch {
                // The padding is a quarter of the smaller side. Example: 1080 × 600 px gives 600 /
                // 4 = 150 px around the bounds.
                val defaultPadding = mapWidth.coerceAtMost(mapHeight) / 4
                cameraPositionState.animate(CameraUpdateFactory.newLatLngBounds(zoomLatLngBoundState, defaultPadding))
            }
        }
    }
}

/** Redraws the nav header's Warehouse view after 1.5 s and refreshes its accessibility title (RefreshHeaderDelay). */
internal suspend fun observeNavHeader(activity: Activity?, navHeaderViewModel: NavHeaderViewModel, context: Context) {
    // Suspends for the delay inside RefreshHeaderDelay, so cancelling the caller's effect also
    // cancels the refresh.
    RefreshHeaderDelay(activity, navHeaderViewModel, context).run()
}

/** The landing's top bar: WarehouseLandingColumnContent with the landing's state (nothing while a hide flag is set). */
@Composable
internal fun warehouseTopBar(
    keyboardController: SoftwareKeyboardController?,
    isHideTopBar: State<Boolean>,
    isHideTopBarSavingsPDP: State<Boolean>,
    permissionsState: MultiplePermissionsState,
    viewModel: WarehouseMapViewModel,
    currentRoute: State<NavBackStackEntry?>,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    headerStateL3: MutableState<HeaderStateEnum>,
    headerStateL3Sheet: MutableState<HeaderStateEnum>,
    headerStateL5: MutableState<HeaderStateEnum>,
    headerStateL1Beta: MutableState<HeaderStateEnum>,
    headerStateL4GrayWithoutBack: MutableState<HeaderStateEnum>,
    headerStateL1: MutableState<HeaderStateEnum>,
    inventoryViewModel: SearchInventoryViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    isBottomSheetOpen: State<Boolean>,
    isHeaderFocusOnFirstLoad: MutableState<Boolean>,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    actionBarTitle: String,
    navController: NavHostController,
    modalBottomSheetState: ModalBottomSheetState,
    focusManager: FocusManager,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    coroutineScope: CoroutineScope,
    fonts: FeatureFlagFontsFactory?
) {
    // The column reads the title as state; it follows the landing's current title.
    val actionBarTitleState = remember { mutableStateOf(actionBarTitle) }
    // Assigned on each recomposition, so the state passed once to the column always holds the
    // latest title.
    actionBarTitleState.value = actionBarTitle
    // When fonts is null, a font factory is built from the service view model's new-font flag.
    WarehouseLandingColumnContent(
        keyboardController, isHideTopBar, isHideTopBarSavingsPDP, permissionsState, viewModel, currentRoute,
        warehouseNavigationEventListener, headerStateL3, headerStateL3Sheet, headerStateL5, headerStateL1Beta,
        headerStateL4GrayWithoutBack, headerStateL1, inventoryViewModel, navHeaderViewModel, isBottomSheetOpen,
        isHeaderFocusOnFirstLoad, searchActivityResultLauncher, warehouseServiceViewModel, actionBarTitleState,
        navController, modalBottomSheetState, focusManager, warehouseToolsViewModel, coroutineScope,
        fonts ?: FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled())
    ).invoke()
}

/** The landing's scaffold content: WarehouseLandingComponentContent inside the scaffold's padding. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
internal fun warehouseScaffoldContent(
    paddingValues: PaddingValues,
    keyboardController: SoftwareKeyboardController?,
    navController: NavHostController,
    viewModel: WarehouseMapViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    locationUtil: LocationUtil,
    timeUtil: WarehouseTimeUtil,
    warehouseIOHUtil: WarehouseIOHUtil,
    savingsViewModel: IOHSavingViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    inventoryViewModel: SearchInventoryViewModel,
    cakeOrderViewModel: CakeOrderViewModel,
    permissionsState: MultiplePermissionsState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    modalBottomSheetState: ModalBottomSheetState,
    launchDialer: (String) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    onLastTabSelectThen: () -> Unit,
    setFocusRequester: (@Composable (SafeFocus) -> Unit)?,
    blurMutable: MutableFloatState,
    backgroundMutable: MutableState<Color>,
    currentRoute: State<NavBackStackEntry?>,
    focusManager: FocusManager,
    navigateBack: () -> Unit
) {
    // A null focus setter becomes an empty lambda, so the content always receives a callable
    // value.
    WarehouseLandingComponentContent(
        keyboardController, navController, viewModel, warehouseServiceViewModel, navHeaderViewModel, locationUtil,
        timeUtil, warehouseIOHUtil, savingsViewModel, warehouseToolsViewModel, inventoryViewModel, cakeOrderViewModel,
        permissionsState, warehouseNavigationEventListener, homeWarehouseEventListener, modalBottomSheetState,
        launchDialer, searchActivityResultLauncher, onLastTabSelectThen, setFocusRequester ?: {}, blurMutable,
        backgroundMutable, currentRoute, focusManager, navigateBack
    ).invoke(paddingValues)
}

/**
 * The barcode scanner route: inventoryonhand's scanner screen on the landing's inventory view model. A scanned code is
 * reported, becomes the search text of the live inventory view model (whose results the search list shows) and is searched
 * there at the landing's home warehouse (search score, descending), then the search results open above the tools screen;
 * cancel on the invalid-barcode screen is reported and goes back.
 */
@Composable
fun BarcodeScannerScreen(
    inventoryViewModel: SearchInventoryViewModel,
    navController: NavHostController
) {
    // The scanner's search goes to the live inventory view model, while analytics go to the
    // landing's own view model.
    val liveInventoryViewModel: com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel = landingLiveViewModel()
    com.eldalix.app.warehouse.inventoryonhand.presentation.component.IOHBarcodeScannerScreen(
        onBarcodeScanned = { scannedBarcode ->
            if (scannedBarcode != null) {
                inventoryViewModel.updateBarcodeAnalyticsEvents(
                    com.eldalix.app.warehouse.inventoryonhand.presentation.component.BarcodeAnalyticsEvents.BarcodeSuccessEvent
                )
                liveInventoryViewModel.updateSearchText(scannedBarcode)
                liveInventoryViewModel.reportWarehouseIOHSearchEvent()
                // The search runs at the home warehouse id as a string, sorted by searchScore in
                // descending order.
                liveInventoryViewModel.searchInventory(
                    scannedBarcode,
                    inventoryViewModel.homeWarehouse.value.warehouseId.toString(),
                    "searchScore",
                    "desc"
                )
                navController.navigate(route = InventoryOnHandDestination.route, builder = WarehouseToolsNavOptions)
            }
        },
        onAnalyticsEvents = { event -> inventoryViewModel.updateBarcodeAnalyticsEvents(event) },
        onCancelButtonClick = {
            inventoryViewModel.updateBarcodeAnalyticsEvents(
                com.eldalix.app.warehouse.inventoryonhand.presentation.component.BarcodeAnalyticsEvents.InvalidBarcodeErrorScreenCancelButtonEvent
            )
            navController.navigateUp()
        },
        errorMessageTimeLimit = inventoryViewModel.getErrorMessageTimeLimit()
    )
}

/**
 * An inventory item's images, full screen (inventoryonhand's InventoryImageFullscreenComponent, on the live inventory view model
 * it takes, from hiltViewModel on the activity, given the item and image the detail page selected); closing the zoom goes back.
 */
@Composable
fun InventoryItemDetailImagesScreen(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    inventoryViewModel: SearchInventoryViewModel,
    navController: NavHostController
) {
    val liveInventoryViewModel: com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel = landingLiveViewModel()
    // remember makes the selection copy run only on the first composition of this route, not on
    // each recomposition.
    remember { liveInventoryViewModel.takeSelectionOf(inventoryViewModel) }
    com.eldalix.app.warehouse.inventoryonhand.presentation.component.InventoryImageFullscreenComponent(
        FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
        liveInventoryViewModel
    ) { navController.navigateUp() }
}

/**
 * A savings item's images, full screen (inventoryonhand's SavingsImageFullscreenComponent), given the item and image that the
 * savings list or the item page selected on the live savings view model; closing the zoom goes back.
 * The tools view model is the route's; the images need only the savings view model.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SavingsItemDetailImageScreen(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    savingsViewModel: IOHSavingViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    navController: NavHostController
) {
    val liveSavingsViewModel: com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel = landingLiveViewModel()
    // Copies the selected item and then its image position from the live savings view model into
    // the route's one. This runs once, before the fullscreen component composes and reads them.
    remember {
        savingsViewModel.setSelectedIOHSavingItem(liveSavingsViewModel.selectedIOHSavingItem.value)
        savingsViewModel.setSelectedIOHSavingItemImagePosition(liveSavingsViewModel.getSelectedIOHSavingItemImagePosition().value)
    }
    com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings.SavingsImageFullscreenComponent(
        FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
        savingsViewModel
    ) { navController.navigateUp() }
}

/**
 * The tools route: inventoryonhand's tools screen, wired to the landing's view models: a scroll hides both top bars, a new
 * home warehouse goes to the map, inventory and savings view models, a special event (set on the live service view model the
 * special-event page reads) opens its details, the barcode button is reported, and a carousel item with an item number opens
 * its detail page.
 * The tools screen takes the live tools view model (hiltViewModel on the activity); the route's older one is unused.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun WarehouseToolsScreen(
    viewModel: WarehouseMapViewModel,
    navController: NavHostController,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    inventoryViewModel: SearchInventoryViewModel,
    onLastTabSelectThen: () -> Unit,
    savingsViewModel: IOHSavingViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel
) {
    // Special events are set on this live service view model, because the special-event page reads
    // from it.
    val liveServiceViewModel: com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel = landingLiveViewModel()
    com.eldalix.app.warehouse.inventoryonhand.presentation.component.WarehouseToolsScreen(
        isInternetAvailable = viewModel.isInternetAvailable.collectAsState().value,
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
            liveServiceViewModel.setRoadShow(roadShow)
            if (roadShow.title != null) {
                // The road show is stored whatever its title is, but the page opens only when the
                // title is non-null.
                navController.navigate(GoToSpecialEventDetailsDestination.getNavigateRoute("roadshow"))
            }
        },
        onBarcodeScannerClick = {
            inventoryViewModel.updateBarcodeAnalyticsEvents(
                com.eldalix.app.warehouse.inventoryonhand.presentation.component.BarcodeAnalyticsEvents.BarcodeButtonClickToolsScreenEvent
            )
        },
        toolsViewModel = landingLiveViewModel(),
        isWarehouseActive = inventoryViewModel.isWarehouseActive.value,
        onLastTabSelectThen = onLastTabSelectThen,
        onCarouselItemClickEvent = { adComponentModel, itemNumber, itemIndex ->
            if (itemNumber.isNotBlank() && itemNumber != "null") {
                inventoryViewModel.setSelectedInventoryItem(com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem())
                inventoryViewModel.resetPDPUIState()
                inventoryViewModel.setCarouselImageUrl(adComponentModel.imageModel?.url)
                navController.navigate(InventoryItemDetailDestination.getItemIdNavigationRoute(itemNumber, itemIndex))
            }
        }
    )
}

/**
 * The cake order form route: cakeorder's order form on the tools tab's home warehouse and its cake-order warehouses (the
 * tools view model keeps them as warehousecakeorder's addresses; the form takes cakeorder's, the same id and address).
 */
@Composable
fun OrderFormScreen(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouseToolsViewModel: WarehouseToolsViewModel,
    navController: NavHostController
) {
    // Both are collected as state, so the form recomposes when the home warehouse or the
    // cake-order list changes.
    val homeWarehouse = warehouseToolsViewModel.uiStateWarehouseTab.collectAsState()
    val cakeOrderListWarehouses = warehouseToolsViewModel.cakeOrderWarehouseList.collectAsState()
    com.eldalix.app.warehouse.cakeorder.presentation.component.CakeOrderMainComponent(
        fonts = FeatureFlagFontsFactory(warehouseServiceViewModel.isNewFontEnabled()),
        navController = navController,
        homeWarehouse = homeWarehouse.value.homeWarehouse,
        warehouseList = cakeOrderListWarehouses.value.map {
            // Copies the id and address into cakeorder's WarehouseAddress. An empty list maps to
            // an empty list.
            com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress(it.warehouseId, it.address)
        }
    )
}
