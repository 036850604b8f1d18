/*
 * Scrolls the pager forward one page with animation, suspending until the scroll ends.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToNextPageHorizontalFromTap(
    pagerState: PagerState
) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
