/*
 * Keeps one shared composable lambda that renders OrderConfirmationScreen with fixed sample
 * values.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.runtime.Composable
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory

/**
 * The font factory here is built with content fonts enabled, unlike the counter sample, which
 * passes false.
 */
internal object `ComposableSingletons$OrderConfirmationScreenKt` {

    // Sample confirmation screen with no-op callbacks.
    internal val lambda_1: @Composable () -> Unit = { OrderConfirmationScreen(
        emailValue = "address@example.com",
        fontResources = FeatureFlagFontsFactory(isContentFontEnabled = true),
        sendMoreCakes = { },
        onNavigationIconClick = { }
    ) }
}
