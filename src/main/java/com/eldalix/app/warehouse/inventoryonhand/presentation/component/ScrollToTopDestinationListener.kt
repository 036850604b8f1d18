/*
 * Navigation listener that animates a scroll state back to offset zero whenever the nav controller
 * arrives at the warehouse tools route.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseToolsScreenDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopDestinationListener(
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?,
    ) {
        if (destination.route == WarehouseToolsScreenDestination.route) {
            // animateScrollTo suspends until the animation ends, so it is launched in the given
            // scope rather than run inside this synchronous callback.
            coroutineScope.launch {
                scrollState.animateScrollTo(0)
            }
        }
    }
}
