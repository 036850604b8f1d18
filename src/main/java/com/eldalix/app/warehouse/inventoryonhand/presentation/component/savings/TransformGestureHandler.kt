/*
 * Installs transform gesture detection on a pointer input scope and passes each gesture event to a
 * PinchZoomTransformHandler. That handler shares the scale, offset and text-visibility states and
 * is bound to the same scope, so its pan limits use that scope's size.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Registers the transform gesture detector for pinch-to-zoom.
 */
internal class TransformGestureHandler(
    private val doubleTapTextVisibleDelegate: MutableState<Boolean>,
    private val scaleDelegate: MutableState<Float>,
    private val offsetDelegate: MutableState<Offset>,
) : suspend (PointerInputScope) -> Unit {
    /**
     * Suspends for as long as the pointer input coroutine keeps detecting gestures.
     */
    override suspend fun invoke(scope: PointerInputScope) {
        // With panZoomLock false, rotation is not locked out once pan or zoom starts. The handler
        // ignores rotation anyway.
        scope.detectTransformGestures(
            panZoomLock = false,
            onGesture =
                PinchZoomTransformHandler(
                    pointerInputScope = scope,
                    doubleTapTextVisibleDelegate = doubleTapTextVisibleDelegate,
                    scaleDelegate = scaleDelegate,
                    offsetDelegate = offsetDelegate,
                ),
        )
    }
}
