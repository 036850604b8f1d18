package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.ui.nointernet.NoConnectionScreen
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.Gray300
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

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
        // Guards against requesting location updates twice while this effect stays active.
        // onDispose resets it to false.
        val locationUpdateRequested = rememberSaveable { mutableStateOf(false) }
        // Stays at (0.0, 0.0) until the first location result arrives. Pin requests made before
        // then use that point.
        val currentLocation = remember { mutableStateOf(LatLng(0.0, 0.0)) }
        val locationProvider: FusedLocationProviderClient = getLocationProvider()
        // Re-runs whenever the provider, the permission flag or connectivity changes. onDispose
        // clears the request flag first, so the next run asks for location updates again.
        DisposableEffect(locationProvider, viewModel.permissionEnabled, viewModel.isInternetAvailable.value) {
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.let {
                        // Each location in the batch overwrites the previous one, so only the last
                        // one is kept.
                        for (location in it.locations) {
                            setCurrentLocation(currentLocation, LatLng(location.latitude, location.longitude))
                        }
                    }
                }
            }
            // Assigning the location callback
            setLocationCallback(locationCallback)
            // Location updates are only requested while permission is enabled. The
            // MissingPermission lint suppression depends on this check.
            if (viewModel.permissionEnabled) {
                if (!isLocationUpdateRequested(locationUpdateRequested)) {
                    getLocationUpdates()
                    setLocationUpdateRequested(locationUpdateRequested, true)
                }
            }
            onDispose {
                setLocationUpdateRequested(locationUpdateRequested, false)
            }
        }

        WareHouseSearchView(
            locationViewModel = viewModel,
            locationPermissionsState = permissionsState,
            modalSheetState = modalBottomSheetState,
            navigationEventListener = warehouseNavigationEventListener,
            blurMutable = blurMutable,
        )

        // Checked in order: map view first, then the permission screen, then the no-results view,
        // then suggestions or results.
        if (viewModel.mapViewVisibilityState) {
            if (viewModel.isInternetAvailable.value) {
                // Created inside this branch, so it resets to false whenever the map view or
                // connectivity branch leaves composition.
                val isAppBackground = remember { mutableStateOf(false) } //app in the foreground
                val lifecycleOwner = LocalLifecycleOwner.current
                // Keyed on Unit, so the observer is registered once each time this branch enters
                // composition. It is removed on dispose so it does not outlive the branch.
                DisposableEffect(Unit) {
                    // Tracks whether the app went to the background and refreshes the pins on return
                    val appLifecycleObserver = object : DefaultLifecycleObserver {
                        override fun onStop(owner: LifecycleOwner) {
                            isAppBackground.value = true
                        }

                        override fun onStart(owner: LifecycleOwner) {
                            // Adding an observer to an already started lifecycle delivers onStart
                            // right away. This flag limits the reload to a real return from
                            // onStop.
                            if (isAppBackground.value) {
                                isAppBackground.value = false
                                // Reloads the pins around the last known location, which may still
                                // be the initial (0.0, 0.0).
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
                    viewModel.getLocatorPins(currentLocation.value, true)
                }
            } else {
                NoConnectionScreen(viewModel.isNewFontEnabled())
            }
        } else {
            // Only reached when the map view is hidden.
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
                    // Suggestions need connectivity. The results view is shown whatever the
                    // connection state.
                    if (!viewModel.searchResultVisibilityState) {
                        if (viewModel.isInternetAvailable.value) {
                            // Choosing a suggestion stores the formatted address as the search
                            // text. It then loads results for its coordinates with the active
                            // filters and switches to the results view. Finally it hides the
                            // keyboard, clears focus and reports the address.
                            SearchSuggestionComponent(
                                viewModel,
                                onGetAddressClick = { address ->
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
                            NoConnectionScreen(viewModel.isNewFontEnabled())
                        }
                    } else {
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

internal fun setCurrentLocation(currentLocation: MutableState<LatLng>, latLng: LatLng) {
    currentLocation.value = latLng
}

private fun isLocationUpdateRequested(locationUpdateRequested: MutableState<Boolean>): Boolean {
    return locationUpdateRequested.value
}

/**
 * Shared by the effect and its onDispose to keep the duplicate-request guard in sync.
 */
internal fun setLocationUpdateRequested(
    locationUpdateRequested: MutableState<Boolean>,
    value: Boolean
) {
    locationUpdateRequested.value = value
}
