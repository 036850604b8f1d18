/*
 * Runs the transform-gesture detector on a pointer input scope and sends each pinch or drag event
 * to a PinchZoomTransform. That object updates the scale, offset and hint-visibility state held
 * here.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PointerTransformGestureEffect(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // A new transform is built for each call, but it shares the same state holders, so zoom
        // and pan carry over when this effect is restarted.
        val pinch = PinchZoomTransform(scope, doubleTapTextVisible, scale, offset)
        // detectTransformGestures keeps handling gestures until its coroutine is cancelled, so
        // this call does not return on its own.
        scope.detectTransformGestures(onGesture = pinch::invoke)
    }
}
