/*
 * Applies a blur value and a background color to shared toolbar state. The blur goes into the
 * float state and is also used as the view model's toolbar alpha, so 0.5 sets both to 0.5.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

class ToolbarBlurUpdater(
    private val blurMutable: MutableFloatState,
    private val backgroundMutable: MutableState<Color>,
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) : Function2<Float, Color, Unit> {
    override fun invoke(blur: Float, color: Color) {
        blurMutable.floatValue = blur
        backgroundMutable.value = color
        warehouseServiceViewModel.setAlphaOnToolbar(blur)
    }
}
