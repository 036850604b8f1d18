/*
 * Moves a shared offset by 100 units when Shift and an arrow key go down together, so whatever
 * reads the MutableState can be repositioned from the keyboard. The handler is a plain (KeyEvent)
 * -> Boolean function object, and it returns true only for those four combinations, so every other
 * event is reported as unhandled.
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

internal class ShowTabletPortraitKeyHandler(private val offset: MutableState<Offset>) :
    (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return when {
            // Only KeyDown is matched, so releasing the key returns false and does not move the
            // offset a second time. Up subtracts 100 from y, so from (0, 0) one Shift+Up gives (0,
            // -100); no bound is applied.
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp -> {
                offset.value = Offset(x = offset.value.x, y = offset.value.y - 100)
                true
            }

            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown -> {
                offset.value = Offset(x = offset.value.x, y = offset.value.y + 100)
                true
            }

            // Left and Right change only x, keeping y; from (50, 20), Shift+Right gives (150, 20).
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft -> {
                offset.value = Offset(x = offset.value.x - 100, y = offset.value.y)
                true
            }

            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight -> {
                offset.value = Offset(x = offset.value.x + 100, y = offset.value.y)
                true
            }

            else -> false
        }
    }
}
