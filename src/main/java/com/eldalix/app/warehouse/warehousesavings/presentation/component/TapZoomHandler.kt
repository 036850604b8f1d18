/*
 * Toggles zoom between 1x and 3x on double tap, centering the offset again and pointing zoomIndex
 * at the matching entry of zoomLevels.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class TapZoomHandler(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableState<Float>,
    private val zoomIndex: MutableState<Int>,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onDoubleTap = {
                doubleTapTextVisible.value = true
                if (scale.value >= 3f) {
                    // indexOf gives -1 for a level missing from zoomLevels, so the list needs both
                    // 1f and 3f for zoomIndex to be a real index.
                    zoomIndex.value = zoomLevels.indexOf(1f)
                    scale.value = 1f
                } else {
                    zoomIndex.value = zoomLevels.indexOf(3f)
                    scale.value = 3f
                }
                offset.value = Offset.Zero
            }
        )
    }
}
