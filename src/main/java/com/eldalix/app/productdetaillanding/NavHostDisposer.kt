/*
 * Clears the helper's stored NavHostController when its effect leaves composition.
 */
package com.eldalix.app.productdetaillanding

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

internal class NavHostDisposer(
    private val impl: ProductDetailPageLandingHelperImpl,
    private val navController: NavHostController,
) : DisposableEffectResult {
    override fun dispose() {
        // Identity check leaves a newer controller, stored by a later effect, in place.
        if (impl.navHostController === navController) {
            impl.navHostController = null
        }
    }
}
