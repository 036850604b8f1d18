/*
 * Hands every pinch, pan and zoom gesture in this pointer scope to a PinchZoomTransformHandler,
 * which gets the scope and the shared text-visibility, scale and offset states.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectPinchZoomGestures(
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    // detectTransformGestures keeps handling gestures in a loop, so this call returns only when
    // the pointer input coroutine ends.
    detectTransformGestures(onGesture = PinchZoomTransformHandler(this, doubleTapTextVisible, scale, offset))
}
