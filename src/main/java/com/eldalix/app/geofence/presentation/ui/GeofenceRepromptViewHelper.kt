/*
 * Shows a geofence reprompt popup inside a caller-supplied ComposeView and reports the user's
 * choice through callbacks the caller passes in. showGeofenceFeaturePopup sets the visible flag
 * and renders a themed navigation host whose one route shows the preference settings component.
 * Both view models are scoped to the given owner. When that component reports its call-to-action,
 * the callbacks run, navigateBack clears and hides the view, and background accessibility is
 * re-enabled on a later pass of the view's queue.
 */
package com.eldalix.app.geofence.presentation.ui

import android.os.Build
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration
import com.eldalix.app.geofence.presentation.component.PreferenceSettingsScreenComponent
import com.eldalix.app.geofence.presentation.onboarding.destination.GeofenceCongratulationsScreenDestination
import com.eldalix.app.geofence.presentation.onboarding.destination.GeofencePermissionsListDestination
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The owner, view and callbacks are supplied per caller through the assisted factory; the design
 * token and configuration come from the dependency graph.
 */
class GeofenceRepromptViewHelper @AssistedInject constructor(
    @Assisted("owner") private val viewModelOwner: ViewModelStoreOwner,
    @Assisted("composeView") private val composeView: ComposeView,
    @Assisted("areYouAllSet") private val areYouAllSet: (isGeofenceFeatureOn: Boolean) -> Unit,
    @Assisted("notNowClick") private val notNowClick: () -> Unit,
    @Assisted("onRepomptUiCompleted") private val onRepomptUiCompleted: suspend () -> Unit,
    private val designToken: DesignToken,
    private val geofenceRepromptConfiguration: GeofenceRepromptConfiguration
) {
    /**
     * Set true when the popup is shown and false only in the call-to-action handler; calling
     * navigateBack directly leaves it unchanged.
     */
    var isGeofenceFeaturePopupVisible = false
        private set

    fun navigateBack() {
        // Setting empty content disposes the popup's composition, including its nav controller,
        // before the view is hidden.
        composeView.setContent { }
        composeView.visibility = View.GONE
    }

    /**
     * Callers must check for API level 33 or higher themselves, since the annotation only adds a
     * lint check.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun showGeofenceFeaturePopup() {
        isGeofenceFeaturePopupVisible = true
        composeView.setContent {
            CostcoTheme(designToken = designToken) {
                // Resolved against viewModelOwner rather than the view's own owner, so these
                // instances outlive the popup's content being cleared.
                val geofenceSharedViewModel = hiltViewModel<GeofenceViewModel>(viewModelOwner)
                val preferenceSettingsViewModel =
                    hiltViewModel<PreferenceSettingsViewModel>(viewModelOwner)

                val navController = rememberNavController()
                // Because enabled is false, this handler never intercepts a back press.
                BackHandler(enabled = false) {
                    if (navController.currentDestination?.route == GeofenceCongratulationsScreenDestination.route) {
                        navController.popBackStack()
                    }
                }
                NavHost(
                    navController = navController,
                    startDestination = GeofencePermissionsListDestination.route
                ) {
                    // This is the graph's only destination and also its start.
                    composable(route = GeofencePermissionsListDestination.route) {
                        Scaffold { contentPadding ->
                            PreferenceSettingsScreenComponent(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = contentPadding.calculateTopPadding()),
                                geofenceSharedViewModel = geofenceSharedViewModel,
                                preferenceSettingsViewModel = preferenceSettingsViewModel,
                                onCTAClicked = { isGeofenceFeatureOn ->
                                    isGeofenceFeaturePopupVisible = false
                                    areYouAllSet(isGeofenceFeatureOn)
                                    if (isGeofenceFeatureOn.not()) {
                                        // Runs only when the feature is reported off, after
                                        // areYouAllSet has already received that false value.
                                        notNowClick()
                                    }
                                    //Navigate back
                                    navigateBack()
                                    composeView.post {
                                        preferenceSettingsViewModel.backgroundAccessibilityHelper
                                            ?.enableBackgroundAccessibility()
                                    }
                                },
                                onRepomptUiCompleted = onRepomptUiCompleted,
                                geofenceRepromptConfiguration = geofenceRepromptConfiguration
                            )
                        }
                    }
                }
            }
        }
    }
}
