/*
 * Connects a pointer input scope to a ZoomResetPointerLoop, passing it the same offset, scale,
 * zoom-index and hint states so the loop's resets reach every reader of those states.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Reset zoom if image moves out of view
 * */
internal class ZoomResetPointerInput(
    private val isLandscape: Boolean,
    private val offset: MutableState<Offset>,
    private val scale: MutableState<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableState<Int>,
) {
    suspend fun run(scope: PointerInputScope) {
        // The loop has no exit, so this call suspends until the pointer input coroutine is
        // cancelled.
        scope.awaitPointerEventScope {
            with(
                ZoomResetPointerLoop(
                    isLandscape = isLandscape,
                    offset = offset,
                    scale = scale,
                    doubleTapTextVisible = doubleTapTextVisible,
                    zoomIndex = zoomIndex,
                )
            ) {
                run()
            }
        }
    }
}
