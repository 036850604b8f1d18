/*
 * Hosts the onboarding flow as an animated navigation graph of four screens: location permission,
 * warehouse display, manual warehouse search and notification permission. On every composition the
 * composable checks the location permissions, stores the result on the view model, and picks the
 * first screen from that result, the device location setting and values read from the view model.
 * All four screens share the view model. All but the notification screen also get the nav
 * controller to move on. getStartDestination can write the permission status back to the view
 * model, and getHomeWarehouse builds the region key used to look up a saved warehouse.
 */
package com.eldalix.app.onboarding.presentation.component

import androidx.compose.animation.ExperimentalAnimationApi
import android.Manifest
import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceBackgroundLocationPermissionContentModel
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.onboarding.presentation.destination.LocationPermissionDestination
import com.eldalix.app.onboarding.presentation.destination.NotificationPermissionDestination
import com.eldalix.app.onboarding.presentation.destination.WarehouseDestination
import com.eldalix.app.onboarding.presentation.destination.WarehouseManualSearchDestination
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.onboarding.util.OnboardingUtility
import com.eldalix.app.onboarding.util.permission.PermissionManager
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme

/**
 * Milliseconds for each slide. It is also the delay before the notification screen slides in, so
 * that screen starts moving only after a warehouse screen's 500 ms exit has finished.
 */
private const val SLIDE_TRANSITION_DURATION = 500

@SuppressLint("VisibleForTests")
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun OnboardingLandingComponent(
    onboardingViewModel: NewOnboardingViewModel,
    geofenceBackgroundLocationPermissionContentModel: GeofenceBackgroundLocationPermissionContentModel,
    isFineLocationEnabled: Boolean,
    timeUtil: WarehouseTimeUtil,
    locationUtil: LocationUtil,
    onboardingNavigationEventListener: OnboardingNavigationEventListener,
    locationManager: LocationManager,
    designToken: DesignToken,
    analyticsDataHelper: AnalyticsDataHelper
) {
    val onboardingNavController = rememberNavController()
    val context = LocalContext.current
    // Fine location is checked together with coarse only when the fine flag is on; otherwise
    // coarse alone decides the result.
    val permissions =
        if (isFineLocationEnabled) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    // This is recomputed on each recomposition, so a permission changed outside the app gives a
    // new value the next time this runs.
    val isLocationPermissionGranted =
        PermissionManager.checkIfPermissionGranted(
            context = context,
            permissions = permissions,
        )
    // Set before the start destination is chosen; getStartDestination may set it to true again in
    // its first branch.
    onboardingViewModel.permissionEnabled = isLocationPermissionGranted
    CostcoTheme(designToken) {

        val startDestination =
            getStartDestination(
                onboardingViewModel,
                OnboardingUtility.isLocationEnabled(locationManager),
                isLocationPermissionGranted,
            )

        AnimatedNavHost(
            modifier = Modifier
                .background(color = Color.White)
                .testTag("OnBoardingComponent"),
            navController = onboardingNavController,
            startDestination = startDestination,
        ) {
            // On exit the screen slides down by a 2000 px offset over 500 ms.
            composable(
                route = WarehouseManualSearchDestination.route,
                exitTransition = {
                    slideOutVertically(tween(SLIDE_TRANSITION_DURATION)) { 2000 }
                },
            ) {
                // The search-result flag is set to true every time this destination composes.
                onboardingViewModel.searchResultVisibilityState = true
                WarehouseManualSearchView(
                    navController = onboardingNavController,
                    onboardingViewModel = onboardingViewModel,
                    timeUtil = timeUtil,
                    locationUtil = locationUtil,
                    onboardingNavigationEventListener = onboardingNavigationEventListener,
                    analyticsDataHelper = analyticsDataHelper,
                )
            }

            composable(route = LocationPermissionDestination.route) {
                LocationPermissionComponent(
                    navController = onboardingNavController,
                    onboardingViewModel = onboardingViewModel,
                    geofenceBackgroundLocationPermissionContentModel = geofenceBackgroundLocationPermissionContentModel,
                    isFineLocationEnabled = isFineLocationEnabled,
                    locationManager = locationManager,
                    analyticsDataHelper = analyticsDataHelper,
                )
            }

            composable(
                route = WarehouseDestination.route,
                enterTransition = {
                    when (initialState.destination.route) {
                        // Only an arrival from the location permission screen slides up from 1000
                        // px below; any other origin returns null, which leaves the host's default
                        // transition in place.
                        LocationPermissionDestination.route ->
                            slideInVertically(tween(SLIDE_TRANSITION_DURATION)) { 1000 }

                        else -> null
                    }
                },
                exitTransition = {
                    slideOutVertically(tween(SLIDE_TRANSITION_DURATION)) { 2000 }
                },
            ) {
                onboardingViewModel.searchResultVisibilityState = true
                ShowWarehouseComponent(
                    navController = onboardingNavController,
                    onboardingViewModel = onboardingViewModel,
                    timeUtil = timeUtil,
                    locationUtil = locationUtil,
                    onboardingNavigationEventListener = onboardingNavigationEventListener,
                    analyticsDataHelper = analyticsDataHelper,
                )
            }

            composable(
                route = NotificationPermissionDestination.route,
                enterTransition = {
                    when (initialState.destination.route) {
                        // From either warehouse screen, the notification screen slides in from
                        // 2000 px to the left after a 500 ms delay. For example, leaving the
                        // warehouse screen takes 500 ms, and then this entry runs from 500 ms to
                        // 1000 ms.
                        WarehouseDestination.route,
                        WarehouseManualSearchDestination.route,
                        ->
                            slideInHorizontally(
                                tween(
                                    SLIDE_TRANSITION_DURATION,
                                    SLIDE_TRANSITION_DURATION,
                                ),
                            ) { -2000 }

                        else -> null
                    }
                },
            ) {
                NotificationPermissionComponent(
                    onboardingViewModel = onboardingViewModel,
                    onboardingNavigationEventListener = onboardingNavigationEventListener,
                    analyticsDataHelper = analyticsDataHelper,
                )
            }
        }
    }
}

/**
 * Builds the lookup key from the region. "US" is used as is, Canada adds the province (for example
 * "CA" plus "ON" gives "CAON"), and any other region uses its region string alone;
 * getStartDestination reads -1 as no home warehouse.
 */
@SuppressLint("VisibleForTests")
fun getHomeWarehouse(onboardingViewModel: NewOnboardingViewModel): Int =
    when (onboardingViewModel.getRegion()) {
        "US" -> onboardingViewModel.getHomeWarehouse(regionProvincekey = "US")
        "CA" ->
            onboardingViewModel.getHomeWarehouse(
                regionProvincekey = onboardingViewModel.getRegion() + onboardingViewModel.getProvince(),
            )

        else -> onboardingViewModel.getHomeWarehouse(regionProvincekey = onboardingViewModel.getRegion())
    }

/**
 * Branches are tested in order, so the first match wins, and the first branch also writes to the
 * view model.
 */
private fun getStartDestination(
    onboardingViewModel: NewOnboardingViewModel,
    isLocationEnabled: Boolean,
    isLocationPermissionGranted: Boolean,
) =
    if (isLocationPermissionGranted && onboardingViewModel.isAppUpdated() && isLocationEnabled) {
        // These writes record the grant so later checks of the stored status see "GRANTED".
        onboardingViewModel.permissionEnabled = true
        onboardingViewModel.setLocationPermissionStatus("GRANTED")
        WarehouseDestination.route
    } else if (!onboardingViewModel.isLocationPermissionSet() &&
        onboardingViewModel.getLocationPermissionStatus().isNullOrEmpty()
    ) {
        // Reached only when the permission was never set and no status string is stored, i.e. the
        // user has not been asked yet.
        LocationPermissionDestination.route
    } else if (onboardingViewModel.getLocationPermissionStatus() != "DENIED" && isLocationEnabled) {
        // Here the stored status is not "DENIED" and location services are on. Only a stored
        // "GRANTED" can skip the permission screen; any other non-empty status goes back to it.
        if (onboardingViewModel.getLocationPermissionStatus() == "GRANTED") {
            // With permission granted but no saved warehouse (-1), the user goes back to the
            // permission screen instead of the notification step.
            if (getHomeWarehouse(onboardingViewModel) == -1) {
                LocationPermissionDestination.route
            } else {
                NotificationPermissionDestination.route
            }
        } else {
            LocationPermissionDestination.route
        }
    } else {
        // Reached when the status is "DENIED" or location services are off. Without a saved
        // warehouse, the user must pick one by manual search; with one, the flow goes straight to
        // notifications.
        if (getHomeWarehouse(onboardingViewModel) == -1) {
            WarehouseManualSearchDestination.route
        } else {
            NotificationPermissionDestination.route
        }
    }
