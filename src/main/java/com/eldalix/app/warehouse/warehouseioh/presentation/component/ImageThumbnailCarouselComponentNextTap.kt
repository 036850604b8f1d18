/*
 * Animates the pager one page forward from currentPage, returning once the scroll finishes.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToNextPageFromTap(
    pagerState: PagerState
) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
