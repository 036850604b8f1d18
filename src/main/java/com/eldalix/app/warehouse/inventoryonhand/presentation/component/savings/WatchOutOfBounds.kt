/*
 * Starts the out-of-bounds watcher inside a pointer-event scope so it sees each event for this
 * pointer input.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.watchOutOfBounds(
    offset: MutableState<Offset>,
    scale: MutableFloatState,
    doubleTapTextVisible: MutableState<Boolean>,
    zoomIndex: MutableIntState
){
    // This call never returns normally; it suspends until the pointer input is cancelled.
    awaitPointerEventScope { 
        resetOnOutOfBounds(offset, scale, doubleTapTextVisible, zoomIndex)
    }
}
