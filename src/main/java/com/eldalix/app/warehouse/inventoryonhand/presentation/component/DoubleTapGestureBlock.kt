/*
 * Wraps double-tap handling in a callable object. Invoking it on a PointerInputScope runs
 * detectTapGestures with a callback that doubleTapZoomToggle builds from the zoom levels and the
 * shared scale, offset, zoom index and text-visibility states.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class DoubleTapGestureBlock(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val zoomIndex: MutableIntState,
    private val offset: MutableState<Offset>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // Only onDoubleTap is supplied, so single taps and long presses trigger nothing here.
        scope.detectTapGestures(onDoubleTap = doubleTapZoomToggle(zoomLevels, doubleTapTextVisible, scale, zoomIndex, offset))
    }
}
