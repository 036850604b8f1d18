/*
 * Keyboard action handler that hides the software keyboard, skipped when no controller is given,
 * then clears focus from the current focused element.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearFocusAndHideKeyboard(private val keyboardController: SoftwareKeyboardController?,
                                         private val focusManager: FocusManager) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
