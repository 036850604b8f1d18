/*
 * Acts as a key-event predicate that moves a shared offset state by 100 along one axis per
 * Shift+arrow key-down, and returns whether the event was consumed.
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

/**
 * Shift + Arrow keys to pan the image.
 */
internal class ShiftArrowPanKeyHandler(
    private val offset: MutableState<Offset>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only key-down events pan, so a key's release does not move the image a second time; Up
        // lowers y, e.g. (20, 50) becomes (20, -50).
        return if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp) {
            offset.value = Offset(offset.value.x, offset.value.y - 100)
            true
        } else if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown) {
            offset.value = Offset(offset.value.x, offset.value.y + 100)
            true
        } else if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft) {
            offset.value = Offset(offset.value.x - 100, offset.value.y)
            true
        } else if (event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight) {
            offset.value = Offset(offset.value.x + 100, offset.value.y)
            true
        } else {
            // Any other key, or an arrow pressed without Shift, returns false so the event reaches
            // other handlers.
            false
        }
    }
}
