/*
 * Animates the pager to the page before the current one and suspends until the scroll finishes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState

internal suspend fun imageThumbnailScrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
