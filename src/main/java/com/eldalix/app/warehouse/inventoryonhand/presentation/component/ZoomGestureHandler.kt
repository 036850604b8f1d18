package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Returns a lambda for handling zoom gesture changes.
 */
fun zoomGestureHandler(
    scope: PointerInputScope,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>
): (Offset, Offset, Float, Float) -> Unit = { _, pan, zoom, _ ->
    doubleTapTextVisible.value = true
    val newScale = (scale.floatValue * zoom).coerceIn(1f, 5f)
    val newOffset = offset.value + pan * newScale
    val maxX = (scope.size.width * (newScale - 1)) / 2
    val maxY = (scope.size.height * (newScale - 1)) / 2
    offset.value = Offset(
        newOffset.x.coerceIn(-maxX, maxX),
        newOffset.y.coerceIn(-maxY, maxY)
    )
    scale.floatValue = newScale
}
