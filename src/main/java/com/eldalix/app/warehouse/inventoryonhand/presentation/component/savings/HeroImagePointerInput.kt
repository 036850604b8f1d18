/*
 * Runs the hero image's pinch and pan handling inside a pointer input scope. It passes
 * detectTransformGestures a HeroImageTransformGesture that shares the caller's scale, offset and
 * text-visibility states, and suspends while those gestures are being detected.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun heroImagePointerInput(
    scope: PointerInputScope,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    scope.detectTransformGestures(
        onGesture = HeroImageTransformGesture(
            scope = scope,
            doubleTapTextVisible = doubleTapTextVisible,
            scale = scale,
            offset = offset
        )
    )
}
