package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class DoubleTapZoomHandler(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val zoomIndex: MutableIntState,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    /**
     * Handle double-tap gesture for zooming
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = {
                doubleTapTextVisible.value = true
                if (scale.floatValue >= 3f) {
                    // zoomLevels must contain 1f and 3f, or indexOf stores -1.
                    zoomIndex.intValue = zoomLevels.indexOf(1f)
                    scale.floatValue = 1f
                } else {
                    zoomIndex.intValue = zoomLevels.indexOf(3f)
                    scale.floatValue = 3f
                }
                offset.value = Offset.Zero
            },
        )
    }
}
