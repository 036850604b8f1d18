/*
 * Shows the warehouse-selection onboarding screen and makes one attempt to get the device
 * location, which is used to measure each warehouse's distance and order the list.
 * WarehouseComponent first fetches the list for the coordinates it is given. If location
 * permission is held, it starts fused location updates and also asks for the last known location.
 * Whichever of these gives a fix first clears isLocationRequired, stops the updates, stores the
 * fix in the view model and fetches the list again. warehouseListItems sets distances, then sorts
 * and filters the list, and returns the selected warehouse to the bottom view.
 */
package com.eldalix.app.onboarding.presentation.component

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.onboarding.util.permission.PermissionManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay

/**
 * Desired interval passed to LocationRequest.Builder; the minimum update interval is set
 * separately to 1000 ms in startLocationUpdate.
 */
private const val LOCATION_REQUEST_INTERVAL_MS = 5000L
/**
 * How long the permission effect waits before it stops updates that have not yet given a fix.
 */
private const val LOCATION_TIMEOUT_MS = 5000L

/**
 * Top-level references set by the SideEffect after each committed composition, so they hold the
 * latest client and callback; reading them before the first composition throws, because they are
 * lateinit.
 */
lateinit var locationProvider: FusedLocationProviderClient
lateinit var locationCallback: LocationCallback

/**
 * Needs API 33 or higher; location calls run only after the permission check below passes.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@SuppressLint("VisibleForTests", "MissingPermission")
@Composable
fun WarehouseComponent(
    navController: NavHostController,
    latitude: Double,
    longitude: Double,
    onboardingViewModel: NewOnboardingViewModel,
    timeUtil: WarehouseTimeUtil,
    locationUtil: LocationUtil,
    onboardingNavigationEventListener: OnboardingNavigationEventListener,
) {
    val keyboardState = keyboardAsState()
    // Recomputed from keyboardState on every composition further down, and used to hide the bottom
    // view.
    var isKeyBoardOpen by remember { mutableStateOf(false) }
    // Starts as a fresh WarehouseModel on each Column pass and is replaced by warehouseListItems'
    // selection only when results are shown.
    var warehouseModel: WarehouseModel
    val context = LocalContext.current
    // Nothing in this function writes to this state, so the latitude == 0.0 checks in both
    // location paths depend on the latitude parameter. A parameter of 0.0 lets a device fix be
    // used; a nonzero latitude makes every fix be ignored.
    val currentLocation = remember(latitude, longitude) { mutableStateOf(LatLng(latitude, longitude)) }
    // These start from the parameters and are overwritten by a device fix, so a fix changes the
    // coordinates used for sorting and the postal-code lookup; a change to the parameter resets
    // them.
    val paramLatitude = remember(latitude) { mutableStateOf(latitude) }
    val paramLongitude = remember(longitude) { mutableStateOf(longitude) }
    // One-shot guard: set true when updates start, then cleared by whichever of the callback,
    // last-location success or failure, timeout, search results or dispose fires first. Every path
    // checks it, so only the first one acts.
    val isLocationRequired = remember { mutableStateOf(false) }
    val locationProviderClient =
        remember { LocationServices.getFusedLocationProviderClient(context) }

    // Remembered per view model. It uses only the first location of a batch, and only while a fix
    // is still needed.
    val currentLocationCallback = remember(onboardingViewModel) {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (isLocationRequired.value && currentLocation.value.latitude == 0.0) {
                    locationResult.locations.firstOrNull()?.let { location ->
                        val currentLatLng = LatLng(location.latitude, location.longitude)
                        onboardingViewModel.updateCurrentLocation(currentLatLng)
                        paramLatitude.value = location.latitude
                        paramLongitude.value = location.longitude
                        isLocationRequired.value = false
                        // this is the same object that was registered, so removal matches the
                        // running request.
                        stopLocationUpdate(locationProviderClient, this)
                        onboardingViewModel.fetchWarehouseHouseList(currentLatLng)
                    }
                }
            }
        }
    }
    SideEffect {
        locationProvider = locationProviderClient
        locationCallback = currentLocationCallback
    }

    // Checks only coarse permission; the result is copied to the view model on every composition.
    val locationEnabled =
        PermissionManager.checkIfPermissionGranted(LocalContext.current, Manifest.permission.ACCESS_COARSE_LOCATION)

    onboardingViewModel.permissionEnabled = locationEnabled
    // Recomputed only when locationEnabled changes; it is true if either fine or coarse location
    // is granted.
    val locationPermissionGranted = remember(locationEnabled) {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    // Does nothing on start. On leaving the composition, or when a key changes, it clears the flag
    // and removes updates so the callback does not fire for a screen that is gone.
    DisposableEffect(
        key1 = locationProviderClient,
        key2 = currentLocationCallback
    ) {
        onDispose {
            // Stop pending location updates when this component leaves the composition
            isLocationRequired.value = false
            stopLocationUpdate(locationProviderClient, currentLocationCallback)
        }
    }
    val searchResult = onboardingViewModel.searchResultVisibilityState
    // When search results become visible while a fix is still pending, the fix is given up, so a
    // late location cannot start another fetch.
    LaunchedEffect(searchResult) {
        if (onboardingViewModel.searchResultVisibilityState && isLocationRequired.value) {
            isLocationRequired.value = false
            stopLocationUpdate(locationProviderClient, currentLocationCallback)
        }
    }
    // Runs once when this enters composition; if a device fix arrives later, the list is fetched a
    // second time.
    LaunchedEffect(Unit) {
        // Fetch warehouse list when the view is rendered for the first time
        onboardingViewModel.fetchWarehouseHouseList(LatLng(latitude, longitude))
    }
    // Relaunches when the permission result changes, which cancels any earlier run that is still
    // in its delay.
    LaunchedEffect(locationPermissionGranted) {
        if (locationPermissionGranted) {

            /*
             * Fetch the location once using location updates (with callback),
             * falling back to the last known location.
             */

            isLocationRequired.value = true
            // Updates start before the last-location request, so either one can deliver first;
            // both check isLocationRequired.
            startLocationUpdate(locationProviderClient, currentLocationCallback)

            val lastLocationTask =
                locationProviderClient.getLastLocation()

            // The flag check makes this do nothing if the callback already delivered a fix.
            lastLocationTask.addOnSuccessListener { location ->
                if (location != null && isLocationRequired.value && currentLocation.value.latitude == 0.0) {
                    isLocationRequired.value = false
                    stopLocationUpdate(locationProviderClient, currentLocationCallback)

                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    onboardingViewModel.updateCurrentLocation(currentLatLng)
                    paramLatitude.value = location.latitude
                    paramLongitude.value = location.longitude
                    onboardingViewModel.fetchWarehouseHouseList(currentLatLng)
                }
            }
            // Failure is only logged; updates are stopped so a failed lookup does not leave the
            // request running.
            lastLocationTask.addOnFailureListener { exception ->
                Log.w(
                    "WarehouseComponent",
                    "Failed to get last location: ${exception.message}"
                )
                // Stop location updates if last location also fails
                if (isLocationRequired.value) {
                    isLocationRequired.value = false
                    stopLocationUpdate(locationProviderClient, currentLocationCallback)
                }
            }
            // Set a timeout to stop location updates if they take too long
            delay(LOCATION_TIMEOUT_MS.toLong())
            // Reached after 5000 ms unless the coroutine was cancelled. In that case onDispose or
            // the next launch handles cleanup.
            if (isLocationRequired.value) {
                isLocationRequired.value = false
                stopLocationUpdate(locationProviderClient, currentLocationCallback)
            }
        }
    }
    BackHandler {
        onboardingNavigationEventListener.onWarehouseBackPress()
    }

    isKeyBoardOpen =
        keyboardState.value == KeyboardVisibility.Opened

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reset on each pass, so the bottom view never receives a selection from an earlier
        // composition.
        warehouseModel = WarehouseModel()
        WarehouseTopBarView(onboardingViewModel)
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            WarehouseSearchView(
                onboardingViewModel,
                false,
                isKeyBoardOpen,
                onboardingViewModel.searchTextState
            )
            // Offline, the list is marked not loaded, and the screen shows the no-search view only
            // if suggestions were already not found.
            if (onboardingViewModel.isInternetAvailable.value.not()) {
                onboardingViewModel.isWarehouseListLoaded = false
                if (!onboardingViewModel.searchSuggestionsNotFound) {
                    NoInternetScreen()
                } else {
                    NoSearchViewComponent(onboardingViewModel)
                }
            } else {
                // Online, the order of checks is: no suggestions, then suggestions while results
                // are hidden, then the warehouse list.
                if (onboardingViewModel.searchSuggestionsNotFound) {
                    NoSearchViewComponent(onboardingViewModel)
                } else if (!onboardingViewModel.searchResultVisibilityState) {
                    SearchSuggestionComponent(onboardingViewModel = onboardingViewModel)
                } else {
                    warehouseModel = warehouseListItems(
                        paramLatitude.value,
                        paramLongitude.value,
                        onboardingViewModel,
                        timeUtil,
                        locationUtil,
                        onboardingViewModel.isWarehouseGasStationEnabled()
                    )
                }
            }
        }
        // The bottom view is hidden while the keyboard is open. It receives either the list
        // selection or the fresh default model.
        if (!isKeyBoardOpen) {
            WarehouseBottomView(
                navController,
                warehouseModel,
                onboardingViewModel,
                onboardingNavigationEventListener
            )
        }
    }
}


/**
 * Composes the warehouse list, or a spinner, for the given coordinates and returns the currently
 * selected warehouse, or a default WarehouseModel if there is no list.
 */
@Composable
fun warehouseListItems(
    latitude: Double,
    longitude: Double,
    onboardingViewModel: NewOnboardingViewModel,
    timeUtil: WarehouseTimeUtil,
    locationUtil: LocationUtil,
    isGasComingSoon: Boolean,
): WarehouseModel {
    var warehouseModel = WarehouseModel()
    val warehouseList = onboardingViewModel.getFetchWarehouseList().collectAsState()
    val currentLocation = onboardingViewModel.currentLocation.collectAsState()
    // Coordinates an empty response was refetched for. Kept outside the loading branch, so the
    // spinner shown during that fetch does not lead to another fetch for the same coordinates.
    val emptyRefetchedFor = remember { mutableStateOf<LatLng?>(null) }
    // Uses the view model's location when both coordinates are nonzero, otherwise the parameters,
    // otherwise null. Example: view model (0.0, 0.0) and parameters (40.7, -74.0) give
    // LatLng(40.7, -74.0).
    val locationForSorting: LatLng? = when {
        currentLocation.value.latitude != 0.0 && currentLocation.value.longitude != 0.0 -> {
            currentLocation.value
        }
        latitude != 0.0 && longitude != 0.0 -> LatLng(latitude, longitude)
        else -> null
    }
    
    // Distances are written into the list items themselves on every composition. A failed
    // calculation stores Double.MAX_VALUE, which sorts that warehouse last. With no location,
    // existing distances are left as they are.
    locationForSorting?.let { currentLocation ->
        warehouseList.value.forEach { warehouse ->
            try {
                val distance = locationUtil.distanceBetween(
                    currentLocation,
                    warehouse.position
                )
                warehouse.distance = distance.toDouble()
            } catch (e: Exception) {
                warehouse.distance = Double.MAX_VALUE
            }
        }
    }
    // The key is the flow object, not its value, so this repeats the calculation only when that
    // object changes.
    LaunchedEffect(onboardingViewModel.currentLocation) {
        if (currentLocation.value.latitude != 0.0 && currentLocation.value.longitude != 0.0) {
            warehouseList.value.forEach { warehouse ->
                try {
                    val distance = locationUtil.distanceBetween(
                        currentLocation.value,
                        warehouse.position
                    )
                    warehouse.distance = distance.toDouble()
                } catch (e: Exception) {
                    warehouse.distance = Double.MAX_VALUE
                }
            }
        }
    }
    // Looks up the postal code whenever the coordinates change, skipping a zero latitude or
    // longitude.
    LaunchedEffect(latitude, longitude) {
        if (latitude != 0.0 && longitude != 0.0) {
            onboardingViewModel.fetchPostalCodeFromLatLng(latitude, longitude)
        }
    }
    // sortedWith is stable, so warehouses at equal distances keep the order that getSortedList
    // gave them.
    var warehouseListDisplay =
        timeUtil.getSortedList(warehouseList.value, 0).sortedWith { o1, o2 ->
            compareValues(
                o1.distance,
                o2.distance
            )
        }

    // When the flag is set, warehouses with regionCode "BD" or "CB" are removed before display.
    if (onboardingViewModel.isDisableWarehouseBD()) {
        warehouseListDisplay = warehouseListDisplay.filter {
            (it.regionCode != "BD" && it.regionCode != "CB")
        }
    }

    // While loading, only the spinner shows; emptyRefetchedFor keeps its value through this
    // branch.
    if (onboardingViewModel.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        if (!warehouseListDisplay.isNullOrEmpty()) {
            onboardingViewModel.searchSuggestionsNotFound = false
            onboardingViewModel.isWarehouseListLoaded = true
            // Remembered from the first item of the first non-empty list, so later re-sorting does
            // not move the selection; the setter is passed to every row.
            val (selectedOption, onOptionSelected) = remember {
                mutableStateOf(
                    warehouseListDisplay[0]
                )
            }
            warehouseModel = selectedOption
            // Forces left-to-right layout for the list whatever the locale direction.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                LazyColumn(
                    modifier =
                    Modifier.fillMaxWidth()
                ) {
                    itemsIndexed(warehouseListDisplay) { index, warehouseModel ->
                        WarehouseListItemView(
                            index,
                            onboardingViewModel,
                            warehouseModel,
                            selectedOption,
                            onOptionSelected,
                            timeUtil,
                            locationUtil,
                            onboardingViewModel.hideHomeShowrooms(),
                            onboardingViewModel.getHiddenShowroomDisclaimerMessage(),
                            isGasComingSoon,
                            onboardingViewModel.getGasStationComingSoonString(),
                            onboardingViewModel.getGasStationOpenInADayString(),
                            onboardingViewModel.getGasStationOpenInDaysString()
                        )
                    }
                }
            }
        } else {
            // If the response was not flagged empty, mark suggestions not found so the parent
            // shows the no-search view on the next composition. Otherwise, refetch when permission
            // is "GRANTED", or when there is no status and the app was updated.
            if (!onboardingViewModel.isWarehouseResponseEmpty) {
                onboardingViewModel.searchSuggestionsNotFound = true
            } else if (onboardingViewModel.getLocationPermissionStatus() == "GRANTED"
                ||
                (onboardingViewModel.getLocationPermissionStatus().isNullOrEmpty()
                        && onboardingViewModel.isAppUpdated())
            ) {
                // Example: (12.5, 77.6) returns empty, so the list is fetched and the spinner
                // shows. If the list is still empty, the effect starts again but finds the same
                // stored LatLng and does not fetch.
                LaunchedEffect(latitude, longitude) {
                    val latLng = LatLng(latitude, longitude)
                    if (emptyRefetchedFor.value != latLng) {
                        emptyRefetchedFor.value = latLng
                        onboardingViewModel.fetchWarehouseHouseList(latLng)
                    }
                }
            }
        }
    }
    return warehouseModel
}

/**
 * Requests repeated location fixes for the callback.
 */
@SuppressLint("MissingPermission")
fun startLocationUpdate(
    locationProvider: FusedLocationProviderClient,
    locationCallback: LocationCallback,
) {
    try {
        // High accuracy provides best user experience but drains battery faster
        // Battery-optimized priority is used for Android 15+ devices
        val priority = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Priority.PRIORITY_BALANCED_POWER_ACCURACY
        } else {
            Priority.PRIORITY_HIGH_ACCURACY
        }

        // Asks for a fix every 5000 ms, but allows updates as often as every 1000 ms when they are
        // available.
        val locationRequest = LocationRequest.Builder(priority, LOCATION_REQUEST_INTERVAL_MS)
            .setMinUpdateIntervalMillis(1000L)  // Prevent location spam
            .build()

        // Delivering on the main looper runs the callback on the main thread, where it writes
        // Compose state.
        locationProvider.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    } catch (e: SecurityException) {
        Log.e("WarehouseComponent", "Security exception requesting location updates", e)
    } catch (e: Exception) {
        Log.e("WarehouseComponent", "Failed to start location updates", e)
    }
}

/**
 * Removes the callback's location request. Any exception is logged and not rethrown, so callers on
 * every stop path can call it without a guard.
 */
@SuppressLint("MissingPermission")
fun stopLocationUpdate(
    locationProvider: FusedLocationProviderClient,
    locationCallback: LocationCallback,
) {
    try {
        locationProvider.removeLocationUpdates(locationCallback)
    } catch (e: Exception) {
        Log.w("WarehouseComponent", "Failed to remove location updates for provider", e)
    }
}
