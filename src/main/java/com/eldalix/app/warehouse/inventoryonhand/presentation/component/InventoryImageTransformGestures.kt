package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Creates a transform-gesture handler for the fullscreen hero image.
 *
 * Example:
 * ```kotlin
 * Modifier.pointerInput(Unit) {
 *     InventoryImageTransformGestures(
 *         doubleTapTextVisible = doubleTapTextVisible,
 *         scale = scale,
 *         offset = offset,
 *     )(this)
 * }
 * ```
 *
 * @param doubleTapTextVisible Mutable visibility state for the double-tap hint text.
 * @param scale Mutable current zoom scale value.
 * @param offset Mutable current pan offset value.
 * @return A suspend pointer-input handler that detects transform gestures.
 */
internal fun InventoryImageTransformGestures(
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
): suspend PointerInputScope.() -> Unit = {
    detectTransformGestures(
        onGesture =
            InventoryImageTransformCallback(
                pointerScope = this,
                doubleTapTextVisible = doubleTapTextVisible,
                scale = scale,
                offset = offset,
            ),
    )
}
