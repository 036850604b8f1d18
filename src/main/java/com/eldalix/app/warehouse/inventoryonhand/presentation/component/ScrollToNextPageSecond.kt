/*
 * Animates the pager one page forward, with the same steps as scrollToNextPage.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPageSecond(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
