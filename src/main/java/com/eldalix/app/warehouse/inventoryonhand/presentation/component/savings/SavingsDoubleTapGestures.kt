/*
 * Wires double-tap detection on this pointer input scope to a DoubleTapZoomToggle built from the
 * caller's shared zoom levels, scale, zoom index, offset and hint-visibility state.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles double-tap gestures for zooming into the tablet image.
 */
suspend fun PointerInputScope.savingsDoubleTapGestures(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    zoomIndex: MutableIntState,
    offset: MutableState<Offset>
) {
    // detectTapGestures suspends while the pointer input block is active; only onDoubleTap is
    // given, so single taps and long presses run no callback here.
    detectTapGestures(
        onDoubleTap = DoubleTapZoomToggle(
            zoomLevels = zoomLevels,
            doubleTapTextVisible = doubleTapTextVisible,
            scale = scale,
            zoomIndex = zoomIndex,
            offset = offset
        )
    )
}
