/*
 * Installs a tap detector on this pointer input scope that reacts only to double taps, passing the
 * zoom levels and the caller's shared scale, zoom index, offset and text-visibility state holders
 * on to doubleTapZoomToggle.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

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
    // detectTapGestures keeps handling gestures until the pointer input coroutine is cancelled, so
    // this function does not return while the modifier is active.
    detectTapGestures(
        onDoubleTap = { tapOffset: Offset ->
            doubleTapZoomToggle(
                zoomLevels = zoomLevels,
                doubleTapTextVisible = doubleTapTextVisible,
                scale = scale,
                zoomIndex = zoomIndex,
                offset = offset
            )(tapOffset)
        }
    )
}
