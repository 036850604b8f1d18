/*
 * Handles key events on the CLP header. A Tab key-down hands focus to the content through the
 * supplied callback and is reported as consumed. Every other key, and Tab key-up, is left
 * unhandled.
 */
package com.eldalix.app.shop.presentation.components

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

internal class ClpHeaderTabKeyHandler(val requestCLPContentFocus: () -> Unit) : ((KeyEvent) -> Boolean) {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Starts false, so the event is only reported as handled when the Tab branch runs.
        var moveFocus = false
        val event = keyEvent.nativeKeyEvent
        // Tab pressed on the header moves focus into the CLP content
        if (keyEvent.key == Key.Tab && event.action == android.view.KeyEvent.ACTION_DOWN) {
            requestCLPContentFocus()
            moveFocus = true
        }
        return moveFocus
    }
}
