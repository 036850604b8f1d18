/*
 * Toggles between two fixed zoom levels on double tap. A scale of 3 or more drops back to 1, and
 * anything lower jumps to 3, so 2.5 becomes 3 while 4.2 becomes 1. Each double tap also shows the
 * double-tap text and recentres the image by zeroing the offset.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ShowTabletPortraitTapHandler(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val zoomIndex: MutableIntState,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = {
                doubleTapTextVisible.value = true
                if (scale.floatValue >= 3f) {
                    // indexOf returns -1 when zoomLevels lacks the exact value, which would leave
                    // zoomIndex at -1.
                    zoomIndex.intValue = zoomLevels.indexOf(1f)
                    scale.floatValue = 1f

                } else {
                    zoomIndex.intValue = zoomLevels.indexOf(3f)
                    scale.floatValue = 3f
                }
                offset.value = Offset.Zero
            }
        )
    }
}
