package com.eldalix.app.bottomtabnavigation.presentation.ui

import androidx.compose.ui.focus.FocusRequester

/**
 * Callback invoked when the last tab is selected.
 *
 * This implementation requests focus on the provided [FocusRequester].
 *
 * @param focusRequester The [FocusRequester] to request focus.
 */
class OnLastTabSelectFocus(
    private val focusRequester: FocusRequester,
) : OnLastTabSelect {

    /**
     * Requests focus for the configured element.
     */
    override fun invoke() {
        // The requester must already be attached through Modifier.focusRequester when this runs,
        // or Compose throws.
        focusRequester.requestFocus()
    }
}
