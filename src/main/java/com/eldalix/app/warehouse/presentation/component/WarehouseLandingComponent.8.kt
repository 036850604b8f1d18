package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SearchNearbyDestination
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
import com.eldalix.app.warehouse.util.WarehouseConstant
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

private const val LOCATION_REQUEST_CHOICE_PRIORITY = Priority.PRIORITY_BALANCED_POWER_ACCURACY
/**
 * 60 × 60 × 1000 = 3,600,000 ms, so location updates are requested at most about once an hour, at
 * balanced power accuracy.
 */
private const val LOCATION_REQUEST_INTERVAL_MS = 60 * 60 * 1000L
lateinit var locationProvider: FusedLocationProviderClient
lateinit var locationCallback: LocationCallback

@Composable
fun WarehouseMapComponent(viewModel: WarehouseMapViewModel, navHeaderViewModel: NavHeaderViewModel) {
    val wareHouses = viewModel.state.wareHouses
    val zoomLocationLatLngState = viewModel.zoomLocationLatLngState
    val zoomLocationLatLngBoundState = viewModel.zoomLocationLatLngBoundState
    val favouriteWareHouseId = remember { mutableIntStateOf(viewModel.favouriteWareHouseId) }

    WareHouseMapView(
        wareHouses,
        zoomLocationLatLngState,
        zoomLocationLatLngBoundState,
        favouriteWareHouseId.intValue,
        { viewModel.reportWarehouseMapPinClick() },
        { viewModel.getWarehouseDetails(it) },
        {
            viewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_MAP_SCREEN)
        },
        { traceId: String -> viewModel.stopUiTrace(traceId) },
        navHeaderViewModel = navHeaderViewModel
    )
}

/**
 * Location permission is not checked here; callers must make sure it has been granted before
 * calling.
 */
@SuppressLint("MissingPermission")
fun getLocationUpdates() {
    // Both lateinit globals are assigned outside this function; until they are, the call does
    // nothing instead of throwing UninitializedPropertyAccessException.
    if (::locationCallback.isInitialized) {
        locationCallback.also { callback ->
            val locationRequest = LocationRequest.Builder(
                LOCATION_REQUEST_CHOICE_PRIORITY,
                LOCATION_REQUEST_INTERVAL_MS
            ).build()

            if (::locationProvider.isInitialized)
                // Updates go to the main looper, so the callback runs on the UI thread.
                locationProvider.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
        }
    }
}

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
    // Branch order sets priority: explore tab, then settings menu, then notifications, then the
    // IOH flag, with the map as the fallback. The `== true` check treats a null value as false.
    return if (warehouseToolsViewModel.isFromExploreTab().value == true) {
        InventorySavingsDestinantion.route
    } else if (viewModel.getIsFromSettingsMenu()) {
        GoToWarehouseDetailsDestination.route
    } else if (viewModel.getIsFromNotifications().first) {
        GoToSpecialEventDetailsDestination.route
    } else if (viewModel.isWarehouseIOHEnabled) {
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
    // Routes not listed here leave bottom navigation visibility unchanged.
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

        // Savings shows the bottom bar only when it was opened from the explore tab; a null flag
        // hides it.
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

fun getTitleByRoute(
    context: Context,
    route: String?,
    viewModel: WarehouseMapViewModel,
    savingsTitle: String?,
    cakeOrderScreenTitle: String
): String {
    // The title starts as the caller's savings title so the savings route can keep it; every other
    // branch overwrites it.
    var title: String? = savingsTitle
    when (route) {
        WarehouseToolsScreenDestination.route -> {
            title = context.getString(R.string.warehouse_tools_title_text)
        }

        WarehouseDestination.route -> {
            title = context.getString(R.string.Warehouse_Map)
        }

        GoToWarehouseDetailsDestination.route -> {
            // With no warehouse object loaded, the details title is empty.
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
            // An empty cake title falls back to the generic cake ordering string.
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
            // The default savings string is used only when no savings title was passed in.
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


@Composable
fun keyboardAsState(): State<KeyboardVisibility> {
    // Remembered so the same state survives recomposition; it reads Closed until the first layout
    // pass runs the listener.
    val keyboardState = remember { mutableStateOf(KeyboardVisibility.Closed) }
    val view = LocalView.current
    // Keyed on the view, so a new view gets its own listener, and onDispose removes the old one so
    // it is not left on the tree observer.
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // With a root height of 2400 px and a visible frame bottom of 1500 px, keypadHeight is
            // 900 px. That exceeds 15% of the root view (360 px), so the keyboard counts as
            // Opened.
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
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}
