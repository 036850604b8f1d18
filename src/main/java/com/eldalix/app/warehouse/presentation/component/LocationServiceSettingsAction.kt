/*
 * Callable for the prompt's settings choice; the settings screen's result comes back through the
 * launcher's callback, which belongs to whoever registered the launcher.
 */
package com.eldalix.app.warehouse.presentation.component

import android.content.Intent
import android.provider.Settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel

/** Hides the location prompt and opens the system location settings. */
class LocationServiceSettingsAction(
    private val viewModel: WarehouseMapViewModel,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override operator fun invoke() {
        // The flag is cleared before launching, so the prompt is already dismissed when the
        // settings screen opens.
        viewModel.locationServiceEnablePromptState = false
        launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
