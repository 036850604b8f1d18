package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun scrollHeroAndCarouselToPrevious(
    heroImageState: PagerState,
    carouselPreviewState: LazyListState
) {
    // Runs first, so the carousel reads the updated page; for example, page 7 aligns to item 5.
    heroImageState.scrollToPage(heroImageState.currentPage - 1)
    // Align the carousel to the start of the group of five previews holding the current page
    carouselPreviewState.animateScrollToItem(heroImageState.currentPage / 5 * 5)
}
