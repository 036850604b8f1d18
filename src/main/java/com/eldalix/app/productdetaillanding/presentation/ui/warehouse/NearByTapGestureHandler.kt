/*
 * Pointer input handler that hides the software keyboard on each tap over the element it is
 * attached to. The controller may be null, and then taps do nothing.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class NearByTapGestureHandler(
    private val keyboardController: SoftwareKeyboardController?
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { keyboardController?.hide() }
        )
    }
}
