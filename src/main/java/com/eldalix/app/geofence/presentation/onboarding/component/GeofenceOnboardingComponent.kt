package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.ComposeView
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingEventListener
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme

class GeofenceOnboardingComponent {
    companion object {

        /**
         * Needs API 33, so callers must check the SDK level first. It replaces whatever content
         * composeView already holds, and wrapping in CostcoTheme makes designToken apply to the
         * whole onboarding tree.
         */
        @RequiresApi(33)
        fun loadGeoFencingComponent(composeView: ComposeView, designToken: DesignToken, geofenceOnboardingViewModel: GeofenceOnboardingViewModel, geofenceViewModel: GeofenceViewModel, geofenceOnboardingEventListener: GeofenceOnboardingEventListener) {
            composeView.setContent {
                CostcoTheme(designToken) {
                    GeoFencingOnboardingComponent(geofenceOnboardingViewModel, geofenceViewModel, geofenceOnboardingEventListener)
                }
            }
        }
    }
}
