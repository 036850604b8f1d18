package com.eldalix.app.onboarding.presentation.component

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel

/**
 * The warehouse step of onboarding: the warehouse list around the view model's current location
 * (WarehouseComponent), with its page recorded for analytics.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
internal fun ShowWarehouseComponent(
    navController: NavHostController,
    onboardingViewModel: NewOnboardingViewModel,
    timeUtil: WarehouseTimeUtil,
    locationUtil: LocationUtil,
    onboardingNavigationEventListener: OnboardingNavigationEventListener,
    analyticsDataHelper: AnalyticsDataHelper,
) {
    val currentLocation by onboardingViewModel.currentLocation.collectAsState()

    LaunchedEffect(Unit) {
        analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_ONBOARDING_LOCATION_WAREHOUSE_LISTING)
        onboardingViewModel.reportWarehousePageLoad()
    }

    WarehouseComponent(
        navController = navController,
        latitude = currentLocation.latitude,
        longitude = currentLocation.longitude,
        onboardingViewModel = onboardingViewModel,
        timeUtil = timeUtil,
        locationUtil = locationUtil,
        onboardingNavigationEventListener = onboardingNavigationEventListener,
    )
}
