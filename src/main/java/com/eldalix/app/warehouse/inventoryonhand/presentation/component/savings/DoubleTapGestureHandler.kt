/*
 * Installs double-tap detection on a pointer input scope, so that each double tap runs a
 * ZoomToggleHandler over the same shared zoom levels, scale, zoom index, offset and
 * text-visibility states.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Registers double-tap gesture detection on the pointer input scope.
 */
internal class DoubleTapGestureHandler(
    private val zoomLevels: List<Float>,
    private val doubleTapTextVisibleDelegate: MutableState<Boolean>,
    private val scaleDelegate: MutableState<Float>,
    private val zoomIndexDelegate: MutableState<Int>,
    private val offsetDelegate: MutableState<Offset>,
) : suspend (PointerInputScope) -> Unit {
    /**
     * Suspends inside the pointer input coroutine while detection runs, so it returns only when
     * that coroutine ends.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        // Only onDoubleTap is supplied, so single taps, long presses and presses trigger nothing
        // here.
        scope.detectTapGestures(
            onDoubleTap =
                ZoomToggleHandler(
                    zoomLevels = zoomLevels,
                    doubleTapTextVisibleDelegate = doubleTapTextVisibleDelegate,
                    scaleDelegate = scaleDelegate,
                    zoomIndexDelegate = zoomIndexDelegate,
                    offsetDelegate = offsetDelegate,
                ),
        )
    }
}
