/*
 * Installs a double-tap handler that toggles the shared zoom between 1x and 3x, setting zoomIndex
 * to match, resetting the pan offset to zero and raising the double-tap hint flag.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectDoubleTapZoom(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    zoomIndex: MutableIntState,
    offset: MutableState<Offset>
) {
    detectTapGestures(
        onDoubleTap = {
            doubleTapTextVisible.value = true
            if (scale.floatValue >= 3f) {
                // Any scale of 3 or more, e.g. 4.2 after a pinch, zooms out to 1; if zoomLevels
                // lacks 1f, indexOf stores -1.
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
