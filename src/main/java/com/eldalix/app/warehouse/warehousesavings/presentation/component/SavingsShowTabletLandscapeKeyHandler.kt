/*
 * Moves a shared Compose offset state in response to Shift+arrow key presses, and works as a
 * function from a key event to whether that event was handled. Each call tests the event against
 * the four directions in turn, writes a new Offset into the state on a match and returns true;
 * otherwise it leaves the state unchanged.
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

// Shift + arrow key moves the offset by 100 in the pressed direction.
internal class SavingsShowTabletLandscapeKeyHandler(private val offset: MutableState<Offset>) : Function1<KeyEvent, Boolean> {

    override operator fun invoke(event: KeyEvent): Boolean {
        // Only KeyDown matches, so releasing the key does not move the offset a second time.
        if (event.type == KeyEventType.KeyDown &&
            event.isShiftPressed &&
            event.key == Key.DirectionUp) {
            // Up subtracts from y because screen y grows downward, so y 250 becomes 150.
            offset.value = Offset(offset.value.x, offset.value.y - 100f)
            return true
        } else if (event.type == KeyEventType.KeyDown &&
            event.isShiftPressed &&
            event.key == Key.DirectionDown) {
            offset.value = Offset(offset.value.x, offset.value.y + 100f)
            return true
        } else if (event.type == KeyEventType.KeyDown &&
            event.isShiftPressed &&
            event.key == Key.DirectionLeft) {
            offset.value = Offset(offset.value.x - 100f, offset.value.y)
            return true
        } else if (event.type == KeyEventType.KeyDown&&
            event.isShiftPressed &&
            event.key == Key.DirectionRight) {
            offset.value = Offset(offset.value.x + 100f, offset.value.y)
            return true
        }
        // Any other event, including an arrow without Shift, is reported as not handled.
        return false

    }

}
