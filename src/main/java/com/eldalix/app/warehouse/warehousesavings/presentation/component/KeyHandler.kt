/*
 * Moves a shared pan offset by 100 units for each Shift plus arrow key press. It returns true when
 * the event was handled, so it counts as consumed, and false for every other event, so that event
 * is left for other handlers.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class KeyHandler(
    private val offset: MutableState<Offset>
) : (KeyEvent) -> Boolean {

    /**
     * Only KeyDown events move the offset, so one press and release shifts it once, and KeyUp is
     * never consumed.
     */
    override fun invoke(event: KeyEvent): Boolean {
        return when {
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp -> {
                // Screen y grows downward, so Up subtracts; for example Shift+Up from (0, 0) gives
                // (0, -100).
                offset.value = Offset(offset.value.x, offset.value.y - 100)
                true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown -> {
                offset.value = Offset(offset.value.x, offset.value.y + 100)
                true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft -> {
                offset.value = Offset(offset.value.x - 100, offset.value.y)
                true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight -> {
                offset.value = Offset(offset.value.x + 100, offset.value.y)
                true
            }
            else -> false
        }
    }
}
