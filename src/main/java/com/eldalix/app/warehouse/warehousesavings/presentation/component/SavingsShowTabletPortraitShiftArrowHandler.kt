/*
 * Moves a shared Compose offset by 100f along one axis for each Shift+arrow key-down, returning
 * true for those four events and false for every other event.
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

internal class SavingsShowTabletPortraitShiftArrowHandler(
    private val offset: MutableState<Offset>,
) : (KeyEvent) -> Boolean {
    /**
     * Each branch requires KeyDown plus Shift, so key-up events and unshifted arrows fall to else;
     * e.g. Shift+Left from (50, 20) gives (-50, 20).
     */
    override fun invoke(event: KeyEvent): Boolean = when {
        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp -> {
            // copy changes only y and assigns a new Offset, so readers of this MutableState see
            // the update.
            offset.value = offset.value.copy(y = offset.value.y - 100f)
            true
        }

        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown -> {
            offset.value = offset.value.copy(y = offset.value.y + 100f)
            true
        }

        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft -> {
            offset.value = offset.value.copy(x = offset.value.x - 100f)
            true
        }

        event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight -> {
            offset.value = offset.value.copy(x = offset.value.x + 100f)
            true
        }

        else -> false
    }
}
