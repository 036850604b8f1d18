package com.eldalix.app.onboarding.presentation.component

import android.Manifest
import android.location.LocationManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceBackgroundLocationPermissionContentModel
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.destination.WarehouseDestination
import com.eldalix.app.onboarding.presentation.destination.WarehouseManualSearchDestination
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.onboarding.util.OnboardingUtility

/**
 * The location step of onboarding. Continue asks for coarse location (and fine location when
 * isFineLocationEnabled); the answer is stored through onLocationPermissionGiven. With fine
 * location granted, the background location dialog (its texts from the geofence content model)
 * asks for background location as well. Then the warehouse list opens when the permission is
 * granted and location services are on, otherwise the manual warehouse search.
 */
@Composable
internal fun LocationPermissionComponent(
    navController: NavHostController,
    onboardingViewModel: NewOnboardingViewModel,
    geofenceBackgroundLocationPermissionContentModel: GeofenceBackgroundLocationPermissionContentModel,
    isFineLocationEnabled: Boolean,
    locationManager: LocationManager,
    analyticsDataHelper: AnalyticsDataHelper,
) {
    var showBackgroundLocationDialog by remember { mutableStateOf(false) }

    val goToWarehouses: () -> Unit = {
        val locationServiceEnabled = OnboardingUtility.isLocationEnabled(locationManager)
        onboardingViewModel.locationServiceEnabled = locationServiceEnabled
        navController.navigate(
            if (onboardingViewModel.permissionEnabled && locationServiceEnabled) {
                WarehouseDestination.route
            } else {
                WarehouseManualSearchDestination.route
            }
        )
    }
    val backgroundLocationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        goToWarehouses()
    }
    val locationLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val isGranted = result.values.any { it }
        onboardingViewModel.onLocationPermissionGiven(isGranted)
        if (isGranted && isFineLocationEnabled &&
            result[Manifest.permission.ACCESS_FINE_LOCATION] == true &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ) {
            showBackgroundLocationDialog = true
        } else {
            goToWarehouses()
        }
    }

    LaunchedEffect(Unit) {
        analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_ONBOARDING_LOCATION)
        onboardingViewModel.reportLocationPermissionPageLoad()
    }

    OnboardingPermissionPage(
        title = stringResource(R.string.locationpermissiontitle),
        message = stringResource(R.string.locationpermissionmsg),
        continueLabel = stringResource(R.string.locationpermissioncontinuebtn),
        notNowLabel = stringResource(R.string.locationpermissioncancelbtn),
        onContinue = {
            onboardingViewModel.reportLocationPermissionContinueButtonClickEvent()
            locationLauncher.launch(
                if (isFineLocationEnabled) {
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            )
        },
        onNotNow = {
            onboardingViewModel.onLocationPermissionGiven(false)
            goToWarehouses()
        },
    )

    if (showBackgroundLocationDialog) {
        AlertDialog(
            onDismissRequest = {
                showBackgroundLocationDialog = false
                goToWarehouses()
            },
            title = { Text(geofenceBackgroundLocationPermissionContentModel.dialogTitle) },
            text = { Text(geofenceBackgroundLocationPermissionContentModel.dialogMessage) },
            confirmButton = {
                TextButton(
                    onClick = {
                        showBackgroundLocationDialog = false
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        }
                    },
                ) {
                    Text(geofenceBackgroundLocationPermissionContentModel.continueButtonLabel)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showBackgroundLocationDialog = false
                        goToWarehouses()
                    },
                ) {
                    Text(geofenceBackgroundLocationPermissionContentModel.cancelButtonLabel)
                }
            },
        )
    }
}
