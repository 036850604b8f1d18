package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls to the previous page in the hero image pager.
 */
suspend fun scrollHeroPreviousPage(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState
) {
    heroImageState.scrollToPage(heroImageState.currentPage - 1)
    // Reads currentPage after the scroll; rounding down to a multiple of five shows the preview
    // group holding it, e.g. page 7 gives 5.
    carouselPreviewState.animateScrollToItem(heroImageState.currentPage / 5 * 5)
}
