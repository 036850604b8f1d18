/*
 * Animates the pager one page back, with the same steps as scrollToPreviousPage.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPageSecond(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
