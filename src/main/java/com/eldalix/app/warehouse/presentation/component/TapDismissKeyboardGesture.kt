/*
 * Suspends in a pointer input scope, detecting taps and hiding the software keyboard on each one
 * until the enclosing coroutine is cancelled.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun PointerInputScope.detectTapDismissKeyboard(
    keyboardController: SoftwareKeyboardController?,
) {
    detectTapGestures(onTap = TapDismissKeyboard(keyboardController))
}
