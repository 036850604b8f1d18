/*
 * Jumps the pager back one page without animation and clears the current focus. It then sets the
 * shared focus index to 4, waits briefly and asks the requester to take focus again.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun scrollPreviousAndRefocus(
    pagerState: PagerState,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    focusIndex: MutableIntState
) {
    pagerState.scrollToPage(pagerState.currentPage - 1)
    focusManager.clearFocus()
    focusIndex.intValue = 4
    // Give the pager time to settle before focusing again
    delay(100L)
    focusRequester.requestFocus()
}
