package com.eldalix.app.geofence.presentation.ui

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface GeofenceRepromptViewHelperFactory {
    fun create(
        @Assisted("owner") owner: ViewModelStoreOwner,
        @Assisted("composeView") viewGroup: ComposeView,
        @Assisted("areYouAllSet") areYouAllSet: (Boolean) -> Unit,
        @Assisted("onRepomptUiCompleted") loadScript: suspend () -> Unit,
        @Assisted("notNowClick") notNowClick: () -> Unit,
    ): GeofenceRepromptViewHelper
}
