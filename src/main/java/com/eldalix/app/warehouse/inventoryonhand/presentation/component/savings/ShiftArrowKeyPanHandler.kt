/*
 * Pans by moving a shared offset 100 units for each Shift plus arrow key-down. It returns true to
 * consume those events. Every key-up, unshifted press or other key returns false, so the event
 * keeps propagating to other handlers.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class ShiftArrowKeyPanHandler(
    private val offset: MutableState<Offset>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean = when {
        // Up lowers y because Compose y grows downward; for example, offset (20, 50) becomes (20,
        // -50) after Shift+Up and (20, 150) after Shift+Down.
        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp ->
            true.also { offset.value = Offset(offset.value.x, offset.value.y - 100f) }
        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown ->
            true.also { offset.value = Offset(offset.value.x, offset.value.y + 100f) }
        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft ->
            true.also { offset.value = Offset(offset.value.x - 100f, offset.value.y) }
        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight ->
            true.also { offset.value = Offset(offset.value.x + 100f, offset.value.y) }
        else -> false
    }
}
