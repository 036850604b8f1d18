package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls to the next page in the hero image pager.
 */
suspend fun scrollHeroNextPage(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState
) {
    heroImageState.scrollToPage(heroImageState.currentPage + 1)
    // Uses the new page; integer division rounds down to a multiple of five, e.g. page 12 gives
    // 10.
    carouselPreviewState.animateScrollToItem(heroImageState.currentPage / 5 * 5)
}
