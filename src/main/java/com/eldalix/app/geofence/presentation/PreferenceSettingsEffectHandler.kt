/*
 * Turns each effect from the preference-settings screen into an action: opening this app's system
 * details page, finishing the reprompt and starting geofence tracking, or declining and leaving.
 * handleEffects collects the effect flow and, for every effect, first reports an analytics event
 * through the event callback, then acts through the view models, the launcher, the configuration
 * and the navigation callbacks. Collection suspends the calling coroutine until the flow ends.
 */
package com.eldalix.app.geofence.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration
import com.eldalix.app.geofence.presentation.ui.GeofenceViewModel
import com.eldalix.app.geofence.presentation.ui.PreferenceSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class PreferenceSettingsEffectHandler(
    private val geofenceViewModel: GeofenceViewModel,
    private val preferenceSettingsViewModel: PreferenceSettingsViewModel,
    private val context: Context,
    private val appSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isFromSettingsScreen: () -> Boolean,
    private val navigateBack: (Boolean) -> Unit,
    private val onRepromptUiCompleted: suspend () -> Unit,
    private val geofenceRepromptConfiguration: GeofenceRepromptConfiguration,
) {

    suspend fun handleEffects(
        flow: Flow<PreferenceSettingsContract.Effect>,
        event: (PreferenceSettingsContract.Event) -> Unit,
    ) {
        flow.collect { eff ->
            when (eff) {
                is PreferenceSettingsContract.Effect.NavigateToSettings -> {
                    // The reprompt UI status is recorded before the settings page opens, so it is
                    // already set when the result returns.
                    preferenceSettingsViewModel.setGeofenceRepromptUiStatus(1)
                    event(
                        PreferenceSettingsContract.AnalyticsEvent.GoToSettingsButtonClick(
                            isFromSettingsScreen()
                        )
                    )

                    Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A package URI built from this app's package name makes the system open
                        // this app's details page rather than a generic settings screen.
                        data = Uri.fromParts("package", context.packageName, null)
                        // The intent is launched inside apply, after its data is set; the result
                        // goes to whatever callback appSettingsLauncher was registered with.
                        appSettingsLauncher.launch(this)
                    }
                }

                is PreferenceSettingsContract.Effect.NavigateToExploreTab -> {
                    event(PreferenceSettingsContract.AnalyticsEvent.StartShoppingButtonClick)
                    // The completion callback runs on the IO dispatcher, and withContext waits for
                    // it, so tracking and navigation start only after it returns.
                    withContext(Dispatchers.IO) {
                        onRepromptUiCompleted()
                    }
                    geofenceViewModel.startGeofenceTracking()
                    // The true flag here, against false on the not-now path, tells the navigation
                    // callback which path was taken.
                    navigateBack(true)
                }

                is PreferenceSettingsContract.Effect.NavigateBack -> {
                    event(
                        PreferenceSettingsContract.AnalyticsEvent.NotNowButtonClick(
                            isFromSettingsScreen()
                        )
                    )
                    // The not-now click is recorded with the reprompt configuration before the
                    // screen is left.
                    geofenceRepromptConfiguration.handleNotNowClick()
                    navigateBack(false)
                }
            }
        }
    }
}
