/*
 * Receives bottom sheet blur and background updates, writes them into two Compose states and
 * forwards the blur coefficient to the service view model as the toolbar alpha.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

@Suppress("FunctionName")
internal class BlurAndBackgroundUpdater(
    private val blurMutable: MutableFloatState,
    private val backgroundMutable: MutableState<Color>,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
) : Function2<Float, Color, Unit> {
    override fun invoke(bottomSheetBlurCoeff: Float, bottomSheetBackgroundColor: Color) {
        // The same coefficient drives both the blur state and the toolbar alpha, so the two stay
        // in step.
        blurMutable.floatValue = bottomSheetBlurCoeff
        backgroundMutable.value = bottomSheetBackgroundColor
        warehouseServiceViewModel.setAlphaOnToolbar(bottomSheetBlurCoeff)
    }
}
