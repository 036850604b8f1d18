/*
 * Installs a tap detector whose double-tap handler is a DoubleTapZoomToggle built over the
 * caller's shared state: zoom levels, hint visibility, scale, zoom index and offset.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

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
    // Only onDoubleTap is supplied, so no other tap callback runs.
    detectTapGestures(
        onDoubleTap = DoubleTapZoomToggle(
            zoomLevels,
            doubleTapTextVisible,
            scale,
            zoomIndex,
            offset
        )
    )
}
