/*
 * Animates the pager from its current page to the next one, suspending until done.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToNextPage(
    pagerState: PagerState
) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
