package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable

/**
 * Shows the geofence reprompt popup (the preference settings screen) over the Warehouse tab, in
 * the host activity's geofence container, the way the account screen does.
 *
 * onSuccess runs when the user turns the geofence feature on in the popup. onFailure runs when the
 * popup cannot be shown (no activity, a host without a geofence container, below API 33), when the
 * reprompt was already completed, or when the user declines.
 */
internal suspend fun handleGeofenceReprompt(
    fragment: WarehouseLocatorFragment,
    onFailure: () -> Unit,
    onSuccess: () -> Unit,
) {
    val activity = fragment.activity
    val containerable = activity as? GeofenceRepromptViewContainerable
    if (activity == null || containerable == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        onFailure()
        return
    }
    // Activity-scoped, the same instance the account screen uses.
    val geofenceFeatureSetupViewModel = ViewModelProvider(activity)[GeofenceFeatureSetupViewModel::class.java]
    if (geofenceFeatureSetupViewModel.isRepromptUiCompleted()) {
        onFailure()
        return
    }
    with(containerable.geofenceContainer) {
        // A new helper per reprompt, so the popup reports to this call's callbacks.
        val geofenceRepromptViewHelper = fragment.geofenceRepromptViewHelperFactory.create(
            owner = activity,
            viewGroup = this,
            areYouAllSet = { isGeofenceFeatureOn ->
                geofenceFeatureSetupViewModel.triggerTutorial.value = isGeofenceFeatureOn
                if (isGeofenceFeatureOn) onSuccess()
            },
            loadScript = { geofenceFeatureSetupViewModel.markRepromptUiCompletedSync() },
            notNowClick = onFailure,
        )
        visibility = View.VISIBLE
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        geofenceRepromptViewHelper.showGeofenceFeaturePopup()
    }
}
