/*
 * Double-tap handler that toggles between 1x and 3x zoom. It keeps zoomIndex in step with the
 * chosen scale and recentres the image on each toggle.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Double-tap gesture toggling between 1x and 3x zoom. */
class TapGestures(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableState<Float>,
    private val zoomIndex: MutableState<Int>,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onDoubleTap = {
            doubleTapTextVisible.value = true
            if (scale.value >= 3f) {
                // zoomLevels must contain both 1f and 3f, because indexOf returns -1 when a value
                // is absent.
                zoomIndex.value = zoomLevels.indexOf(1f)
                scale.value = 1f
            } else {
                zoomIndex.value = zoomLevels.indexOf(3f)
                scale.value = 3f
            }
            offset.value = Offset.Zero
        })
    }
}
