/*
 * Handles a double tap on the hero image. It shows the double-tap text, switches the shared scale
 * between 1 and 3, points zoomIndex at that level in zoomLevels and recentres the offset. The tap
 * position is ignored.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class HeroImageDoubleTap(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val zoomIndex: MutableIntState,
    private val offset: MutableState<Offset>
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        doubleTapTextVisible.value = true

        // Toggle between no zoom and 3x zoom
        if (scale.floatValue >= 3f) {
            // indexOf yields -1 if 1f is not in zoomLevels.
            zoomIndex.intValue =
                zoomLevels.indexOf(1f)
            scale.floatValue = 1f
        } else {
            zoomIndex.intValue =
                zoomLevels.indexOf(3f)
            scale.floatValue = 3f
        }

        offset.value = Offset.Zero
    }
}
