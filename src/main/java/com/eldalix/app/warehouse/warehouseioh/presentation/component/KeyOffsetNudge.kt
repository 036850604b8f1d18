/*
 * Key handler that moves the shared image offset by 100 pixels for each Shift+arrow key press and
 * reports whether it consumed the event. Every branch checks the same key-down and Shift
 * conditions, so key-up events and arrows pressed without Shift fall through unchanged.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** Shift+arrow-key nudge of the image offset. */
class KeyOffsetNudge(
    private val offset: MutableState<Offset>
) : (KeyEvent) -> Boolean {
    /**
     * Returning true marks the event as consumed, while false lets it continue to other key
     * handlers.
     */
    override fun invoke(event: KeyEvent): Boolean {
        return when {
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp -> {
                // Up subtracts from y because screen y grows downward; for example, offset (0, 50)
                // becomes (0, -50).
                offset.value = offset.value.copy(y = offset.value.y - 100f); true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown -> {
                offset.value = offset.value.copy(y = offset.value.y + 100f); true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft -> {
                offset.value = offset.value.copy(x = offset.value.x - 100f); true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight -> {
                offset.value = offset.value.copy(x = offset.value.x + 100f); true
            }
            else -> false
        }
    }
}
