/*
 * A callable object that writes one value to both blurState and the view model's toolbar alpha and
 * replaces the background colour. As a (Float, Color) -> Unit, it lets one callback drive all
 * three; for example, 0.4f sets both to 0.4.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

internal class SheetAlphaUpdater(
    private val blurState: MutableFloatState,
    private val backgroundState: MutableState<Color>,
    private val viewModel: WarehouseServiceViewModel,
) : (Float, Color) -> Unit {
    override fun invoke(newAlpha: Float, newBackground: Color) {
        blurState.floatValue = newAlpha
        backgroundState.value = newBackground
        viewModel.setAlphaOnToolbar(newAlpha)
    }
}
