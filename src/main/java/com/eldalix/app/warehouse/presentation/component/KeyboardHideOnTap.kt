/*
 * Tap callback that ignores where the tap landed and hides the software keyboard, doing nothing
 * when no controller is given.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideOnTap(
    private val keyboardController: SoftwareKeyboardController?
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        keyboardController?.hide()
    }
}
