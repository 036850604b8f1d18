/*
 * Extension for pointer input that hides the software keyboard whenever a tap is detected, by
 * passing a KeyboardHideOnTap callback to detectTapGestures.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun PointerInputScope.detectKeyboardHideOnTap(
    keyboardController: SoftwareKeyboardController?
) {
    detectTapGestures(onTap = KeyboardHideOnTap(keyboardController))
}
