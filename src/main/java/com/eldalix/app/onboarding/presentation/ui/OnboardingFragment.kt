/*
 * Shows the onboarding landing screen as Compose content inside a Fragment. Callers build it with
 * newInstance, which stores region, province and two status flags as arguments. onCreate copies
 * those arguments into the onboarding view model before any view exists. onCreateView then renders
 * OnboardingLandingComponent with geofence permission content from a second view model, the
 * injected helpers and the host activity, which handles navigation events and has its bottom
 * navigation hidden.
 */
package com.eldalix.app.onboarding.presentation.ui

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.geofence.presentation.onboarding.ui.GeofenceOnboardingViewModel
import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.onboarding.presentation.component.OnboardingLandingComponent
import com.eldalix.app.pallet.DesignToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class OnboardingFragment : Hilt_OnboardingFragment() {

    companion object {
        /**
         * The bundle keys here must match the keys read in onCreate, or the view model gets the
         * defaults instead.
         */
        @JvmStatic
        fun newInstance(
            selectedRegion: String,
            selectedProvince: String,
            notificationPermissionStatus: Boolean,
            oldOnboardingStatus: Boolean
        ) = OnboardingFragment().apply {
            arguments = bundleOf(
                "region" to selectedRegion,
                "province" to selectedProvince,
                "notification_permission_status" to notificationPermissionStatus,
                "old_onboarding_status" to oldOnboardingStatus
            )
        }
    }

    /**
     * Both view models are scoped to this fragment, so they survive configuration changes but not
     * removal of the fragment.
     */
    private val onboardingViewModel by viewModels<NewOnboardingViewModel>()
    private val geofenceOnboardingViewModel by viewModels<GeofenceOnboardingViewModel>()

    @Inject

    lateinit var router: Router

    @Inject
    lateinit var warehouseTimeUtil: WarehouseTimeUtil

    @Inject
    lateinit var locationUtil: LocationUtil

    /**
     * Set in onCreate from the host activity rather than injected, so it is only usable after
     * onCreate has run.
     */
    private lateinit var onboardingNavigationEventListener: OnboardingNavigationEventListener

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var analyticsDataHelper: AnalyticsDataHelper

    @SuppressLint("VisibleForTests")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement OnboardingNavigationEventListener; any other host makes
        // this cast throw ClassCastException.
        onboardingNavigationEventListener = (activity as OnboardingNavigationEventListener)
        // With no arguments none of these setters run, and the view model keeps its own initial
        // values; a missing key falls back to an empty string or false.
        arguments?.let {
            onboardingViewModel.setRegion(it.getString("region", ""))
            onboardingViewModel.setProvince(it.getString("province", ""))
            onboardingViewModel.setNotificationPermissionPromptStatus(it.getBoolean("notification_permission_status", false))
            onboardingViewModel.isOldOnboardingComplete = it.getBoolean("old_onboarding_status", false)
        }
    }

    /**
     * Callers must be on Android 13 or later to call this method.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment itself is destroyed, so a recreated view starts a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )

            setContent {

                // collectAsState recomposes this content each time the flow emits a new permission
                // content model.
                val state =
                    geofenceOnboardingViewModel.geofenceBackgroundLocationPermissionContentModel.collectAsState()
                // Read once per composition rather than observed, so a change shows up only when
                // something else triggers recomposition.
                val isWarehouseGeofencingOnboardingEnabled =
                    geofenceOnboardingViewModel.isWarehouseGeofencingOnboardingEnabled()

                // Called on every recomposition, which keeps the bottom navigation hidden while
                // this screen is shown.
                onboardingNavigationEventListener.setBottomNavigationVisibility(false)

                OnboardingLandingComponent(
                    onboardingViewModel = onboardingViewModel,
                    geofenceBackgroundLocationPermissionContentModel = state.value,
                    isFineLocationEnabled = isWarehouseGeofencingOnboardingEnabled,
                    timeUtil = warehouseTimeUtil,
                    locationUtil = locationUtil,
                    onboardingNavigationEventListener = onboardingNavigationEventListener,
                    designToken = designToken,
                    locationManager = locationManager,
                    analyticsDataHelper = analyticsDataHelper
                )
            }
        }
    }

}
