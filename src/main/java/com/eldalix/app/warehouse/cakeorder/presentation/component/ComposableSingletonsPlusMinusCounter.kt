/*
 * Keeps one shared composable lambda that renders PlusMinusCounter with a sample Quantity, a view
 * model obtained from Hilt and content fonts disabled.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.cakeorder.domain.model.Quantity
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel

/**
 * hiltViewModel needs a Hilt-enabled host around this lambda to supply the view model, and the
 * Quantity message holds a %d placeholder that takes an integer.
 */
internal object `ComposableSingletons$PlusMinusCounterKt` {

    // Sample counter backed by the Hilt-provided CakeOrderViewModel.
    internal val lambda_1: @Composable () -> Unit = { PlusMinusCounter(Quantity("Quantity", "Select Quantity", 5, "Maximum quantity is %d"), hiltViewModel<CakeOrderViewModel>(), FeatureFlagFontsFactory(isContentFontEnabled = false), 1) }
}
