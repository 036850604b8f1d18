package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.eldalix.app.geofence.data.permission.model.GeofencePermissionUIModel
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceOnboardingPermissionContentModel

/**
 * Item content for a lazy list: shows the [GeofencePermissionUIModel] at the given index of [items]
 * together with the page completed text of [geofencingOnboardingPermissionContentModel].
 */
private fun <T> PermissionItemContent(
    items: List<T>,
    geofencingOnboardingPermissionContentModel: GeofenceOnboardingPermissionContentModel
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    PermissionItem(items[index] as GeofencePermissionUIModel, completedText = geofencingOnboardingPermissionContentModel.pageCompletedText)
}
