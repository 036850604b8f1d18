/*
 * Ends a navigation destination listener's registration when the owning Compose DisposableEffect
 * is disposed, so the listener stops receiving destination changes after leaving composition.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

internal class DestinationListenerDisposable(
	private val navController: NavHostController,
	private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
	override fun dispose() {
		navController.removeOnDestinationChangedListener(listener)
	}
}
