/*
 * Jumps the pager one page back without animation, then moves keyboard focus onto the new page
 * through the given requester.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun scrollToPreviousPageAndFocus(
    pagerState: PagerState,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    focusIndex: MutableIntState
) {
    pagerState.scrollToPage(pagerState.currentPage - 1)
    focusManager.clearFocus()
    // Set before the delay, so the shared index already reads 4 by the time focus is requested
    // again.
    focusIndex.intValue = 4
    // Give the new page time to settle before requesting focus again
    delay(100)
    focusRequester.requestFocus()
}
