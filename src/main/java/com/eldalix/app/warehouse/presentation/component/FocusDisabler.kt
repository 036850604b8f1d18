package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.focus.FocusProperties

/**
 * Represents an action that disables focus for a given [FocusProperties] object.
 */
internal object FocusDisabler : Function1<FocusProperties, Unit> {
    override fun invoke(focusProperties: FocusProperties) {
        // With canFocus false, the modified node cannot take focus by request or by traversal.
        focusProperties.canFocus = false
    }
}
