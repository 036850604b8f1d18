/*
 * Callback that takes an alpha and a color, stores the alpha as the blur value and the color as
 * the background, and sends that alpha on to the service view model's toolbar.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

class ToolbarAlphaUpdaterSecond(
    private val blurMutable: MutableFloatState,
    private val backgroundMutable: MutableState<Color>,
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) : (Float, Color) -> Unit {
    override fun invoke(alpha: Float, color: Color) {
        blurMutable.floatValue = alpha
        backgroundMutable.value = color
        warehouseServiceViewModel.setAlphaOnToolbar(alpha)
    }
}
