/*
 * Pans a shared offset from raw keyboard input: the native event is wrapped, filtered to Shift
 * key-downs, and an arrow key moves the offset one fixed step.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.NativeKeyEvent
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

// Shift + arrow key pans the offset by a fixed step; returns whether the event was consumed.
fun handleShiftArrowKey(
    offset: MutableState<Offset>,
    event: NativeKeyEvent
): Boolean {
    val keyEvent = KeyEvent(event)
    // Key-ups and unshifted keys return false, which leaves them for other handlers.
    if (
        keyEvent.type != KeyEventType.KeyDown ||
        !keyEvent.isShiftPressed
    ) return false


    val step = 100f
    // Despite its name, delta holds the new absolute offset, not a difference; for example (10,
    // 20) with Shift+Up becomes (10, -80).
    val delta = when (keyEvent.key) {
        Key.DirectionUp -> Offset(x = offset.value.x, y = offset.value.y - step)
        Key.DirectionDown -> Offset(x = offset.value.x, y = offset.value.y + step)
        Key.DirectionLeft -> Offset(x = offset.value.x - step, y = offset.value.y)
        Key.DirectionRight -> Offset(x = offset.value.x + step, y = offset.value.y)
        else -> return false
    }

    offset.value = delta

    return true
}
