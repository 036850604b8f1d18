/*
 * Turns Shift plus arrow-key presses into 100-unit shifts of a shared image offset. It returns
 * true only for those four key-down combinations, so every other event passes on unhandled.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Writes straight into the offset state it is given. It can be used anywhere a (KeyEvent) ->
 * Boolean is expected, such as an onKeyEvent modifier.
 */
internal class ProductImageKeyHandler(
    private val offset: MutableState<Offset>,
) : (KeyEvent) -> Boolean {
    /**
     * Each branch builds a new Offset that keeps the other axis and has no bounds: from (0, 0),
     * Shift+Up gives (0, -100), then Shift+Right gives (100, -100).
     */
    override fun invoke(event: KeyEvent): Boolean {
        when {
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionUp -> {
                offset.value = Offset(x = offset.value.x, y = offset.value.y - 100) // Move up
                return true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionDown -> {
                offset.value = Offset(x = offset.value.x, y = offset.value.y + 100) // Move down
                return true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionLeft -> {
                offset.value = Offset(x = offset.value.x - 100, y = offset.value.y) // Move left
                return true
            }
            event.type == KeyEventType.KeyDown && event.isShiftPressed && event.key == Key.DirectionRight -> {
                offset.value = Offset(x = offset.value.x + 100, y = offset.value.y) // Move right
                return true
            }
            else -> return false
        }
    }
}
