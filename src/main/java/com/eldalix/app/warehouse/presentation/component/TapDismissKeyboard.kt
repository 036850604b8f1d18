/*
 * Tap callback that hides the software keyboard and ignores the tap position; a null controller
 * makes it do nothing.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

@Suppress("FunctionName")
internal class TapDismissKeyboard(
    private val keyboardController: SoftwareKeyboardController?,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        keyboardController?.hide()
    }
}
