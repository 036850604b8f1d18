/*
 * Moves the pager one page forward without animation, clears focus, resets the shared focus index
 * to 0, and then focuses the given requester.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun imageThumbnailFocusNextPage(
    pagerState: PagerState,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    focusIndex: MutableIntState
) {
    pagerState.scrollToPage(pagerState.currentPage + 1)
    focusManager.clearFocus()
    focusIndex.intValue = 0
    // Focus is requested only after this 100 ms pause, which follows the page jump, the focus
    // clearing and the index reset.
    delay(100)
    focusRequester.requestFocus()
}
