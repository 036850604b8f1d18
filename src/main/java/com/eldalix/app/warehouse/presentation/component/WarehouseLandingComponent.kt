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
import com.eldalix.app.warehouse.util.HomeWarehouseEventListener
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

private const val LOCATION_GRANTED_FOCUS = "Warehouse"
private const val WAREHOUSE_FOCUS = "Refresh Warehouse accessibility focus"

/**
 * Top-level lateinit: reading either property before it is assigned throws
 * UninitializedPropertyAccessException, and both are shared by every caller in the process.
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

    // This function never clears the flag, so the alert is composed on every recomposition while
    // it stays true.
    if (viewModel.permissionEnabled) {
        ShowLocationServiceAlert(viewModel)
    }

    // A tapped warehouse pin opens the warehouse details once and resets the flag.
    LaunchedEffect(key1 = viewModel.warehousePinClicked){
        // The effect restarts whenever the flag changes, including when it is cleared below and on
        // first composition, so this check keeps those runs from navigating.
        if (viewModel.warehousePinClicked){
            navController.navigate(GoToWarehouseDetailsDestination.getNavigateRoute("warehouse"))
            viewModel.mapViewVisibilityState = true
            // Clearing the flag changes the effect key and restarts the effect. The check above
            // makes that second run do nothing, so each tap navigates exactly once.
            viewModel.warehousePinClicked = false
        }
    }

    // This is recomputed on each recomposition from the state of both view models, so the first
    // screen shown depends on that state when the graph is built.
    val startDestination = getStartDestination(viewModel, warehouseToolsViewModel)

    // Every destination gets the same view model instances passed into this function. State set on
    // one screen is therefore seen by the others instead of being scoped to a single back stack
    // entry.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {

        // No transitions are given here, so this route uses the NavHost default animations, unlike
        // the routes that set EnterTransition.None and ExitTransition.None.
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
            // Only this screen receives onLastTabSelectThen.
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
            WarehouseScreen(
                navController = navController,
                viewModel = viewModel,
                locationUtil = locationUtil,
                timeUtil = timeUtil,
                permissionsState = permissionsState,
                state = state,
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
            WarehouseMapScreen(
                navController = navController,
                viewModel = viewModel,
                locationUtil = locationUtil,
                timeUtil = timeUtil,
                permissionsState = permissionsState,
                state = state,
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
            // Only this screen receives the dialer callback and the search result launcher, so
            // dialing and search started from here return through the caller's launcher.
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

        // Typed arguments let the screen read itemIndex as an Int. A value in that route segment
        // that is not a whole number fails to parse as IntType.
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
            InventoryItemDetailScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                warehouseIOHUtil = warehouseIOHUtil,
                inventoryViewModel = inventoryViewModel,
                navController = navController
            )
        }

        composable(
            route = SavingsInventoryItemDetailDestination.route,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
        ) {
            SavingsInventoryItemDetailScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                warehouseIOHUtil = warehouseIOHUtil,
                savingsViewModel = savingsViewModel,
                navController = navController
            )
        }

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
            // Unlike the inventory image screen, this one also receives warehouseToolsViewModel.
            SavingsItemDetailImageScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                savingsViewModel = savingsViewModel,
                warehouseToolsViewModel = warehouseToolsViewModel,
                navController = navController
            )
        }

        // Like the barcode scanner, this route keeps the NavHost default transitions.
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

        // Only this screen receives handleBackPress, so its back handling goes through the caller
        // instead of just popping navController.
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
            CakeOrderConfirmationScreen(
                warehouseServiceViewModel = warehouseServiceViewModel,
                navController = navController,
                cakeOrderViewModel = cakeOrderViewModel
            )
        }


    }
}
