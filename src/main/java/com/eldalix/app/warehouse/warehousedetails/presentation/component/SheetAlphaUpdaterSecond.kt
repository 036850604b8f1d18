/*
 * Does exactly what SheetAlphaUpdater does: it writes the first argument, named newOffset,
 * unchanged to blurState and the toolbar alpha, and replaces the background colour. An offset of
 * 0.5 therefore becomes an alpha of 0.5.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

internal class SheetAlphaUpdaterSecond(
    private val blurState: MutableFloatState,
    private val backgroundState: MutableState<Color>,
    private val viewModel: WarehouseServiceViewModel,
) : (Float, Color) -> Unit {
    override fun invoke(newOffset: Float, newBackground: Color) {
        blurState.floatValue = newOffset
        backgroundState.value = newBackground
        viewModel.setAlphaOnToolbar(newOffset)
    }
}
