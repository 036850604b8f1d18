/*
 * Pans the shared image offset by a fixed 100 units for each Shift plus arrow key-down event.
 * Because the class is a function from KeyEvent to Boolean, it can be passed straight to a
 * key-event callback. It changes only the offset and leaves the scale alone. It returns true,
 * marking the event as handled, only when it has moved the offset; any other key, key-up or arrow
 * pressed without Shift returns false.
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

/**
 * Handles Shift + arrow key events for panning the image.
 */
class SavingsShiftArrowKeyHandler(
    val offset: MutableState<Offset>
) : (KeyEvent) -> Boolean {
    /**
     * Key-up events fall through to else, so one press moves the image once, not twice.
     */
    override operator fun invoke(event: KeyEvent): Boolean {
        return when {
            event.type == KeyEventType.KeyDown &&
            event.isShiftPressed &&
            event.key == Key.DirectionUp -> {
                // Up subtracts from y because Compose's y axis grows downward; for example, offset
                // (0, 50) becomes (0, -50).
                offset.value = Offset(offset.value.x, offset.value.y - 100)
                true
            }

            event.type == KeyEventType.KeyDown &&
            event.isShiftPressed &&
            event.key == Key.DirectionDown -> {
                offset.value = Offset(offset.value.x, offset.value.y + 100)
                true
            }

            event.type == KeyEventType.KeyDown &&
            event.isShiftPressed &&
            event.key == Key.DirectionLeft -> {
                // Left and right change only x; for example, (20, 0) becomes (-80, 0) on Left.
                offset.value = Offset(offset.value.x - 100, offset.value.y)
                true
            }

            event.type == KeyEventType.KeyDown &&
            event.isShiftPressed &&
            event.key == Key.DirectionRight -> {
                offset.value = Offset(offset.value.x + 100, offset.value.y)
                true
            }

            else -> false
        }
    }
}
