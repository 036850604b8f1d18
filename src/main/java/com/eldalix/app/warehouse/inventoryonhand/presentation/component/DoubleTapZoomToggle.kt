/*
 * Toggles between 1x and 3x zoom on double tap. It comes in two matching forms: a top-level
 * function that returns a lambda, and an internal class with an invoke operator. Both show the
 * double-tap text, set scale and zoomIndex together, and reset the offset.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Returns a lambda for toggling zoom on double tap.
 */
fun doubleTapZoomToggle(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    zoomIndex: MutableIntState,
    offset: MutableState<Offset>
): (Offset) -> Unit = {
    doubleTapTextVisible.value = true
    if (scale.floatValue >= 3f) {
        // indexOf returns -1 when zoomLevels does not contain the value, so zoomIndex would then
        // be -1.
        zoomIndex.intValue = zoomLevels.indexOf(1f)
        scale.floatValue = 1f
    } else {
        zoomIndex.intValue = zoomLevels.indexOf(3f)
        scale.floatValue = 3f
    }
    offset.value = Offset.Zero
}

internal class DoubleTapZoomToggle(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val zoomIndex: MutableIntState,
    private val offset: MutableState<Offset>,
) {
    operator fun invoke(position: Offset) {
        doubleTapTextVisible.value = true
        // Any scale of 3 or more, such as 4.2 after a pinch, drops to 1; anything lower, such as
        // 2.5, jumps to 3.
        if (scale.floatValue >= 3f) {
            zoomIndex.intValue = (zoomLevels.indexOf(1.0f))
            scale.floatValue = 1f
        } else {
            zoomIndex.intValue = (zoomLevels.indexOf(3.0f))
            scale.floatValue = 3f
        }
        // The offset goes back to zero because the pan bounds allowed at the old scale may not fit
        // the new one.
        offset.value = Offset.Zero
    }
}
