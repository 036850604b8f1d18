/*
 * Builds a double-tap callback that toggles between 1x and 3x zoom, shows the double-tap text,
 * points zoomIndex at the chosen level, and recentres by resetting the offset.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

@Suppress("FunctionNaming")
fun DoubleTapZoomToggle(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    zoomIndex: MutableIntState,
    offset: MutableState<Offset>
): (Offset) -> Unit = {
    doubleTapTextVisible.value = true
    if (scale.floatValue >= 3f) {
        // Any scale of 3 or more, such as 4 after pinching, drops to 1; indexOf returns -1 if
        // zoomLevels lacks that level.
        zoomIndex.intValue =
            zoomLevels.indexOf(1f)
        scale.floatValue = 1f
    } else {
        // Any scale below 3, such as 1.5, jumps to 3.
        zoomIndex.intValue =
            zoomLevels.indexOf(3f)
        scale.floatValue = 3f
    }
    offset.value = Offset.Zero
}
