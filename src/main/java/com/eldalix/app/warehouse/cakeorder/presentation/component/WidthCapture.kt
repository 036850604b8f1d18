/*
 * Stores the measured pixel width of the laid-out node in shared state each time it receives that
 * node's layout coordinates.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

private class WidthCapture(
    private val textFieldWidth: MutableState<Int>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        textFieldWidth.value = coordinates.size.width
    }
}
