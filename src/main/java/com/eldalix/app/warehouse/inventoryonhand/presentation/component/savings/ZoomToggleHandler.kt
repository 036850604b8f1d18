/*
 * Toggles between scale 1 and scale 3 on a double tap, updates the zoom index to match, and
 * recentres the pan offset.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Handles double-tap gestures to toggle between zoom levels.
 */
internal class ZoomToggleHandler(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisibleDelegate: MutableState<Boolean>,
    private val scaleDelegate: MutableState<Float>,
    private val zoomIndexDelegate: MutableState<Int>,
    private val offsetDelegate: MutableState<Offset>,
) : (Offset) -> Unit {
    /**
     * The tap position is not used, so the zoom is centred rather than aimed at the tap.
     */
    override fun invoke(tapPosition: Offset) {
        doubleTapTextVisibleDelegate.value = true

        // Any scale of 3 or more zooms out. For example, a pinch to 4.2 followed by a double tap
        // gives 1, while 2.5 gives 3.
        if (scaleDelegate.value >= 3f) {
            // indexOf returns -1 when 1f is not in zoomLevels, and that -1 is stored as is.
            zoomIndexDelegate.value = zoomLevels.indexOf(1f)
            scaleDelegate.value = 1f
        } else {
            zoomIndexDelegate.value = zoomLevels.indexOf(3f)
            scaleDelegate.value = 3f
        }

        // Clearing the offset removes any pan left from the old scale, which might lie outside the
        // new scale's range.
        offsetDelegate.value = Offset.Zero // Reset pan position when zooming
    }
}
