/*
 * Pointer input handler that listens for taps in its scope and hides the software keyboard on each
 * tap; with a null controller taps are still detected but nothing happens.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class ScreenTapHideKeyboardFirst(private val keyboardController: SoftwareKeyboardController?) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {
            keyboardController?.hide()
        })
    }
}
