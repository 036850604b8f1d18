package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Creates a transform callback for the fullscreen inventory-item hero image.
 *
 * Example:
 * ```kotlin
 * val gesture = InventoryImageTransformCallback(
 *     pointerScope = pointerScope,
 *     doubleTapTextVisible = doubleTapTextVisible,
 *     scale = scale,
 *     offset = offset,
 * )
 * ```
 *
 * @param pointerScope Pointer input scope that provides the current viewport size.
 * @param doubleTapTextVisible Mutable visibility state for the double-tap hint text.
 * @param scale Mutable current zoom scale value.
 * @param offset Mutable current pan offset value.
 * @return A gesture callback that updates zoom and pan while keeping the image within the viewport.
 */
internal fun InventoryImageTransformCallback(
    pointerScope: PointerInputScope,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableState<Float>,
    offset: MutableState<Offset>,
): (Offset, Offset, Float, Float) -> Unit = { _, pan, zoom, _ ->
    doubleTapTextVisible.value = true
    val newScale = (scale.value * zoom).coerceIn(1f, 5f)
    val newOffset = offset.value + (pan * newScale)
    val maxX = (pointerScope.size.width * (newScale - 1)) / 2f
    val maxY = (pointerScope.size.height * (newScale - 1)) / 2f
    offset.value =
        Offset(
            newOffset.x.coerceIn(-maxX, maxX),
            newOffset.y.coerceIn(-maxY, maxY),
        )
    scale.value = newScale
}
