/*
 * Starts collecting UI click events in the given scope and forwards each one to the click handler
 * with the nav controller, hiding the sheet first for SDUI component clicks.
 */
package com.eldalix.app.productdetaillanding

import androidx.navigation.NavHostController
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RenderReadyLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val impl: ProductDetailPageLandingHelperImpl,
    private val navController: NavHostController,
) {
    operator fun invoke() {
        // Each invocation launches its own collector in the scope.
        coroutineScope.launch {
            impl.onUiClickEventState.collect { event ->
                if (event is OnSduiComponentClick) {
                    impl.productDetailPageLandingViewModel.setShowSheet(false)
                }
                impl.productDetailClickEventHandlerImpl.handleEvent(
                    event = event,
                    navController = navController,
                )
            }
        }
    }
}
