/*
 * Returned from a Compose DisposableEffect so that leaving composition unregisters the destination
 * listener from the nav controller.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/* Handler for disposing listener.   */
class NavListenerDisposable(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener,
) : DisposableEffectResult {
    /**
     * This must be the same listener instance that was registered, or nothing is removed.
     */
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
