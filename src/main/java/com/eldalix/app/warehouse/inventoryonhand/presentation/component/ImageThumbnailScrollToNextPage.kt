/*
 * Animates the pager to the page after the current one and suspends until the animation ends.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState

internal suspend fun imageThumbnailScrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
