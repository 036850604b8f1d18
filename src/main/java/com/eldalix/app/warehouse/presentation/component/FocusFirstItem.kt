/*
 * Requests focus on the main content only for index 0; any other index does nothing.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.focus.FocusRequester

private suspend fun focusFirstItem(
    index: Int,
    mainContentFocusRequester: FocusRequester,
) {
    if (index == 0) mainContentFocusRequester.requestFocus()
}
