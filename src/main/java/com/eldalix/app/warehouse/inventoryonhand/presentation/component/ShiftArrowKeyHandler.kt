/*
 * Pans the shared offset by 100 per Shift+arrow press. It comes both as a class implementing
 * (KeyEvent) -> Boolean and as a factory returning an equivalent lambda. Each returns true after
 * moving the offset, marking the event handled, and false otherwise so the event goes on to other
 * handlers.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

class ShiftArrowKeyHandler(
    private val offset: MutableState<Offset>
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return when {
            // Only KeyDown counts, so releasing the key does not move the offset again. Up
            // subtracts from y, so (20, 50) becomes (20, -50).
            keyEvent.type == KeyEventType.KeyDown && keyEvent.isShiftPressed && keyEvent.key == Key.DirectionUp -> {
                offset.value = Offset(offset.value.x, offset.value.y - 100)
                true
            }
            keyEvent.type == KeyEventType.KeyDown && keyEvent.isShiftPressed && keyEvent.key == Key.DirectionDown -> {
                offset.value = Offset(offset.value.x, offset.value.y + 100)
                true
            }
            // Left subtracts from x, so (20, 50) becomes (-80, 50). No clamping is applied, so
            // repeated presses can push the offset arbitrarily far.
            keyEvent.type == KeyEventType.KeyDown && keyEvent.isShiftPressed && keyEvent.key == Key.DirectionLeft -> {
                offset.value = Offset(offset.value.x - 100, offset.value.y)
                true
            }
            keyEvent.type == KeyEventType.KeyDown && keyEvent.isShiftPressed && keyEvent.key == Key.DirectionRight -> {
                offset.value = Offset(offset.value.x + 100, offset.value.y)
                true
            }
            else -> false
        }
    }
}

/**
 * Has the same four cases and step as ShiftArrowKeyHandler, written with Float literals. The
 * lambda reads offset.value on each event, so it builds on changes made by other handlers.
 */
fun shiftArrowKeyHandler(offset: MutableState<Offset>): (KeyEvent) -> Boolean = { event ->
    when {
        event.type == KeyEventType.KeyDown && event.isShiftPressed &&
                event.key == Key.DirectionUp -> {
            offset.value = Offset(offset.value.x, offset.value.y - 100f)
            true
        }
        event.type == KeyEventType.KeyDown && event.isShiftPressed &&
                event.key == Key.DirectionDown -> {
            offset.value = Offset(offset.value.x, offset.value.y + 100f)
            true
        }
        event.type == KeyEventType.KeyDown && event.isShiftPressed &&
                event.key == Key.DirectionLeft -> {
            offset.value = Offset(offset.value.x - 100f, offset.value.y)
            true
        }
        event.type == KeyEventType.KeyDown && event.isShiftPressed &&
                event.key == Key.DirectionRight -> {
            offset.value = Offset(offset.value.x + 100f, offset.value.y)
            true
        }
        else -> false
    }
}
