package com.eldalix.app.warehouse.presentation.component

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.designtoken.DesignToken
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.designtoken.theme.CostcoTheme
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.util.HomeWarehouseEventListener
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.LocationServices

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

    val controller = rememberNavController()
    val context = LocalContext.current
    val headerViewModel: NavHeaderViewModel = viewModel()
    val keyboardController = LocalSoftwareKeyboardController.current
    // This starts with the same resource as scanBarcodeText until the title effect supplies
    // another value.
    var actionBarTitle by remember { mutableStateOf(context.getString(R.string.warehouse_tools_title_text)) }
    val searchScreenText = context.getString(R.string.Search_Warehouse_Inventory)
    val scanBarcodeText = context.getString(R.string.warehouse_tools_title_text)
    // This starts true and is shared by the title effect and the top bar, so both read and change
    // the same first-load flag.
    val isHeaderFocusOnFirstLoad = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // This runs in the composable body rather than in an effect, so the selector flag is reset to
    // false on every recomposition, not only on first entry.
    warehouseServiceViewModel.setFromWarehouseSelector(false)
    // Any change to Expanded is refused by the confirm callback, and skipHalfExpanded removes the
    // half-expanded state. The same state object goes to both the top bar and the content, so both
    // see one sheet.
    val bottomSheetScaffoldState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { state -> state != ModalBottomSheetValue.Expanded },
        skipHalfExpanded = true
    )
    // Card darkness and color are held here so the values survive recomposition of the scaffold
    // content that reads them.
    val cardDarkness = remember { mutableFloatStateOf(1f) }
    val cardColor = remember { mutableStateOf(white) }
    val isHideTopBar = inventoryViewModel.isHideTopBar().collectAsState()
    val isHideTopBarSavingsPDP = savingsViewModel.isHideTopBar().collectAsState()
    // Seeding with the controller's current entry means the first frame already has a back stack
    // entry instead of waiting for the flow's first emission.
    val currentBackStackEntry =
        controller.currentBackStackEntryFlow.collectAsState(initial = controller.currentBackStackEntry)

    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    val isOrientationPortrait =
        configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    CostcoTheme(designToken = designToken) {

        // Only coarse location is requested.
        val locationPermissionState = rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )
        // This call is also outside any effect, so it repeats each time this theme block
        // recomposes.
        headerViewModel.updateHeaderTitle("Refresh Warehouse accessibility focus")

        // Keyed on Unit, this runs once when the screen enters composition and is cancelled when
        // it leaves.
        LaunchedEffect(key1 = Unit) {
            warehouseEntryEffect(warehouseNavigationEventListener, controller, viewModel)
        }

        // Keying on the portrait flag restarts this effect after each rotation, so both view
        // models are told the new orientation.
        LaunchedEffect(key1 = isOrientationPortrait) {
            orientationEffect(isOrientationPortrait, inventoryViewModel, savingsViewModel)
        }

        // The controller is remembered, so this effect starts once per composition. Titles reach
        // the top bar only through the update lambda writing actionBarTitle.
        LaunchedEffect(key1 = controller) {
            actionBarTitleEffect(
                controller, context, viewModel, warehouseToolsViewModel,
                cakeOrderViewModel, searchScreenText, scanBarcodeText,
                isHeaderFocusOnFirstLoad, warehouseNavigationEventListener,
                actionBarTitleUpdate = { actionBarTitle = it }
            )
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        val state = remember { mutableStateOf(HeaderStateEnum.L1) }
        val stateWarehouseBeta = remember { mutableStateOf(HeaderStateEnum.L1Beta) }
        val stateCandyScannerTitle = remember { mutableStateOf(HeaderStateEnum.L5) }
        val stateItemDetailsTitle = remember { mutableStateOf(HeaderStateEnum.L3) }
        val stateSelectMembershipsTitle = remember { mutableStateOf(HeaderStateEnum.L3Sheet) }
        val selectGrayHeaderProperties = remember { mutableStateOf(HeaderStateEnum.L4GrayWithoutBack) }
        // A new lifecycle owner disposes the old observer before a new one is registered. The
        // helper must return the onDispose result.
        DisposableEffect(key1 = lifecycleOwner) {
            lifecycleObserverEffect(lifecycleOwner, locationPermissionState)
        }
        // This lookup and the setter below run on every recomposition of this block.
        val locationProvider = LocationServices.getFusedLocationProviderClient(context)
        setLocationProvider(locationProvider)

        val isBottomSheetOpen =
            warehouseServiceViewModel.isBottomSheetOpen().collectAsState()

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

    // The handler sits outside the theme block. While this screen is composed, every system back
    // press goes to handleBackPress, which decides whether to call navigateBack.
    BackHandler {
        handleBackPress(
            viewModel, currentBackStackEntry, warehouseNavigationEventListener,
            warehouseServiceViewModel, controller, keyboardController, focusManager, navigateBack
        )
    }
}
