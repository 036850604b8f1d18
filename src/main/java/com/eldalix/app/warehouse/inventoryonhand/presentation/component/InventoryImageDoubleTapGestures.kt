package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Creates a double-tap handler for the fullscreen hero image.
 *
 * Example:
 * ```kotlin
 * Modifier.pointerInput(Unit) {
 *     InventoryImageDoubleTapGestures(
 *         zoomLevels = zoomLevels,
 *         doubleTapTextVisible = doubleTapTextVisible,
 *         scale = scale,
 *         zoomIndex = zoomIndex,
 *         offset = offset,
 *     )(this)
 * }
 * ```
 *
 * @param zoomLevels Allowed zoom levels for the fullscreen image.
 * @param doubleTapTextVisible Mutable visibility state for the double-tap hint text.
 * @param scale Mutable current zoom scale value.
 * @param zoomIndex Mutable zoom-level index value.
 * @param offset Mutable current pan offset value.
 * @return A suspend pointer-input handler that detects double-tap gestures.
 */
internal fun InventoryImageDoubleTapGestures(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableState<Float>,
    zoomIndex: MutableState<Int>,
    offset: MutableState<Offset>,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(
        onDoubleTap =
            InventoryImageDoubleTapCallback(
                zoomLevels = zoomLevels,
                doubleTapTextVisible = doubleTapTextVisible,
                scale = scale,
                zoomIndex = zoomIndex,
                offset = offset,
            ),
    )
}
