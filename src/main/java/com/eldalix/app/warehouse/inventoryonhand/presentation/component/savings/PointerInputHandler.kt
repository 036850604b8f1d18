/*
 * Hooks a pointer-up zoom reset into a pointer-input gesture. Each call opens one event-reading
 * scope and runs the reset loop there until the gesture coroutine is cancelled. The orientation
 * flag and the four shared states pass through unchanged, and a fresh reset object is built per
 * call.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

private class PointerInputHandler(
    private val isLandscape: Boolean,
    private val offset: MutableState<Offset>,
    private val scale: MutableState<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableState<Int>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitPointerEventScope {
            with(
                PointerUpZoomReset(
                    isLandscape = isLandscape,
                    offset = offset,
                    scale = scale,
                    doubleTapTextVisible = doubleTapTextVisible,
                    zoomIndex = zoomIndex,
                )
            ) {
                // The with block makes the reset object the dispatch receiver, and this label
                // makes the event scope the extension receiver, so the extension operator can be
                // called.
                this@awaitPointerEventScope.invoke()
            }
        }
    }
}
