/*
 * Reusable selection listener that ignores the Boolean it receives.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

internal object SelectedChangedNoop : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = Unit
}
