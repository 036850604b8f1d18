/*
 * Flips a zoomable image between scale 1 and scale 3 on each double tap, writing into caller-owned
 * state so other gesture handlers see the same scale, zoom index and offset.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DoubleTapZoomHandler(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scaleState: MutableFloatState,
    private val zoomIndex: MutableIntState,
    private val offsetState: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The offset is reset in both branches so the image starts centred at its new scale.
        detectTapGestures(
            onDoubleTap = {
                doubleTapTextVisible.value = true
                val currentScale = scaleState.floatValue
                // Toggle between the default and the 3x zoom level
                if (currentScale >= 3f) {
                    // Any scale of 3 or more, including pinched values up to 5, drops back to 1;
                    // indexOf gives -1 if zoomLevels lacks that exact value.
                    zoomIndex.intValue = zoomLevels.indexOf(1f)
                    scaleState.floatValue = 1f
                } else {
                    zoomIndex.intValue = zoomLevels.indexOf(3f)
                    scaleState.floatValue = 3f
                }
                offsetState.value = Offset.Zero
            }
        )
    }
}
