/*
 * Handles key events for anything that accepts a (KeyEvent) -> Boolean, nudging a shared Compose
 * offset state. The returned Boolean tells the caller whether the event was handled. Because it
 * writes into the MutableState it is given, any composable reading that state sees the new offset.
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

// Shift + arrow key moves the offset by 100 in that direction; other keys are not consumed.
internal class ShiftArrowKeyHandler(
    private val offsetDelegate: MutableState<Offset>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only KeyDown matches, so a key release falls through to false. Compose's y axis grows
        // downward, so Up subtracts from y.
        return if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp) {
            // Offset is immutable, so a new one is built from the current x and y; for example,
            // (0, 300) becomes (0, 200).
            offsetDelegate.value = Offset(
                offsetDelegate.value.x,
                offsetDelegate.value.y - 100f
            )
            true
        } else if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown) {
            offsetDelegate.value = Offset(
                offsetDelegate.value.x,
                offsetDelegate.value.y + 100f
            )
            true
        } else if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft) {
            offsetDelegate.value = Offset(
                offsetDelegate.value.x - 100f,
                offsetDelegate.value.y
            )
            true
        } else if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight) {
            // Right adds to x: (50, 0) becomes (150, 0).
            offsetDelegate.value = Offset(
                offsetDelegate.value.x + 100f,
                offsetDelegate.value.y
            )
            true
        } else false
    }
}
